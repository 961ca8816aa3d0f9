/*
 * One shared class implementing six callback interfaces, where a single int chosen at construction
 * decides which static function each call reaches. invoke uses 0 to 5, isIncluded uses 7 and 8,
 * getInterpolation uses 11 to 16, and fromBundle uses 18 to 21 and 23 to 28, each with a default
 * branch for all other values. filter and getDebugPreviewSurfaceView ignore the selector.
 */
package androidx.compose.ui.graphics.colorspace;

import android.os.Bundle;
import android.view.SurfaceView;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Bundleable;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.HeartRating;
import androidx.media3.common.MediaItem;

/**
 * Calling a method outside the selector's intended interface does not fail: an instance built with
 * 12 for interpolation still answers invoke, through the default Rgb.Epsilon branch.
 */
public final class Alpha implements DoubleFunction, TextInclusionStrategy, VisualTransformation, Interpolator, Bundleable.Creator, DebugViewProvider {
    // Selects which function this shared instance stands for.
    public final int Beta;

    public Alpha(int i) {
        this.Beta = i;
    }

    /**
     * Ignores the selector, so every instance gives the same transformation for the same text.
     */
    @Override // androidx.compose.ui.text.input.VisualTransformation
    public TransformedText filter(AnnotatedString annotatedString) {
        return VisualTransformation.Companion.Alpha(annotatedString);
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Values not listed, such as 22 or 0, reach the DrmConfiguration default, so a new creator
        // needs its own case, because the default is already taken.
        switch (this.Beta) {
            case 18:
                return AdPlaybackState.Alpha(bundle);
            case 19:
                return AdPlaybackState.AdGroup.Alpha(bundle);
            case 20:
                return AudioAttributes.Alpha(bundle);
            case 21:
                return ColorInfo.Alpha(bundle);
            case 23:
                return DeviceInfo.Alpha(bundle);
            case 24:
                return Format.Alpha(bundle);
            case 25:
                return HeartRating.Beta(bundle);
            case 26:
                return MediaItem.Alpha(bundle);
            case 27:
                return MediaItem.AdsConfiguration.Alpha(bundle);
            case 28:
                return MediaItem.ClippingConfiguration.Alpha(bundle);
            default:
                return MediaItem.DrmConfiguration.Alpha(bundle);
        }
    }

    /**
     * Ignores the selector and passes the width and height straight to the DebugViewProvider
     * helper.
     */
    @Override // androidx.media3.common.DebugViewProvider
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        return DebugViewProvider.Alpha(i, i2);
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        float value;
        // Selectors 11 to 16 map to six Transition curves; any other value, such as 17 or 0, uses
        // Transition.Beta.
        switch (this.Beta) {
            case 11:
                value = Transition.Alpha(f);
                break;
            case 12:
                value = Transition.Theta(f);
                break;
            case 13:
                value = Transition.Zeta(f);
                break;
            case 14:
                value = Transition.Epsilon(f);
                break;
            case 15:
                value = Transition.Gamma(f);
                break;
            case 16:
                value = Transition.Eta(f);
                break;
            default:
                value = Transition.Beta(f);
                break;
        }
        return value;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double d) {
        double result;
        // Selectors 0 to 5 reach ColorSpaces helpers; any other value, 6 for example, reaches
        // Rgb.Epsilon, so the default is not a ColorSpaces function.
        switch (this.Beta) {
            case 0:
                result = ColorSpaces.Beta(d);
                break;
            case 1:
                result = ColorSpaces.Epsilon(d);
                break;
            case 2:
                result = ColorSpaces.Gamma(d);
                break;
            case 3:
                result = ColorSpaces.Zeta(d);
                break;
            case 4:
                result = ColorSpaces.Delta(d);
                break;
            case 5:
                result = ColorSpaces.Alpha(d);
                break;
            default:
                result = Rgb.Epsilon(d);
                break;
        }
        return result;
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public boolean isIncluded(Rect rect, Rect rect2) {
        // Only 7 and 8 have cases; 9 and every other value use Companion.Beta.
        switch (this.Beta) {
            case 7:
                return TextInclusionStrategy.Companion.Gamma(rect, rect2);
            case 8:
                return TextInclusionStrategy.Companion.Alpha(rect, rect2);
            default:
                return TextInclusionStrategy.Companion.Beta(rect, rect2);
        }
    }
}
