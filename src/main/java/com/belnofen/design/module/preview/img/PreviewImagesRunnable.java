/*
 * Runnable that, when run, calls one of two static run methods with the stored
 * PreviewImagesFragment, choosing by the index given at construction.
 */
package com.belnofen.design.module.preview.img;

/**
 * PreviewImagesFragment 匿名 Runnable 类
 */
public final class PreviewImagesRunnable implements Runnable {
    public final int index;
    public final PreviewImagesFragment fragment;

    public PreviewImagesRunnable(PreviewImagesFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                PreviewImagesFragment$ImgPagerAdapter$instantiateItem$4.run(fragment);
                break;
            // Index 1 and any value except 0 take this branch.
            default:
                PreviewImagesFragment$initDragViewHelper$1$1$1$1.run(fragment);
                break;
        }
    }
}
