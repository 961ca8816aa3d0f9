/*
 * Wraps one log call so it runs only when invoke() is called. The constructor stores a level code,
 * a tag, a message and a throwable. invoke hands these to the TILog method that the code selects
 * and returns that method's result.
 */
package logging;

import com.belnofen.design.infra.log.TILog;

import kotlin.jvm.functions.Function0;

/** Deferred call into TILog, chosen by level code. */
public final class TILogCall implements Function0 {

  public final int level;
  public final String tag;
  public final String msg;
  public final Throwable throwable;

  public TILogCall(int what, String tag, String msg, Throwable error) {
    this.level = what;
    this.tag = tag;
    this.msg = msg;
    this.throwable = error;
  }

  @Override
  public final Object invoke() {
    switch (level) {
      case 0:
        return TILog.logLevelZero(tag, msg, throwable);
      case 1:
        return TILog.logLevelOne(tag, msg, throwable);
      case 2:
        return TILog.logLevelTwo(tag, msg, throwable);
      case 3:
        return TILog.logLevelThree(tag, msg, throwable);
      case 4:
        return TILog.logLevelFour(tag, msg, throwable);
      case 5:
        return TILog.logLevelFive(tag, msg, throwable);
      case 6:
        return TILog.logLevelSix(tag, msg, throwable);
      case 7:
        return TILog.logLevelSeven(tag, msg, throwable);
      case 8:
        return TILog.logLevelEight(tag, msg, throwable);
      // Any code outside 0 to 8, whether negative or above 8, takes this branch, so level 12 logs
      // through logLevelNine.
      default:
        return TILog.logLevelNine(tag, msg, throwable);
    }
  }
}
