/*
 * Wraps many single-method callback interfaces from camera, media, networking, view and UI
 * libraries in one immutable class. Each instance holds one captured object and an integer
 * selector, fixed at construction. Most methods cast the captured object to the type their handler
 * expects and pass it, with the call's own arguments, to a static helper. The apply and
 * timeUsToTargetTime methods call an instance method on the captured object instead, and perform
 * works out a bottom-sheet state change itself. Where one interface serves several handlers, the
 * selector picks among them, and its last branch catches every unlisted value.
 */
package callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.hubert.guide.core.Controller;
import com.hubert.guide.core.GuideLayout;
import com.hubert.guide.listener.OnLayoutInflatedListener;
import com.belnofen.design.databinding.FragmentHomeBinding;
import com.belnofen.design.databinding.FragmentOpenWorkDetailBinding;
import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;
import com.belnofen.design.infra.base.ui.components.TITabLayoutMediator;
import com.belnofen.design.infra.base.ui.popup.AttachOperationPopup;
import com.belnofen.design.infra.base.ui.popup.BottomOperationPopup;
import com.belnofen.design.infra.network.sse.EventSource;
import com.belnofen.design.infra.network.sse.EventSourceListener;
import com.belnofen.design.infra.network.sse.EventSources;
import com.belnofen.design.module.asset.UserAssetsTabFragment;
import com.belnofen.design.module.asset.patent.apply.ApplyPatentFragment;
import com.belnofen.design.module.asset.works.operation.detail.OpenWorkDetailFragment;
import com.belnofen.design.module.home.HomeFragment;
import com.belnofen.design.module.inspiration.InspirationTabFragment;
import com.belnofen.design.module.settings.account.switch_.SwitchAccountFragment;
import com.belnofen.design.module.user.info.honor.level.HonorLevelsFragment;
import com.belnofen.design.module.user.info.member.order.MemberOrdersFragment;

import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Request;
import okhttp3.internal.Util;

/**
 * Shared callback implementation; {@code kind} selects the handler and {@code target} is its captured value.
 */
