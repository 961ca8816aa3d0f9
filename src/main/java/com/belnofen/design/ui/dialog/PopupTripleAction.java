/*
 * Packs two unrelated three-argument callbacks into one Kotlin Function3 class: an edit-picture
 * zoom listener and a share-platform click listener. The two captured values are stored as Object
 * and only cast inside invoke, so passing the wrong kinds for the chosen case compiles and then
 * fails with ClassCastException at the first call.
 */
package com.belnofen.design.ui.dialog;

import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.belnofen.design.databinding.DialogEditCreationPicBinding;
import com.belnofen.design.ui.dialog.share.ShareHelper;

import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * caseIndex 为 0 时 firstArg/secondArg 为绑定与弹窗，否则为平台列表与选择监听
 */
public final class PopupTripleAction implements Function3 {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    public PopupTripleAction(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object invoke(Object arg0, Object arg1, Object arg2) {
        switch (caseIndex) {
            case 0:
                return EditCreationPicPopup.onZoomChanged(
                        (DialogEditCreationPicBinding) firstArg,
                        (EditCreationPicPopup) secondArg,
                        (Float) arg0,
                        (Float) arg1,
                        (Float) arg2
                );
            default:
                // Every index other than 0 takes this branch, casting the call arguments to a
                // BottomPopupView, a View and an Integer.
                return ShareHelper.onPlatformClick(
                        (List) firstArg,
                        (ShareHelper.OnPlatSelectedListener) secondArg,
                        (BottomPopupView) arg0,
                        (View) arg1,
                        (Integer) arg2
                );
        }
    }
}
