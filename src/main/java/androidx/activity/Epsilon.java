/*
 * Runnable that, when run, calls one static method picked by a type code and passes it the stored
 * object cast to that method's type. If the object does not match the code, run throws
 * ClassCastException.
 */
package androidx.activity;

public final class Epsilon implements Runnable {

    public final int Beta;

    public final Object Gamma;

    public Epsilon(Object obj, int type) {
        this.Beta = type;
        this.Gamma = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 targets ReportFullyDrawnExecutorImpl, 1 ComponentDialog, and any other value
        // FullyDrawnReporter.
        switch (this.Beta) {
            case 0:
                ComponentActivity.ReportFullyDrawnExecutorImpl.Alpha((ComponentActivity.ReportFullyDrawnExecutorImpl) this.Gamma);
                return;
            case 1:
                ComponentDialog.Alpha((ComponentDialog) this.Gamma);
                return;
            default:
                FullyDrawnReporter.Alpha((FullyDrawnReporter) this.Gamma);
                return;
        }
    }
}
