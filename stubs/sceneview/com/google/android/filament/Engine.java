// Stand-in for Filament (com.google.android.filament), which is not served here: a plain engine that renders nothing.
package com.google.android.filament;

public class Engine {
    private final EntityManager entityManager = EntityManager.get();

    public static Engine create() { return new Engine(); }

    public EntityManager getEntityManager() { return entityManager; }

    public void destroy() { }
}
