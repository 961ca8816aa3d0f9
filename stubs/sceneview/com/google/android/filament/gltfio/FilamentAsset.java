// Stand-in for Filament gltfio (com.google.android.filament.gltfio): a loaded glTF asset with its bounds.
package com.google.android.filament.gltfio;

import com.google.android.filament.Box;

public class FilamentAsset {
    private final Box boundingBox;
    private final FilamentInstance instance;

    FilamentAsset(Box boundingBox) {
        this.boundingBox = boundingBox;
        this.instance = new FilamentInstance(this);
    }

    public Box getBoundingBox() { return boundingBox; }

    public FilamentInstance getInstance() { return instance; }
}
