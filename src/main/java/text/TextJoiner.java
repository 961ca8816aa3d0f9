/*
 * Gathers small static helpers that build strings and StringBuilders from fixed pieces, plus a few
 * CameraX surface-combination builders, a linear scale-and-offset step and a lookup counted from
 * the end of a list. The start helpers return an open builder that a finish helper later appends
 * to and turns into a String, so a caller can compute values in between. Helpers that begin with
 * new StringBuilder(first) throw NullPointerException when that first String is null. The + forms
 * and the helpers that start from an empty builder write the text null instead.
 */
package text;

import android.net.Uri;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;

import com.vivo.push.util.t;

import java.util.ArrayList;
import java.util.List;

/** Shared string-building and surface-combination helpers. */
public abstract class TextJoiner {
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The builder is changed in place, and a null exception message is appended as the text null;
     * the combined text then goes to t.a together with tag.
     */
    public static void appendMessageAndLog(Exception exc, StringBuilder builder, String tag) {
        builder.append(exc.getMessage());
        t.a(tag, builder.toString());
    }

    /**
     * Adds the format/size pair to current, appends toAdd (not current) to combinations, and
     * returns a new empty combination for the caller to fill next; the raw ArrayList accepts any
     * element.
     */
    public static SurfaceCombination addConfigAndStartNew(SurfaceConfig.ConfigType format, SurfaceConfig.ConfigSize size, SurfaceCombination current, ArrayList combinations, SurfaceCombination toAdd) {
        current.addSurfaceConfig(SurfaceConfig.create(format, size));
        combinations.add(toAdd);
        return new SurfaceCombination();
    }

    /**
     * Both configs go into the same combination, in argument order.
     */
    public static void addTwoConfigs(SurfaceConfig.ConfigType format, SurfaceConfig.ConfigSize size, SurfaceCombination surfaceCombination, SurfaceConfig.ConfigType secondFormat, SurfaceConfig.ConfigSize secondSize) {
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(format, size));
        surfaceCombination.addSurfaceConfig(SurfaceConfig.create(secondFormat, secondSize));
    }

    /**
     * Maps value from a frame that starts at origin: for example, value 5, origin 2, scale 3 and
     * offset 1 give (5-2)*3+1 = 10.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return ((value - origin) * scale) + offset;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder startBuilderWithFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static String join(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String joinThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * The ints come first in the parameter list, but the output starts with prefix: (3, 4, "(", ",
     * ", ")") yields "(3, 4)".
     */
    public static String joinTwoInts(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    public static StringBuilder startBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder startBuilderWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder startBuilderWithTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder startBuilderWithLong(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * Appends value before suffix despite the parameter order, and changes the caller's builder:
     * with sb holding w= and suffix px, value 12 gives w=12px.
     */
    public static String finishWithInt(StringBuilder sb, String suffix, int value) {
        return sb.append(value).append(suffix).toString();
    }

    /**
     * The char is appended as a character, not as its numeric code.
     */
    public static String finishWithIntAndChar(StringBuilder sb, int value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String finishWithBoolean(StringBuilder sb, boolean value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String finishWithTwo(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String finishWithThree(StringBuilder sb, String first, String second, String third) {
        return sb.append(first).append(second).append(third).toString();
    }

    public static StringBuilder startBuilderWithThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Offset 1 returns the last element: for [a, b, c] it reads index 3-1 = 2 and gives c. Offset
     * 0, or any offset above the size, gives an index outside the list, and standard List
     * implementations then throw IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offset, List list) {
        return list.get(list.size() - offset);
    }

    public static String joinInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String joinLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String joinFour(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public static String joinFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    public static String finishWithLong(StringBuilder sb, String suffix, long value) {
        return sb.append(value).append(suffix).toString();
    }

    /**
     * The Uri is appended through its string form, and a null Uri is written as the text null.
     */
    public static String joinUri(String prefix, Uri uri) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    /**
     * Same layout as joinTwoInts, but the builder is left open for further appends.
     */
    public static StringBuilder startBuilderWithTwoInts(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static String finishWithFloat(StringBuilder sb, String suffix, float value) {
        return sb.append(value).append(suffix).toString();
    }

    public static String joinIntBetween(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }
}
