/*
 * Future resolver tied to one DeferrableSurface. When CallbackToFutureAdapter attaches a
 * completer, the int chosen at construction decides which static DeferrableSurface helper receives
 * the surface and completer, and that helper's return value becomes the resolver's result.
 */
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Delta implements CallbackToFutureAdapter.Resolver {

    public final int Beta;
    public final DeferrableSurface Gamma;

    public Delta(DeferrableSurface deferrableSurface, int resolverType) {
        Beta = resolverType;
        Gamma = deferrableSurface;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Type 0 goes to DeferrableSurface.Alpha, and any other value goes to Beta.
        switch (Beta) {
            case 0:
                return DeferrableSurface.Alpha(Gamma, completer);
            default:
                return DeferrableSurface.Beta(Gamma, completer);
        }
    }
}
