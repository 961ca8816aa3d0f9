/*
 * Runnable that defers a call to one of five static methods, picked by a type code. It stores up
 * to two objects and an int, casts them to the chosen method's parameter types only inside run,
 * and then passes them on. A code that does not match its objects shows up as a ClassCastException
 * only when the task runs, not when it is built.
 */
package androidx.activity;

import android.content.IntentSender;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import java.util.concurrent.CopyOnWriteArraySet;

public final class Zeta implements Runnable {

    public final int Beta;

    public final Object Gamma;

    public final Object Epsilon;

    public final int Delta;

    /**
     * The general constructor takes the int between the two objects and the type last, so new
     * Zeta(a, 7, b, 2) stores Gamma=a, Delta=7, Epsilon=b and later runs case 2.
     */
    public Zeta(Object obj, int value, Object obj2, int type) {
        this.Beta = type;
        this.Gamma = obj;
        this.Delta = value;
        this.Epsilon = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.Beta) {
            case 0:
                // Cases 0 and 1 pass the same registry and request int, with either a synchronous
                // result or a send failure as the third argument.
                ComponentActivity$activityResultRegistry$1.Gamma((ComponentActivity$activityResultRegistry$1) this.Gamma, this.Delta, (ActivityResultContract.SynchronousResult) this.Epsilon);
                return;
            case 1:
                ComponentActivity$activityResultRegistry$1.Beta((ComponentActivity$activityResultRegistry$1) this.Gamma, this.Delta, (IntentSender.SendIntentException) this.Epsilon);
                return;
            case 2:
                ListenerSet.Alpha((CopyOnWriteArraySet) this.Gamma, this.Delta, (ListenerSet.Event) this.Epsilon);
                return;
            case 3:
                // Unlike the other cases, case 3 passes the object before the int.
                DrmSessionEventListener.EventDispatcher.Gamma((DrmSessionEventListener.EventDispatcher) this.Gamma, (DrmSessionEventListener) this.Epsilon, this.Delta);
                return;
            default:
                DeviceProfileWriter.Alpha((DeviceProfileWriter) this.Gamma, this.Delta, this.Epsilon);
                return;
        }
    }

    /**
     * Fixes the type at 3, so only the dispatcher branch runs; it is equal to new Zeta(dispatcher,
     * value, listener, 3).
     */
    public Zeta(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int value) {
        this.Beta = 3;
        this.Gamma = eventDispatcher;
        this.Epsilon = drmSessionEventListener;
        this.Delta = value;
    }
}
