/*
 * Tests an object with one of two static SubtitleViewUtils predicates, Beta for mode 0 and Alpha
 * otherwise, passing the argument uncast.
 */
package androidx.media3.ui;

import com.google.common.base.Predicate;

public final class Lambda implements Predicate {

    // Selects which predicate this instance applies.
    public final int Beta;

    public Lambda(int i) {
        this.Beta = i;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        switch (this.Beta) {
            case 0:
                return SubtitleViewUtils.Beta(obj);
            default:
                return SubtitleViewUtils.Alpha(obj);
        }
    }
}
