/*
 * Compares SpannedToHtmlConverter.SpanInfo values with SpanInfo.Beta for mode 0 or SpanInfo.Alpha
 * for any other mode, so one class supplies two orderings.
 */
package androidx.media3.ui;

import java.util.Comparator;

public final class Kappa implements Comparator {

    // Selects which span comparison this instance performs.
    public final int Beta;

    public Kappa(int i) {
        this.Beta = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // The mode is final, so an instance keeps the same ordering for every call, as sorting
        // requires.
        switch (this.Beta) {
            case 0:
                return SpannedToHtmlConverter.SpanInfo.Beta((SpannedToHtmlConverter.SpanInfo) obj, (SpannedToHtmlConverter.SpanInfo) obj2);
            default:
                return SpannedToHtmlConverter.SpanInfo.Alpha((SpannedToHtmlConverter.SpanInfo) obj, (SpannedToHtmlConverter.SpanInfo) obj2);
        }
    }
}
