/*
 * Serves two WebVTT orderings from one Comparator: mode 0 compares WebvttCueParser.Element values
 * through Element.Alpha, and any other mode compares WebvttCueInfo values through
 * WebvttSubtitle.Alpha.
 */
package androidx.media3.extractor.text.webvtt;

import java.util.Comparator;

public final class Alpha implements Comparator {

    // Selects which comparison this instance performs.
    public final int Beta;

    public Alpha(int i) {
        this.Beta = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Element type must match the mode, since each branch casts without checking.
        switch (this.Beta) {
            case 0:
                return WebvttCueParser.Element.Alpha((WebvttCueParser.Element) obj, (WebvttCueParser.Element) obj2);
            default:
                return WebvttSubtitle.Alpha((WebvttCueInfo) obj, (WebvttCueInfo) obj2);
        }
    }
}
