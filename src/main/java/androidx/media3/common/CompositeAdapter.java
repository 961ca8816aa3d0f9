/*
 * One object that serves as any of six unrelated callback interfaces, with each callback
 * forwarding its argument to a static helper on another class. Only fromBundle reads the value
 * field. The other methods ignore it, so every instance behaves the same for them. Which type
 * fromBundle rebuilds from a Bundle is fixed by the number given to the constructor, so callers
 * must pass the index matching the type they expect.
 */
package androidx.media3.common;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;

import com.google.common.base.Function;

public final class CompositeAdapter implements Bundleable.Creator, ListenerSet.Event, Function, CacheKeyFactory, ListenerSet.IterationFinishedEvent, BitmapFactoryImageDecoder.BitmapDecoder {
    // Selects which type fromBundle restores.
    public final int value;

    public CompositeAdapter(int i) {
        this.value = i;
    }

    /**
     * Ignores value and passes the data spec unchanged to a static helper on CacheKeyFactory,
     * returning its key.
     */
    @Override // androidx.media3.datasource.cache.CacheKeyFactory
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.Alpha(dataSpec);
    }

    /**
     * Hands the encoded bytes and the int argument straight to a static helper, returning whatever
     * Bitmap it produces.
     */
    @Override // androidx.media3.exoplayer.image.BitmapFactoryImageDecoder.BitmapDecoder
    public Bitmap decode(byte[] bArr, int i) {
        return BitmapFactoryImageDecoder.Factory.Alpha(bArr, i);
    }

    /**
     * Works only on Bundleable inputs. Any other object fails the cast with a ClassCastException
     * before toBundle is reached.
     */
    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        return ((Bundleable) obj).toBundle();
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    /**
     * Casts the listener to AnalyticsListener and passes it with the flags of the finished
     * iteration to a static collector helper.
     */
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.K((AnalyticsListener) obj, flagSet);
    }

    /**
     * Dispatches on value to the matching static factory or constructor. For example, value 7
     * builds a new PlaybackException directly from the bundle, while value 15 goes through
     * Timeline's factory.
     */
    @Override // androidx.media3.common.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.value) {
            case 0:
                return MediaItem.LiveConfiguration.Alpha(bundle);
            case 1:
                return MediaItem.LocalConfiguration.Alpha(bundle);
            case 2:
                return StreamKey.fromBundle(bundle);
            case 3:
                return MediaItem.RequestMetadata.Alpha(bundle);
            case 4:
                return MediaItem.SubtitleConfiguration.Alpha(bundle);
            case 5:
                return MediaMetadata.Alpha(bundle);
            case 6:
                return PercentageRating.Beta(bundle);
            case 7:
                return new PlaybackException(bundle);
            case 8:
                return PlaybackParameters.Alpha(bundle);
            case 9:
                return Player.Commands.Alpha(bundle);
            case 10:
                return Player.PositionInfo.Alpha(bundle);
            case 11:
                return Rating.Alpha(bundle);
            // Case 12 shares this branch with default, so a value of 12, or any value outside 0 to
            // 24 such as -1 or 25, rebuilds a CueGroup.
            case 12:
            default:
                return CueGroup.Alpha(bundle);
            case 13:
                return StarRating.Beta(bundle);
            case 14:
                return ThumbRating.Beta(bundle);
            case 15:
                return Timeline.Alpha(bundle);
            case 16:
                return Timeline.Period.Alpha(bundle);
            case 17:
                return Timeline.Window.Alpha(bundle);
            case 18:
                return TrackGroup.Alpha(bundle);
            case 19:
                return TrackSelectionOverride.Alpha(bundle);
            case 20:
                return TrackSelectionParameters.fromBundle(bundle);
            case 21:
                return Tracks.Alpha(bundle);
            case 22:
                return Tracks.Group.Alpha(bundle);
            case 23:
                return VideoSize.Alpha(bundle);
            case 24:
                return Cue.Alpha(bundle);
        }
    }
}
