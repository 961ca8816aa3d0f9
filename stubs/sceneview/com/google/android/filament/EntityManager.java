// Stand-in for Filament (com.google.android.filament): hands out entity ids.
package com.google.android.filament;

public class EntityManager {
    private static final EntityManager INSTANCE = new EntityManager();
    private int next = 1;

    public static EntityManager get() { return INSTANCE; }

    public synchronized int create() { return next++; }
}
