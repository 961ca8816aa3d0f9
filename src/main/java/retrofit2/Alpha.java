/*
 * Runnable that passes the stored outer object, callback and value to one of two static methods of
 * DefaultCallAdapterFactory$ExecutorCallbackCall$1, chosen by Beta.
 */
package retrofit2;

/** Delivers either a response (kind 0) or a failure to the callback. */
public final class Alpha implements Runnable {

  public final int Beta;
  public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 Gamma;
  public final Callback Delta;
  public final Object Epsilon;

  public Alpha(DefaultCallAdapterFactory$ExecutorCallbackCall$1 outer, Callback callback, Object value, int variant) {
    this.Beta = variant;
    this.Gamma = outer;
    this.Delta = callback;
    this.Epsilon = value;
  }

  @Override
  public final void run() {
    switch (Beta) {
      case 0:
        DefaultCallAdapterFactory$ExecutorCallbackCall$1.Beta(Gamma, Delta, (Response) Epsilon);
        break;
      // Any Beta other than 0 casts Epsilon to Throwable, so run throws ClassCastException if
      // Epsilon is not one.
      default:
        DefaultCallAdapterFactory$ExecutorCallbackCall$1.Alpha(Gamma, Delta, (Throwable) Epsilon);
        break;
    }
  }
}
