/*
 * Stateless static helpers that the surrounding code shares: float and integer offset arithmetic,
 * index access counted from the end of lists and vectors, fixed-order StringBuilder appends, log
 * lines built from a prefix and a value, paired map puts, Compose layout and composer steps, and a
 * type-dispatched release routine.
 */
package androidx.compose.foundation.text.selection;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.internal.InlineClassHelperKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.IntOffset;
import androidx.fragment.app.Fragment;
import androidx.media3.common.util.Log;
import androidx.recyclerview.widget.RecyclerView;
import androidx.savedstate.SavedStateReaderKt;

import cn.jiguang.w.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function2;

public abstract class Alpha {
    /**
     * Example: value 2, factor 3, offset 10 and divisor 2 give (10 - 6) / 2 = 2. A zero divisor
     * yields infinity or NaN under float rules and does not throw.
     */
    public static float Alpha(float value, float factor, float offset, float divisor) {
        return (offset - value * factor) / divisor;
    }

    /**
     * Clears the state's cached x position before reading the text, then returns the full length
     * of the text.
     */
    public static int Beta(BaseTextPreparedSelection selection) {
        selection.getState().resetCachedX();
        return selection.getText$foundation_release().length();
    }

    public static void Chi(StringBuilder builder, String first, String second, int number, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(number);
        builder.append(third);
    }

    public static int Delta(LayoutNode node) {
        return node.getNodes$ui_release().getHead$ui_release().getAggregateChildKindSet$ui_release();
    }

    /**
     * Handles the placement of placeable first, then returns offset shifted by other's
     * apparent-to-real offset.
     */
    public static long Epsilon(Placeable.PlacementScope scope, Placeable placeable, Placeable other, long offset) {
        scope.handleMotionFrameOfReferencePlacement(placeable);
        return IntOffset.plus_qkQi6aY(offset, Placeable._access$getApparentToRealOffset_nOcc_ac(other));
    }

    /**
     * fromEnd 1 returns the last element, while 0 or a value above the size throws
     * IndexOutOfBoundsException.
     */
    public static Object Eta(ArrayList list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /**
     * Centring arithmetic with integer division: total 100, width 40 and divisor 2 give 30. A
     * placeable wider than total gives a negative result.
     */
    public static int Gamma(Placeable placeable, int total, int divisor) {
        return (total - placeable.getWidth()) / divisor;
    }

    /**
     * Appends the view's exception label after whatever sb already holds, then returns the whole
     * text.
     */
    public static String Iota(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static String Kappa(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * Unlike Psi, this returns the builder's full contents after appending, including anything it
     * held before.
     */
    public static String Lambda(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /**
     * Mu, Nu and _d each return the exception only if the preceding call returns normally, so
     * callers can throw the result.
     */
    public static KotlinNothingValueException Mu() {
        SnapshotStateMapKt.unsupported();
        return new KotlinNothingValueException();
    }

    public static KotlinNothingValueException Nu(String message) {
        InlineClassHelperKt.throwIllegalStateExceptionForNullCheck(message);
        return new KotlinNothingValueException();
    }

    /**
     * A null message is appended as the text null. The logged line is the builder's earlier
     * content followed by the message.
     */
    public static void Omega(Throwable e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        f.i(tag, builder.toString());
    }

    /**
     * The values are boxed to Integer, and if both keys are equal the second put replaces the
     * first value.
     */
    public static void Omicron(int value, HashMap map, String key, int otherValue, String otherKey) {
        map.put(key, value);
        map.put(otherKey, otherValue);
    }

    public static void Phi(StringBuilder builder, int number, String first, String second, String third) {
        builder.append(number);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * The content lambda runs on the composer before endNode is called on it.
     */
    public static void Pi(Composer composer, int changed, Function2 content) {
        content.invoke(composer, changed);
        composer.endNode();
    }

    public static void Psi(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    // Releases the resource in the way its type supports.
    public static void Rho(AutoCloseable closeable) {
        try {
            if (closeable instanceof AutoCloseable) {
                ((AutoCloseable) closeable).close();
                return;
            }
            // Shuts the executor down and blocks until it terminates, waiting in one-day steps.
            // The shared common pool is left running.
            if (closeable instanceof ExecutorService) {
                ExecutorService service = (ExecutorService) closeable;
                if (service != ForkJoinPool.commonPool()) {
                    boolean terminated = service.isTerminated();
                    if (!terminated) {
                        service.shutdown();
                        int interrupted = 0;
                        while (!terminated) {
                            try {
                                terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                // The first interrupt forces shutdownNow. Later interrupts are
                                // absorbed, and waiting continues until the executor terminates.
                                if (interrupted == 0) {
                                    service.shutdownNow();
                                    interrupted = 1;
                                }
                            }
                        }
                        // Restores the thread's interrupt status once the executor has terminated,
                        // because the catch consumed it.
                        if (interrupted != 0) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                return;
            }
            if (closeable instanceof TypedArray) {
                ((TypedArray) closeable).recycle();
                return;
            }
            if (closeable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) closeable).release();
                return;
            }
            // A null argument matches no branch and ends here.
            if (!(closeable instanceof MediaDrm)) {
                throw new IllegalArgumentException();
            }
            ((MediaDrm) closeable).release();
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates unchanged, and rethrow never returns
            // normally.
            throw rethrow(thrown);
        }
    }

    /**
     * The tag is the last argument in Sigma, Xi and _e but the middle one in Tau and a, so the
     * argument order differs between these log helpers.
     */
    public static void Sigma(String prefix, String suffix, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static void Tau(String prefix, String tag, Throwable e) {
        f.l(tag, new StringBuilder(prefix).append(e).toString());
    }

    /**
     * Example: text hello with start 1 and trimEnd 1 gives ell. Out-of-range bounds throw
     * StringIndexOutOfBoundsException.
     */
    public static String Theta(int trimEnd, int start, String text) {
        return text.substring(start, text.length() - trimEnd);
    }

    public static void Upsilon(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    public static void Xi(int value, String prefix, String tag) {
        android.util.Log.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Removes and returns the element fromEnd places from the end, so fromEnd 1 removes the last
     * element.
     */
    public static Object Zeta(MutableVector vector, int fromEnd) {
        return vector.removeAt(vector.getSize() - fromEnd);
    }

    /**
     * Like Alpha but multiplies instead of dividing: value 2, factor 3, offset 10 and multiplier
     * 0.5 give (10 - 6) * 0.5 = 2.
     */
    public static float _b(float value, float factor, float offset, float multiplier) {
        return (offset - value * factor) * multiplier;
    }

    public static int _c(Placeable placeable, int total, int divisor) {
        return (total - placeable.getHeight()) / divisor;
    }

    public static KotlinNothingValueException _d(String key) {
        SavedStateReaderKt.keyOrValueNotFoundError(key);
        return new KotlinNothingValueException();
    }

    public static void _e(int value, String prefix, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void _f(int value, HashMap map, String key, int otherValue, String otherKey) {
        map.put(key, value);
        map.put(otherKey, otherValue);
    }

    public static void a(String prefix, String tag, Throwable e) {
        f.i(tag, new StringBuilder(prefix).append(e).toString());
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
