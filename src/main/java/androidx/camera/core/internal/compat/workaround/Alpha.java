/*
 * Comparator whose int kind, chosen at construction, decides how the stored object Gamma orders
 * two values. Gamma can act as a SurfaceSorter for session output configs, or as a Function2 or
 * CompareFunction passed to a helper. It can also be a CompareFunction invoked directly, or an
 * array of selector functions compared in order.
 */
package androidx.camera.core.internal.compat.workaround;

import androidx.camera.core.impl.SessionConfig;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;

import com.belnofen.design.infra.base.ui.components.topbar.CompareFunction;
import com.belnofen.design.infra.highlight.parser.CombinePrefixPattern;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Alpha implements Comparator {
    public final int Beta;
    public final Object Gamma;

    public Alpha(Object target, int kind) {
        this.Beta = kind;
        this.Gamma = target;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (Beta) {
            case 0:
                return SurfaceSorter.Alpha((SurfaceSorter) Gamma, (SessionConfig.OutputConfig) left, (SessionConfig.OutputConfig) right);
            case 1:
                return SelectionRegistrarImpl.Alpha((Function2) Gamma, left, right);
            case 2:
                return CombinePrefixPattern.compareWith((CompareFunction) Gamma, left, right);
            case 3:
                // The function's result must be a Number, and only its int value is used as the
                // comparison.
                return ((Number) ((CompareFunction) Gamma).invoke(left, right)).intValue();
            default:
                // Compare by each selector in turn until one differs
                Function1[] selectors = (Function1[]) Gamma;
                for (Function1 selector : selectors) {
                    // Each selector result must be Comparable, and compareValues orders null
                    // before any non-null value. Example: with selectors for length and then name,
                    // "ab" and "ac" tie on length, so the name decides.
                    int result = ComparisonsKt.compareValues((Comparable) selector.invoke(left), (Comparable) selector.invoke(right));
                    if (result != 0) {
                        return result;
                    }
                }
                // 0 is returned when every selector ties or the selector array is empty.
                return 0;
        }
    }
}
