/*
 * Adapts a TextFieldState IME listener. Each onChange call is routed to a static
 * TransformedTextFieldState helper together with the wrapped listener and the transformed state.
 * The previous text, the new text and the boolean flag are passed along unchanged.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.input.TextFieldCharSequence;
import androidx.compose.foundation.text.input.TextFieldState;

public final class Theta implements TextFieldState.NotifyImeListener {
    public final TextFieldState.NotifyImeListener Alpha;
    public final TransformedTextFieldState Beta;

    /**
     * The state comes first in the constructor but is stored in Beta, and the listener is stored
     * in Alpha.
     */
    public Theta(TransformedTextFieldState transformedTextFieldState, TextFieldState.NotifyImeListener notifyImeListener) {
        this.Alpha = notifyImeListener;
        this.Beta = transformedTextFieldState;
    }

    @Override
    public final void onChange(TextFieldCharSequence textFieldCharSequence, TextFieldCharSequence textFieldCharSequence2, boolean z) {
        TransformedTextFieldState.Alpha(this.Alpha, this.Beta, textFieldCharSequence, textFieldCharSequence2, z);
    }
}
