/*
 * Wraps five static EditCreationPicPopup click handlers as a Kotlin one-argument function. The
 * case index fixed at construction picks cancel, confirm, take-photo, choose-album or delete on
 * each invoke, casting the argument to View and returning the handler's result.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class EditCreationPicClickListener implements Function1 {
    public final int caseIndex;
    public final EditCreationPicPopup popup;

    public EditCreationPicClickListener(EditCreationPicPopup popup, int caseIndex) {
        this.caseIndex = caseIndex;
        this.popup = popup;
    }

    @Override
    public Object invoke(Object arg) {
        switch (caseIndex) {
            case 0:
                return EditCreationPicPopup.onCancelClick(popup, (View) arg);
            case 1:
                return EditCreationPicPopup.onConfirmClick(popup, (View) arg);
            case 2:
                return EditCreationPicPopup.onTakePhotoClick(popup, (View) arg);
            case 3:
                return EditCreationPicPopup.onChooseAlbumClick(popup, (View) arg);
            default:
                // Indexes 4 and above, and negatives, all go to the delete handler.
                return EditCreationPicPopup.onDeleteClick(popup, (View) arg);
        }
    }
}
