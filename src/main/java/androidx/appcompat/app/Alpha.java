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
        // 0 syncs the requested and stored locales. Every other value syncs the locales to the
        // framework with the same Context.
        switch (this.Beta) {
            case 0:
                AppCompatDelegate.syncRequestedAndStoredLocales(this.Gamma);
                return;
            default:
                AppCompatDelegate.syncLocalesToFramework(this.Gamma);
                return;
        }
    }
}
