/*
 * Static wrappers around the ShortcutInfo.Builder API. Delta creates a builder for a context and a
 * shortcut id. Each of the other helpers, except Xi, sets one field on a builder that the caller
 * passes in, so a caller creates the builder first and then applies the setters to it.
 */
package androidx.compose.foundation.text.input.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.PersistableBundle;

import java.util.Set;

public abstract class Gamma {
    public static ShortcutInfo.Builder Delta(Context context, String str) {
        return new ShortcutInfo.Builder(context, str);
    }

    public static void Omicron(ShortcutInfo.Builder builder, int i) {
        builder.setRank(i);
    }

    public static void Pi(ShortcutInfo.Builder builder, ComponentName componentName) {
        builder.setActivity(componentName);
    }

    public static void Rho(ShortcutInfo.Builder builder, Icon icon) {
        builder.setIcon(icon);
    }

    public static void Sigma(ShortcutInfo.Builder builder, PersistableBundle persistableBundle) {
        builder.setExtras(persistableBundle);
    }

    public static void Tau(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setLongLabel(charSequence);
    }

    /**
     * The raw Set is passed straight through, while the builder expects a set of category strings.
     */
    public static void Upsilon(ShortcutInfo.Builder builder, Set set) {
        builder.setCategories(set);
    }

    /**
     * Xi takes no arguments and has an empty body, so calling it has no effect.
     */
    public static void Xi() {
    }

    public static void _c(ShortcutInfo.Builder builder, CharSequence charSequence) {
        builder.setDisabledMessage(charSequence);
    }
}
