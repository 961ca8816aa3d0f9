// Stand-in for Filament utils (com.google.android.filament.utils.IBLPrefilterContext): no image-based lighting is computed.
package com.google.android.filament.utils;

import com.google.android.filament.Engine;

/**
 * The filters ignore their context, unlike Filament's native ones.
 */
public class IBLPrefilterContext {
    public final Engine engine;

    public IBLPrefilterContext(Engine engine) { this.engine = engine; }

    public static class EquirectangularToCubemap {
        public EquirectangularToCubemap(IBLPrefilterContext context) { }
    }

    public static class SpecularFilter {
        public SpecularFilter(IBLPrefilterContext context) { }
    }
}
