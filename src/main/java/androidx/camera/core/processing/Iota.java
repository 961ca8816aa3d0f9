/*
 * Function chosen by an int kind: kind 0 builds a new DefaultSurfaceProcessor from a DynamicRange
 * input, and any other kind maps a video profile through
 * BackupHdrProfileEncoderProfilesProvider.Alpha.
 */
package androidx.camera.core.processing;

import androidx.arch.core.util.Function;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.EncoderProfilesProxy;
import androidx.camera.video.internal.BackupHdrProfileEncoderProfilesProvider;

public final class Iota implements Function {
    public final int Alpha;

    public Iota(int kind) {
        this.Alpha = kind;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object input) {
        switch (this.Alpha) {
            case 0:
                // A new processor is created on every apply call, and nothing is cached between
                // calls.
                return new DefaultSurfaceProcessor((DynamicRange) input);
            default:
                return BackupHdrProfileEncoderProfilesProvider.Alpha((EncoderProfilesProxy.VideoProfileProxy) input);
        }
    }
}
