/*
 * One class implements seven unrelated callback interfaces: camera option matching, future
 * resolution, text-link measuring, media listener events, track-info creation and item clicks. It
 * holds a selector and two untyped slots. Each interface method casts first and second to the
 * types its target helper needs and forwards the call together with its own arguments. Which
 * method runs depends on the interface the instance is passed through, so the stored objects must
 * suit that use or the casts throw ClassCastException. Only create and the one-argument invoke
 * read the selector.
 */
package androidx.camera.camera2.interop;

import android.view.View;

import androidx.camera.core.CameraX;
import androidx.camera.core.impl.Config;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.TextRangeLayoutMeasureResult;
import androidx.compose.foundation.text.TextRangeLayoutMeasureScope;
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy;
import androidx.compose.ui.text.AnnotatedString;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter;
import com.belnofen.design.ui.dialog.share.ShareSentencePosterPopup;

import java.util.List;

public final class Epsilon implements Config.OptionMatcher, CallbackToFutureAdapter.Resolver, TextRangeScopeMeasurePolicy, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, TIBaseAdapter.OnItemClickListener {
    /**
     * This is ignored by attachCompleter, measure, the two-argument invoke, onClick and
     * onOptionMatched.
     */
    public final int type;
    /**
     * The meaning depends on the interface in use. For analytics events it is the EventTime; for
     * track info it is the Parameters; for the resolver it is the ProcessCameraProvider.
     */
    public final Object first;
    public final Object second;

    public Epsilon(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // first must be a ProcessCameraProvider and second the CameraX passed along with the
        // completer.
        return ProcessCameraProvider.attachInitCompleter((ProcessCameraProvider) this.first, completer, (CameraX) this.second);
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Type 14 builds per-renderer track info and needs second to be an int[]. Any other type
        // builds per-group info and needs second to be a String. The index, group and iArr pass
        // through unchanged.
        switch (this.type) {
            case 14:
                return DefaultTrackSelector.createTrackInfoForRenderers((DefaultTrackSelector.Parameters) this.first, (int[]) this.second, i, trackGroup, iArr);
            default:
                return DefaultTrackSelector.createTrackInfoForGroups((DefaultTrackSelector.Parameters) this.first, (String) this.second, i, trackGroup, iArr);
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Selector mapping: 3 playback parameters, 4 available commands, 6 audio attributes, 7
        // metadata, 8 tracks, 9 cue list, 10 device info, 11 video size, 12 cues. Any other value,
        // such as 0, 5 or 14, notifies track selection parameters. obj is the listener that
        // receives the event.
        switch (this.type) {
            case 3:
                DefaultAnalyticsCollector.notifyPlaybackParametersChanged((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second, (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.notifyAvailableCommandsChanged((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second, (AnalyticsListener) obj);
                return;
            case 6:
                DefaultAnalyticsCollector.notifyAudioAttributesChanged((AnalyticsListener.EventTime) this.first, (AudioAttributes) this.second, (AnalyticsListener) obj);
                return;
            case 7:
                DefaultAnalyticsCollector.notifyMetadata((AnalyticsListener.EventTime) this.first, (Metadata) this.second, (AnalyticsListener) obj);
                return;
            case 8:
                DefaultAnalyticsCollector.notifyTracksChanged((AnalyticsListener.EventTime) this.first, (Tracks) this.second, (AnalyticsListener) obj);
                return;
            case 9:
                // The cast is to a raw List, so element types are not checked here.
                DefaultAnalyticsCollector.notifyCueList((AnalyticsListener.EventTime) this.first, (List) this.second, (AnalyticsListener) obj);
                return;
            case 10:
                DefaultAnalyticsCollector.notifyDeviceInfoChanged((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second, (AnalyticsListener) obj);
                return;
            case 11:
                DefaultAnalyticsCollector.notifyVideoSizeChanged((AnalyticsListener.EventTime) this.first, (VideoSize) this.second, (AnalyticsListener) obj);
                return;
            case 12:
                DefaultAnalyticsCollector.notifyCues((AnalyticsListener.EventTime) this.first, (CueGroup) this.second, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.notifyTrackSelectionParametersChanged((AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second, (AnalyticsListener) obj);
                return;
        }
    }

    @Override // androidx.compose.foundation.text.TextRangeScopeMeasurePolicy
    public TextRangeLayoutMeasureResult measure(TextRangeLayoutMeasureScope textRangeLayoutMeasureScope) {
        // The selector plays no part here; the helper receives the stored link scope, the
        // annotated range and the measure scope.
        return TextLinkScope.measureLinkRange$lambda$5((TextLinkScope) this.first, (AnnotatedString.Range) this.second, textRangeLayoutMeasureScope);
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        // This runs after listener iteration. It passes the stored collector and player, the
        // listener as obj, and the flags gathered for the events.
        DefaultAnalyticsCollector.dispatchEvents((DefaultAnalyticsCollector) this.first, (Player) this.second, (AnalyticsListener) obj, flagSet);
    }

    @Override // com.belnofen.design.infra.base.ui.adapter.TIBaseAdapter.OnItemClickListener
    public void onClick(TIBaseAdapter tIBaseAdapter, View view, int i) {
        // The popup and view stored at construction are combined with the adapter, the clicked
        // view and the position from the click.
        ShareSentencePosterPopup.handleItemClick((ShareSentencePosterPopup) this.first, (View) this.second, tIBaseAdapter, view, i);
    }

    @Override // androidx.camera.core.impl.Config.OptionMatcher
    public boolean onOptionMatched(Config.Option option) {
        // first must be the CaptureRequestOptions.Builder and second the Config the matched option
        // is read from; the helper's boolean result is returned unchanged.
        return CaptureRequestOptions.Builder.copyMatchedOption((CaptureRequestOptions.Builder) this.first, (Config) this.second, option);
    }
}
