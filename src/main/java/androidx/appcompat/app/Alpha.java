package androidx.appcompat.app;

import android.content.Context;

public final class Alpha implements Runnable {

    public final int Beta;

    public final Context Gamma;

    public Alpha(Context context, int type) {
        this.Beta = type;
        this.Gamma = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 calls AppCompatDelegate.Alpha. Every other value calls AppCompatDelegate.Beta with the
        // same Context.
        switch (this.Beta) {
            case 0:
                AppCompatDelegate.Alpha(this.Gamma);
                return;
            default:
                AppCompatDelegate.Beta(this.Gamma);
                return;
        }
    }
}
