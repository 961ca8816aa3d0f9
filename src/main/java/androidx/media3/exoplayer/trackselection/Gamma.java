/*
 * Implements Comparator by dispatching on the int fixed at construction to one of eight static
 * comparison methods in the track selection code. Cases 0 to 2 compare Lists through the audio,
 * video and text track info compareSelections methods, 3 and 4 compare VideoTrackInfo pairs, 5
 * compares Formats, and 6 and any other value compare Integers. Arguments are cast without checks,
 * so pairing a mode with the wrong element type throws ClassCastException inside compare.
 */
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.Format;

import java.util.Comparator;
import java.util.List;

public final class Gamma implements Comparator {

    // Selects which comparison this instance performs.
    public final int Beta;

    public Gamma(int i) {
        this.Beta = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // The delegate's result is returned as is, neither negated nor wrapped, so ordering
        // direction is entirely the delegate's.
        switch (this.Beta) {
            case 0:
                return DefaultTrackSelector.AudioTrackInfo.compareSelections((List) obj, (List) obj2);
            case 1:
                return DefaultTrackSelector.VideoTrackInfo.compareSelections((List) obj, (List) obj2);
            case 2:
                return DefaultTrackSelector.TextTrackInfo.compareSelections((List) obj, (List) obj2);
            case 3:
                return DefaultTrackSelector.VideoTrackInfo.Beta((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            case 4:
                return DefaultTrackSelector.VideoTrackInfo.Alpha((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            case 5:
                return BaseTrackSelection.Alpha((Format) obj, (Format) obj2);
            case 6:
                return DefaultTrackSelector.Delta((Integer) obj, (Integer) obj2);
            default:
                return DefaultTrackSelector.Alpha((Integer) obj, (Integer) obj2);
        }
    }
}
