/*
 * Guava Predicate whose test is fixed by the kind given at construction: kind 0 checks map entries
 * and every other kind checks strings.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

import java.util.Map;

public final class Gamma implements Predicate {
    public final int Beta;

    public Gamma(int kind) {
        this.Beta = kind;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.Beta) {
            case 0:
                return DefaultHttpDataSource.NullFilteringHeadersMap.Phi((Map.Entry) obj);
            case 1:
                return DefaultHttpDataSource.NullFilteringHeadersMap.Psi((String) obj);
            // Kinds other than 0 and 1, such as 2 or -1, end up here.
            default:
                return HttpDataSource.Alpha((String) obj);
        }
    }
}
