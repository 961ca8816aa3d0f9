/*
 * Static bridges to newer android.text, accessibility, input-method and back-navigation APIs. Each
 * one makes a single platform call, constructor call or cast and adds no logic of its own.
 */
package compat;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.Delta;

public abstract class PlatformApis {
    public static BoringLayout.Metrics getBoringMetrics(CharSequence text, TextPaint paint, TextDirectionHeuristic heuristic) {
        // Passing null metrics makes isBoring allocate a fresh Metrics; it returns null when the
        // text needs a full layout. The true argument turns on fallback line spacing.
        return BoringLayout.isBoring(text, paint, heuristic, true, (BoringLayout.Metrics) null);
    }

    public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityServicesStateChangeListener(Object obj) {
        // Throws ClassCastException if obj does not implement the listener interface.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) obj;
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout newBoringLayout(CharSequence text, TextPaint paint, int outerWidth, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The platform constructor expects ellipsize and ellipsizedWidth before
        // useFallbackLineSpacing, so the arguments are reordered here and not passed in
        // declaration order.
        return new BoringLayout(text, paint, outerWidth, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, Delta callback) {
        // 1000000 equals OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback receives back
        // events before callbacks at the default priority 0.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static OnBackInvokedCallback asBackInvokedCallback(Object obj) {
        // A non-callback object fails here with ClassCastException.
        return (OnBackInvokedCallback) obj;
    }
}
