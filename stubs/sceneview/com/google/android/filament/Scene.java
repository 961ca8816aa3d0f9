// Stand-in for Filament (com.google.android.filament): a scene that holds its skybox.
package com.google.android.filament;

public class Scene {
    private Skybox skybox;

    public Skybox getSkybox() { return skybox; }

    public void setSkybox(Skybox skybox) { this.skybox = skybox; }
}
