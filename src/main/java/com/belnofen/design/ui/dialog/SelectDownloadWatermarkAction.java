/*
 * Wraps three static SelectDownloadWatermarkImgPopup click handlers as a Kotlin one-argument
 * function; the case index fixed at construction chooses album, save or close, and invoke casts
 * the argument to View and returns the handler's result.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SelectDownloadWatermarkAction implements Function1 {
    public final int caseIndex;
    public final SelectDownloadWatermarkImgPopup popup;

    public SelectDownloadWatermarkAction(SelectDownloadWatermarkImgPopup popup, int caseIndex) {
        this.caseIndex = caseIndex;
        this.popup = popup;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return SelectDownloadWatermarkImgPopup.onAlbumClick(popup, (View) arg);
            case 1:
                return SelectDownloadWatermarkImgPopup.onSaveClick(popup, (View) arg);
            default:
                return SelectDownloadWatermarkImgPopup.onCloseClick(popup, (View) arg);
        }
    }
}
