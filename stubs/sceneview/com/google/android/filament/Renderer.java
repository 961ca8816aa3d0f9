// Stand-in for Filament (com.google.android.filament): keeps the clear options; draws nothing.
package com.google.android.filament;

/**
 * Filament makes renderers through Engine.createRenderer; this stub constructs directly.
 */
public class Renderer {
    public static class ClearOptions {
        public float[] clearColor = {0.0f, 0.0f, 0.0f, 0.0f};
        public boolean clear = false;
        public boolean discard = true;
    }

    private ClearOptions clearOptions = new ClearOptions();

    public ClearOptions getClearOptions() { return clearOptions; }

    public void setClearOptions(ClearOptions options) { clearOptions = options; }
}
