/*
 * Turns one Function1 into three actions of UploadPatentProductImageMethodPopup, choosing album,
 * camera or cancel by the $id set at construction and handing over the popup and the clicked View.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class UploadPatentImageMethodClick implements Function1 {
    public final int $id;
    public final UploadPatentProductImageMethodPopup $root;

    public UploadPatentImageMethodClick(UploadPatentProductImageMethodPopup uploadPatentProductImageMethodPopup, int i) {
        this.$id = i;
        this.$root = uploadPatentProductImageMethodPopup;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                return UploadPatentProductImageMethodPopup.onAlbumClick$lambda$1(this.$root, (View) obj);
            case 1:
                return UploadPatentProductImageMethodPopup.onCameraClick$lambda$2(this.$root, (View) obj);
            // Ids other than 0 and 1 all reach the cancel handler, so an unexpected id is handled
            // as cancel rather than throwing.
            default:
                return UploadPatentProductImageMethodPopup.onCancelClick$lambda$0(this.$root, (View) obj);
        }
    }
}
