// Stand-in for Filament gltfio (com.google.android.filament.gltfio): one instance of a loaded asset.
package com.google.android.filament.gltfio;

public class FilamentInstance {
    private final FilamentAsset asset;

    FilamentInstance(FilamentAsset asset) { this.asset = asset; }

    public FilamentAsset getAsset() { return asset; }
}
