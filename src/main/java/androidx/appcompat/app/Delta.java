/*
 * Platform back callback that sends each back gesture it receives to the held
 * AppCompatDelegateImpl's onBackPressed.
 */
package androidx.appcompat.app;

import android.window.OnBackInvokedCallback;

public final class Delta implements OnBackInvokedCallback {

    public final AppCompatDelegateImpl Alpha;

    public Delta(AppCompatDelegateImpl appCompatDelegateImpl) {
        this.Alpha = appCompatDelegateImpl;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        this.Alpha.onBackPressed();
    }
}
