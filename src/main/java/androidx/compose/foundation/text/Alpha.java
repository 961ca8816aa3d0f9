/*
 * Implements a codepoint transformation that forwards each transform call to one of two static
 * helpers, picked by the Alpha tag set at construction.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.text.input.internal.CodepointTransformation;
import androidx.compose.runtime.State;

public final class Alpha implements CodepointTransformation {
    // Selects which transformation is applied to the target held in Beta.
    public final int Alpha;
    public final Object Beta;

    public Alpha(Object obj, int i) {
        this.Alpha = i;
        this.Beta = obj;
    }

    @Override
    public final int transform(int charCount, int i) {
        switch (this.Alpha) {
            case 0:
                return BasicSecureTextFieldKt.Alpha((State) this.Beta, charCount, i);
            // Any tag other than 0 takes this branch, so Beta must then hold a
            // SecureTextFieldController or the cast fails.
            default:
                return SecureTextFieldController.Alpha((SecureTextFieldController) this.Beta, charCount, i);
        }
    }
}
