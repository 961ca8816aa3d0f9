/*
 * Bundles a target object and an int selector into one Runnable, so many different deferred
 * actions can share this class. The constructor stores both values, and run() casts the target to
 * the type its selector expects and hands it to one static helper or instance method. Cases 0
 * through 28 each expect a fixed target type, and every other kind value falls to the last branch.
 * Both fields are final, so one instance always performs the same action, and the object itself
 * keeps nothing between runs.
 */
package dispatch;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.EditText;

import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.SilentAudioStream;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.Actual_androidKt;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.ar.sceneform.rendering.ViewRenderable;
import com.google.ar.sceneform.utilities.AndroidPreconditions;
import com.google.common.util.concurrent.ListenableFuture;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.belnofen.design.common.model.EventWxAuthResult;
import com.belnofen.design.databinding.FragmentOpenWorkDetailBinding;
import com.belnofen.design.databinding.FragmentPatentApplyBinding;
import com.belnofen.design.databinding.FragmentPersonalCenterBinding;
import com.belnofen.design.databinding.FragmentWorkCreationBinding;
import com.belnofen.design.infra.base.ui.components.GradientTextView;
import com.belnofen.design.infra.base.ui.components.HorizontalStepView;
import com.belnofen.design.infra.common.kts.ViewKtKt;
import com.belnofen.design.module.asset.UserAssetsTabFragment;
import com.belnofen.design.module.asset.cert.list.UserCertListFragment;
import com.belnofen.design.module.asset.deepen.detail.DeepenDesignDetailFragment;
import com.belnofen.design.module.asset.patent.PatentListFragment;
import com.belnofen.design.module.asset.patent.apply.ApplyPatentFragment;
import com.belnofen.design.module.asset.works.creation.WorkCreationFragment;
import com.belnofen.design.module.asset.works.operation.detail.OpenWorkDetailFragment;
import com.belnofen.design.module.asset.works.user.UserWorksFragment;
import com.belnofen.design.module.user.center.PersonalCenterFragment;
import com.belnofen.design.wxapi.WXEntryActivity;

import kotlin.jvm.functions.Function0;

/** Runs one of several deferred actions on its target, chosen by {@code kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * The object handed to the selected action; its runtime type must match the cast in the branch
     * chosen by kind, or run() throws ClassCastException.
     */
    public final Object target;
    /**
     * Chooses the branch in run(): 0 to 28 pick specific actions, and any other value, negative
     * ones included, takes the default branch.
     */
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each branch casts inside itself, so a mismatched target fails with ClassCastException
        // before its action starts; a null target passes every cast, and the called code must cope
        // with it.
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                WXEntryActivity.handleAuthResult((EventWxAuthResult) obj);
                return;
            case 1:
                ((CameraStateRegistry.OnOpenAvailableListener) obj).onOpenAvailable();
                return;
            case 2:
                ((CameraStateRegistry.OnConfigureAvailableListener) obj).onConfigureAvailable();
                return;
            case 3:
                DeferrableSurfaces.Delta((ListenableFuture) obj);
                return;
            case 4:
                ProcessCameraProvider.Delta((ProcessCameraProvider) obj);
                return;
            case 5:
                SilentAudioStream.Alpha((AudioStream.AudioStreamCallback) obj);
                return;
            case 6:
                RippleHostView.Alpha((RippleHostView) obj);
                return;
            case 7:
                Actual_androidKt.Alpha((Function0) obj);
                return;
            case 8:
                AndroidContentCaptureManager.Alpha((AndroidContentCaptureManager) obj);
                return;
            case 9:
                TextInputServiceAndroid.Alpha((TextInputServiceAndroid) obj);
                return;
            case 10:
                Carousel.Alpha((Carousel) obj);
                return;
            case 11:
                DefaultAnalyticsCollector.n((DefaultAnalyticsCollector) obj);
                return;
            case 12:
                ((CarouselLayoutManager) obj).Upsilon();
                return;
            case 13:
                // The target is cast to EditText but held as a View, since only View methods are
                // needed. Focus is requested first, and the follow-up runnable is then posted to
                // the view's queue so it runs on a later pass.
                View input = (EditText) obj;
                input.requestFocus();
                input.post(new com.google.android.material.internal.Alpha(input, 0));
                return;
            case 14:
                // This branch ignores target entirely: it reads the ViewRenderable static field
                // into an unused local and then calls the preconditions helper.
                int ignored = ViewRenderable.Alpha;
                AndroidPreconditions.Alpha();
                return;
            case 15:
                InputConfirmPopupView inputConfirmPopupView = (InputConfirmPopupView) obj;
                // Skipped while the input view is unmeasured, for example before its first layout
                // when its measured width is still 0; in that case no background is set.
                if (inputConfirmPopupView.Zeta.getMeasuredWidth() > 0) {
                    // Both drawables are built at the view's measured width: one with the fixed
                    // grey colour, the other with XPopup.Alpha in the same argument slot.
                    BitmapDrawable normalDrawable = XPopupUtils.Beta(inputConfirmPopupView.getContext(), inputConfirmPopupView.Zeta.getMeasuredWidth(), Color.parseColor("#888888"));
                    BitmapDrawable focusedDrawable = XPopupUtils.Beta(inputConfirmPopupView.getContext(), inputConfirmPopupView.Zeta.getMeasuredWidth(), XPopup.Alpha);
                    View view = inputConfirmPopupView.Zeta;
                    // StateListDrawable uses the first entry whose state set matches the view's
                    // current state, so the specific set must be added before the empty one, which
                    // matches every state and makes normalDrawable the fallback.
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(new int[]{16842908}, focusedDrawable);
                    stateListDrawable.addState(new int[0], normalDrawable);
                    view.setBackgroundDrawable(stateListDrawable);
                    return;
                }
                return;
            case 16:
                Runnable runnable = (Runnable) obj;
                // A null Runnable is allowed here and simply skipped, unlike the other branches,
                // which pass their target on unchecked.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 17:
                GradientTextView.refreshGradient((GradientTextView) obj);
                return;
            case 18:
                HorizontalStepView.refreshSteps((HorizontalStepView) obj);
                return;
            case 19:
                ViewKtKt.updateRecyclerView((RecyclerView) obj);
                return;
            case 20:
                UserAssetsTabFragment.refreshTabs((UserAssetsTabFragment) obj);
                return;
            case 21:
                UserCertListFragment.showLoading((UserCertListFragment) obj);
                return;
            case 22:
                DeepenDesignDetailFragment.refreshDetail((DeepenDesignDetailFragment) obj);
                return;
            case 23:
                PatentListFragment.refreshList((PatentListFragment) obj);
                return;
            case 24:
                // Here and in case 26, case 27 and the default branch, the target is a
                // view-binding object rather than the fragment itself.
                ApplyPatentFragment.showQualification((FragmentPatentApplyBinding) obj);
                return;
            case 25:
                WorkCreationFragment.updateCreation((WorkCreationFragment) obj);
                return;
            case 26:
                WorkCreationFragment.scrollInput((FragmentWorkCreationBinding) obj);
                return;
            case 27:
                OpenWorkDetailFragment.showModelCard((FragmentOpenWorkDetailBinding) obj);
                return;
            case 28:
                UserWorksFragment.refreshWorks((UserWorksFragment) obj);
                return;
            default:
                // Catch-all for every kind outside 0 to 28, so a wrong selector lands here and
                // throws ClassCastException unless its target is a FragmentPersonalCenterBinding
                // or null.
                PersonalCenterFragment.refreshCenter((FragmentPersonalCenterBinding) obj);
                return;
        }
    }
}