public final class CallbackAdapter implements EventSource.Factory, EventListener.Factory, CallbackToFutureAdapter.Resolver, Interpolator, InputConnectionCompat.OnCommitContentListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, Function, Consumer, AccessibilityViewCommand, TIBaseAdapter.OnItemClickListener, OnLayoutInflatedListener, ActivityResultCallback, OnApplyWindowInsetsListener, TITabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The captured object, cast anew on every call to whatever type the invoked method needs; if
     * the caller pairs it with a kind or interface it does not fit, the cast throws
     * ClassCastException only when the callback fires.
     */
    public final Object target;
    /**
     * Read only by accept, attachCompleter, invoke(Object), onApplyWindowInsets, onClick and
     * onConfigureTab; every other method ignores it, so for those its value has no effect.
     */
    public final int kind;

    /**
     * Neither argument is checked, so a mismatched or null target only surfaces when a callback
     * runs.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Kind 15 hands the cue to the subtitle extractor's helper; any other kind treats the
        // target as an ImmutableList.Builder and appends the cue, so a list of cues builds up one
        // entry per call.
        switch (this.kind) {
            case 15:
                SubtitleExtractor.Alpha((SubtitleExtractor) this.target, (CuesWithTiming) obj);
                return;
            default:
                ((ImmutableList.Builder) this.target).add((CuesWithTiming) obj);
                return;
        }
    }

    @Override // com.hubert.guide.listener.OnLayoutInflatedListener
    public final void Alpha(GuideLayout guideLayout, View view, Controller controller) {
        // Forwards all three guide arguments unchanged, with the captured fragment as the first
        // argument.
        UserAssetsTabFragment.onGuideLayoutInflated((UserAssetsTabFragment) this.target, guideLayout, view, controller);
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Ignores kind; the returned value is exactly what modifyTrack yields for the given track.
        return ((FragmentedMp4Extractor) this.target).modifyTrack((Track) obj);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kinds 2, 3, 4 and 5 go to the repeating-request, camera-repository, live-data and
        // futures helpers; any other kind, for example 0 or 7, falls through to the audio-source
        // helper, and the helper's return value becomes the completer's tag.
        switch (this.kind) {
            case 2:
                return WaitForRepeatingRequestStart.Beta((WaitForRepeatingRequestStart) this.target, completer);
            case 3:
                return CameraRepository.Beta((CameraRepository) this.target, completer);
            case 4:
                return LiveDataObservable.Alpha((LiveDataObservable) this.target, completer);
            case 5:
                return Futures.Alpha((ListenableFuture) this.target, completer);
            default:
                return AudioSource.Alpha((AudioSource) this.target, completer);
        }
    }

    @Override // okhttp3.EventListener.Factory
    public final EventListener create(Call call) {
        // Every new call gets its listener from Util.Alpha, built from the captured EventListener
        // and that call.
        return Util.Alpha((EventListener) this.target, call);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Passes the definition to the captured factory's static helper and returns the selection
        // it builds.
        return RandomTrackSelection.Factory.Alpha((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        // The captured object must be a String; it and the progress value f together decide the
        // interpolated output.
        return Transition.Delta((String) this.target, f);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 9 notifies each listener with the captured Tracks; any other kind notifies it with
        // the captured MediaMetadata instead.
        switch (this.kind) {
            case 9:
                SimpleBasePlayer.Delta((Tracks) this.target, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.d((MediaMetadata) this.target, (Player.Listener) obj);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // Runs after a listener iteration, passing the captured player, the listener and the
        // collected event flags together.
        SimpleBasePlayer.Upsilon((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }

    @Override // com.belnofen.design.infra.network.sse.EventSource.Factory
    public final EventSource newEventSource(Request request, EventSourceListener eventSourceListener) {
        // Builds each event source from the captured call factory, so all sources made here share
        // that one factory.
        return EventSources.Alpha((Call.Factory) this.target, request, eventSourceListener);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Casts the raw result to ActivityResult before handing it to the fragment's invoice
        // handler.
        ApplyPatentFragment.onInvoiceInfoResult((ApplyPatentFragment) this.target, (ActivityResult) obj);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kind 22 casts the target to the work-detail binding; any other kind assumes the home
        // binding, and the handler's returned insets are what the view system receives.
        switch (this.kind) {
            case 22:
                return OpenWorkDetailFragment.onApplyWindowInsets((FragmentOpenWorkDetailBinding) this.target, view, windowInsetsCompat);
            default:
                return HomeFragment.onApplyWindowInsets((FragmentHomeBinding) this.target, view, windowInsetsCompat);
        }
    }

    @Override // com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter.OnItemClickListener
    public final void onClick(TIBaseAdapter tIBaseAdapter, View view, int i) {
        // Kinds 18, 19 and 26 reach the two popups and the account switcher; any other kind, for
        // example 20, goes to the honor-levels handler with the same adapter, view and position.
        switch (this.kind) {
            case 18:
                AttachOperationPopup.onItemClick((AttachOperationPopup) this.target, tIBaseAdapter, view, i);
                return;
            case 19:
                BottomOperationPopup.onItemClick((BottomOperationPopup) this.target, tIBaseAdapter, view, i);
                return;
            case 26:
                SwitchAccountFragment.onItemClick((SwitchAccountFragment) this.target, tIBaseAdapter, view, i);
                return;
            default:
                HonorLevelsFragment.onItemClick((HonorLevelsFragment) this.target, tIBaseAdapter, view, i);
                return;
        }
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // The captured View is passed along with the content, flags and options, and the helper's
        // boolean is returned as is.
        return InputConnectionCompat.Alpha((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override // com.belnofen.design.infra.base.ui.components.TITabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Kind 24 configures the tab through the home fragment; any other kind expects the target
        // to be a List and configures tab i from it.
        switch (this.kind) {
            case 24:
                HomeFragment.configureTab((HomeFragment) this.target, tab, i);
                return;
            default:
                InspirationTabFragment.configureTab((List) this.target, tab, i);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Each pull-to-refresh gesture triggers one refresh of the captured orders fragment.
        MemberOrdersFragment.refreshFromView((MemberOrdersFragment) this.target);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        int i = BottomSheetDragHandleView.Zeta;
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        // While the handle's Delta flag is false the command is reported as not handled and the
        // sheet state is left untouched.
        if (!bottomSheetDragHandleView.Delta) {
            return false;
        }
        BottomSheetBehavior bottomSheetBehavior = A.Beta;
        boolean skipHalfExpanded = bottomSheetBehavior.Gamma;
        int currentState = bottomSheetBehavior.j;
        // Sheet states: 3 expanded, 4 collapsed, 6 half expanded.
        int nextState = 6;
        int otherState = 3;
        // From collapsed (4) the sheet goes to half expanded (6), or straight to expanded (3) when
        // the Gamma flag is set; from expanded (3) it goes to 6, or to 4 when the flag is set.
        if (currentState == 4) {
            if (skipHalfExpanded) {
                nextState = otherState;
            }
        } else if (currentState == 3) {
            if (skipHalfExpanded) {
                nextState = 4;
            }
        } else {
            // From any other state, such as 6, the handle's Epsilon flag chooses between expanded
            // (3) when set and collapsed (4) when clear.
            if (!bottomSheetDragHandleView.Epsilon) {
                otherState = 4;
            }
            nextState = otherState;
        }
        // The chosen state is applied before returning true, so the command always counts as
        // handled once the Delta check has passed.
        bottomSheetBehavior.Gamma(nextState);
        return true;
    }

    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long j) {
        // Converts a target time in microseconds into a sample number using the captured FLAC
        // stream metadata, so the binary search seeker compares positions in samples.
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }
}
