/*
 * Implements the raw Comparator interface, so it accepts any two Object arguments.
 */
package com.tencent.tddiag.proguard;

import java.util.Comparator;

public final class ItemComparator implements Comparator {

    public final int compare(Object a, Object b)
    {
        throw null;
    }

}
