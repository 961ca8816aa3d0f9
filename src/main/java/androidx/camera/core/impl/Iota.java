/*
 * Comparator that orders Config.Option keys by delegating to OptionsBundle.Alpha; a non-Option
 * argument fails its cast.
 */
package androidx.camera.core.impl;

import java.util.Comparator;

public final class Iota implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return OptionsBundle.Alpha((Config.Option) o1, (Config.Option) o2);
    }
}
