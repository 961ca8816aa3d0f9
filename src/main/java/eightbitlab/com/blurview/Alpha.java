/*
 * Builds a blur effect with separate x and y radii; CLAMP repeats the edge pixels past the source
 * bounds.
 */
package eightbitlab.com.blurview;

import android.graphics.RenderEffect;
import android.graphics.Shader;

public abstract class Alpha {
    public static RenderEffect Alpha(float radiusX, float radiusY) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }
}
