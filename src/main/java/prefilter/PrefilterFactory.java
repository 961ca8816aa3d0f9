/*
 * Kotlin Function0 factory that builds one of two Filament prefilter stages from the
 * IBLPrefilterContext held by an IBLPrefilter. Each invoke constructs a new stage and does not
 * cache it.
 */
package prefilter;

import com.google.android.filament.utils.IBLPrefilterContext;

import io.github.sceneview.environment.IBLPrefilter;

import kotlin.jvm.functions.Function0;

public final class PrefilterFactory implements Function0 {

    public final int type;

    public final IBLPrefilter prefilter;

    public PrefilterFactory(IBLPrefilter prefilter, int type) {
        this.type = type;
        this.prefilter = prefilter;
    }

    // Type 0 builds the equirectangular-to-cubemap converter, any other type the specular filter.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The context is read through Alpha.getValue() at call time, not at construction,
                // so both stages use whatever context Alpha yields when invoke runs.
                return new IBLPrefilterContext.EquirectangularToCubemap((IBLPrefilterContext) this.prefilter.Alpha.getValue());
            default:
                return new IBLPrefilterContext.SpecularFilter((IBLPrefilterContext) this.prefilter.Alpha.getValue());
        }
    }
}
