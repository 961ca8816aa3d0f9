/*
 * Sends a view event to one of three static handlers on PreviewFileFragment, chosen by the index
 * stored at construction; the argument is cast to View and the handler's result is returned as is.
 */
package com.belnofen.design.module.preview.file;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * PreviewFileFragment 匿名 Lambda 回调类
 */
public final class PreviewFileCallback implements Function1 {
    public final int index;
    public final PreviewFileFragment fragment;

    public PreviewFileCallback(PreviewFileFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (index) {
            case 0:
                return PreviewFileFragment.onDownloadClick(fragment, (View) p1);
            case 1:
                return PreviewFileFragment.onOpenClick(fragment, (View) p1);
            // Any index other than 0 or 1 falls here, so an out-of-range value never throws.
            default:
                return PreviewFileFragment.onCloseClick(fragment, (View) p1);
        }
    }
}
