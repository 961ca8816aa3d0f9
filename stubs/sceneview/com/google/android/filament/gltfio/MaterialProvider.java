// Stand-in for Filament gltfio (com.google.android.filament.gltfio), which is not served here.
package com.google.android.filament.gltfio;

public interface MaterialProvider {
    void destroy();
}
