/*
 * Routes two-argument callbacks from several screens by a type number, with one captured target
 * whose class depends on the type. Types 0 and 1 pass scale pairs to view bindings. Types 2 to 6
 * pass an index and a label or media item to various fragments, and type 7 passes a popup and a
 * view to a share listener. Type 8 folds over the elements of a coroutine context, counting those
 * that match a flow collector's context and rejecting emissions from a foreign job. Any other type
 * completes a deferred value from a result and error pair.
 */
package com.belnofen.design.module.asset.deepen.detail;

import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.core.BottomPopupView;
import com.belnofen.design.databinding.FragmentDeepenDesignDetailBinding;
import com.belnofen.design.databinding.LayoutDeepenDesignImgStatusBinding;
import com.belnofen.design.module.asset.works.detail.WorkDetailFragment;
import com.belnofen.design.module.asset.works.operation.detail.OpenWorkDetailFragment;
import com.belnofen.design.module.settings.feedback.HelpFeedbackFragment;
import com.belnofen.design.module.user.account.profile.PersonalProfileFragment;
import com.belnofen.design.module.user.home.UserHomeFragment;
import com.belnofen.design.ui.dialog.share.ShareHelper;

import java.util.concurrent.CompletionException;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * 按类型分派多个页面共用的双参数回调，也包含协程相关的回调。
 */
public final class DeepenDesignDetailCombineFunction implements Function2 {
    public final int type;
    /**
     * Cast per branch to a binding, a fragment, a share listener, a SafeCollector or a
     * CompletableDeferred; the type number alone decides which.
     */
    public final Object target;

    public DeepenDesignDetailCombineFunction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.type) {
            case 0:
                return DeepenDesignDetailFragment.onThreeDScaleChanged((FragmentDeepenDesignDetailBinding) this.target, ((Float) p1).floatValue(), ((Float) p2).floatValue());
            case 1:
                return DeepenDesignDetailFragment.onImageViewScaleChanged((LayoutDeepenDesignImgStatusBinding) this.target, ((Float) p1).floatValue(), ((Float) p2).floatValue());
            case 2:
                return WorkDetailFragment.onMoreOperationSelected((WorkDetailFragment) this.target, ((Integer) p1).intValue(), (String) p2);
            case 3:
                return OpenWorkDetailFragment.onFeatureSelected((OpenWorkDetailFragment) this.target, ((Integer) p1).intValue(), (String) p2);
            case 4:
                return HelpFeedbackFragment.onAttachmentRemoved((HelpFeedbackFragment) this.target, ((Integer) p1).intValue(), (LocalMedia) p2);
            case 5:
                return PersonalProfileFragment.onSexSelected((PersonalProfileFragment) this.target, ((Integer) p1).intValue(), (String) p2);
            case 6:
                return UserHomeFragment.onOperationSelected((UserHomeFragment) this.target, ((Integer) p1).intValue(), (String) p2);
            case 7:
                return ShareHelper.onSharePosterAction((ShareHelper.OnSharePosterViewListener) this.target, (BottomPopupView) p1, (View) p2);
            case 8: {
                // 校验发射时的协程上下文与收集时的上下文是否一致
                int count = ((Integer) p1).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) p2;
                CoroutineContext.Key key = element.getKey();
                // Looks up the element with the same key in the context captured when collection
                // started; the lookup yields null if that context has no such element.
                CoroutineContext.Element collectElement = ((SafeCollector) this.target).collectContext.get(key);
                // Jobs are compared by ancestry rather than identity, so emitting from a scoped
                // child of the collecting job still passes.
                if (key == Job.Key) {
                    Job collectJob = (Job) collectElement;
                    Job emissionJob = (Job) element;
                    // Walks up from the emitting job through ScopeCoroutine parents. It stops at
                    // the collecting job, at a job that is not a ScopeCoroutine, or at null. For
                    // example, an emission from a scope directly inside the collector's job climbs
                    // one parent and stops on equality.
                    while (true) {
                        Job parentJob = null;
                        if (emissionJob == null) {
                            emissionJob = null;
                            break;
                        }
                        if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                            break;
                        }
                        ScopeCoroutine scopeCoroutine = (ScopeCoroutine) emissionJob;
                        // Reads the parent link through JobSupport.Gamma; a missing handle leaves
                        // parentJob null, which ends the walk on the next pass.
                        ChildHandle handle = (ChildHandle) JobSupport.Gamma.get(scopeCoroutine);
                        if (handle != null) {
                            parentJob = handle.getParent();
                        }
                        emissionJob = parentJob;
                    }
                    // If the walk did not arrive at the collecting job, the emission came from
                    // another coroutine and the flow is rejected with this exception.
                    if (emissionJob != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionJob + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // A matching Job adds one only when the collector had a Job; when both sides
                    // lack one, nothing is added.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // Any other mismatched element sets the count to Integer.MIN_VALUE, so the few
                    // increments that can follow keep it negative and far below any real element
                    // count.
                    count = Integer.MIN_VALUE;
                } else {
                    // Identical non-Job elements add one each, so three matching elements fold to
                    // 3 from a starting count of 0.
                    count++;
                }
                return count;
            }
            default: {
                // p1 is the success value and p2 the error; the error being null selects normal
                // completion.
                Throwable it = (Throwable) p2;
                CompletableDeferred completableDeferred = (CompletableDeferred) this.target;
                Object successResult = p1;
                Object obj;
                try {
                    boolean completed;
                    if (it == null) {
                        completed = completableDeferred.complete(successResult);
                    } else {
                        Throwable it2;
                        // A CompletionException wrapper is unwrapped to its cause, so the deferred
                        // fails with the underlying error; a wrapper without a cause is used as
                        // is.
                        if (it instanceof CompletionException) {
                            it2 = (CompletionException) it;
                        } else {
                            it2 = null;
                        }
                        if (it2 != null) {
                            Throwable cause = it2.getCause();
                            if (cause != null) {
                                it = cause;
                            }
                        }
                        completed = completableDeferred.completeExceptionally(it);
                    }
                    // Returns the Boolean from complete or completeExceptionally, which is false
                    // when the deferred was already completed.
                    obj = completed;
                } catch (Throwable ex) {
                    CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, ex);
                    obj = Unit.INSTANCE;
                }
                return obj;
            }
        }
    }
}
