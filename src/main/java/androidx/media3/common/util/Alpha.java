/*
 * Thread factory that passes the same stored name to every thread it makes, and leaves creation to
 * one of two Util helpers: kind 0 uses Util.Epsilon and any other kind uses Util.Delta.
 */
package androidx.media3.common.util;

import java.util.concurrent.ThreadFactory;

public final class Alpha implements ThreadFactory {
    public final int Beta;
    public final String Gamma;

    public Alpha(String name, int kind) {
        this.Beta = kind;
        this.Gamma = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.Beta) {
            case 0:
                return Util.Epsilon(this.Gamma, runnable);
            default:
                return Util.Delta(this.Gamma, runnable);
        }
    }
}
