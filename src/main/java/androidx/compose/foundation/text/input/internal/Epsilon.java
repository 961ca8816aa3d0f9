/*
 * Static one-line wrappers for two framework calls: accepting stylus handwriting delegation for a
 * view, and adding one visible line's bounds to a cursor-anchor builder.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class Epsilon {
    public static void Rho(android.view.inputmethod.InputMethodManager inputMethodManager, View view) {
        inputMethodManager.acceptStylusHandwritingDelegation(view);
    }

    public static void Xi(CursorAnchorInfo.Builder builder, float f, float f2, float f3, float f4) {
        builder.addVisibleLineBounds(f, f2, f3, f4);
    }
}
