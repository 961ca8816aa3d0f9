/*
 * Attach-state filter whose int, set at construction, picks one of three UseCaseAttachState
 * predicates to test each UseCaseAttachInfo.
 */
package androidx.camera.core.impl;

public final class Kappa implements UseCaseAttachState.AttachStateFilter {

    public final int Alpha;

    public Kappa(int filterType) {
        Alpha = filterType;
    }

    @Override
    public final boolean filter(UseCaseAttachState.UseCaseAttachInfo useCaseAttachInfo) {
        // 0 maps to Alpha, 1 to Beta, and every other value to Gamma; the chosen predicate's
        // boolean is returned unchanged.
        switch (Alpha) {
            case 0:
                return UseCaseAttachState.Alpha(useCaseAttachInfo);
            case 1:
                return UseCaseAttachState.Beta(useCaseAttachInfo);
            default:
                return UseCaseAttachState.Gamma(useCaseAttachInfo);
        }
    }
}
