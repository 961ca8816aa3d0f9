/*
 * Serves as a single touch-listener class for eight screens and views. The variant given at
 * construction picks a static handler, and target carries the object that handler needs, cast to
 * the matching type. onTouch returns each handler's boolean, which tells Android whether the event
 * was consumed. Variant 1 forwards events to a GestureDetector, variants 2 to 5 handle model-area
 * touches through four screens' bindings, and values above 6 all reach the custom viewer.
 */
package com.belnofen.design.infra.base.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding;
import com.belnofen.design.databinding.FragmentOpenWorkDetailBinding;
import com.belnofen.design.databinding.FragmentPersonalProfileBinding;
import com.belnofen.design.databinding.FragmentWorkCreationBinding;
import com.belnofen.design.databinding.FragmentWorkDetailBinding;
import com.belnofen.design.infra.common.kts.ViewKtKt;
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailFragment;
import com.belnofen.design.module.asset.works.creation.WorkCreationFragment;
import com.belnofen.design.module.asset.works.detail.WorkDetailFragment;
import com.belnofen.design.module.asset.works.operation.detail.OpenWorkDetailFragment;
import com.belnofen.design.module.user.account.profile.PersonalProfileFragment;
import com.belnofen.design.util.glb.CustomViewer;

public final class TouchListenerDispatcher implements View.OnTouchListener {
    // selects which captured handler runs in onTouch
    public final int variant;
    /**
     * Typed Object so one class covers every handler. A target that does not match the variant's
     * cast throws ClassCastException on the first touch, not at construction.
     */
    public final Object target;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.variant) {
            case 0:
                return TIBaseFragment.onRootTouch((TIBaseFragment) this.target, view, motionEvent);
            case 1:
                return ViewKtKt.forwardTouchToDetector((GestureDetector) this.target, view, motionEvent);
            case 2:
                return DeepenDesignDetailFragment.onModelTouch((FragmentDeepenDesignDetailBinding) this.target, view, motionEvent);
            case 3:
                return WorkCreationFragment.onModelTouch((FragmentWorkCreationBinding) this.target, view, motionEvent);
            case 4:
                return WorkDetailFragment.onModelTouch((FragmentWorkDetailBinding) this.target, view, motionEvent);
            case 5:
                return OpenWorkDetailFragment.onModelTouch((FragmentOpenWorkDetailBinding) this.target, view, motionEvent);
            case 6:
                return PersonalProfileFragment.onProfileTouch((FragmentPersonalProfileBinding) this.target, view, motionEvent);
            default:
                return CustomViewer.onViewerTouch((CustomViewer) this.target, view, motionEvent);
        }
    }

    /**
     * No check is made here, so the caller must choose the variant and the target together.
     */
    public TouchListenerDispatcher(Object target, int i) {
        this.variant = i;
        this.target = target;
    }
}
