// Stand-in for Filament gltfio (com.google.android.filament.gltfio): provides no materials.
package com.google.android.filament.gltfio;

import com.google.android.filament.Engine;

public class UbershaderProvider implements MaterialProvider {
    public UbershaderProvider(Engine engine) { }

    @Override
    public void destroy() { }
}
