/*
 * A result type whose toString always shows tasks and droppedKeys as null.
 */
package com.tencent.tddiag.proguard;

public final class LoadTasksResult {

    public String toString() {
        return StringBuilderUtils.newStringBuilder("LoadTasksResult(tasks=").append((Object) null).append(", droppedKeys=").append((Object) null).append(")").toString();
    }

    public int hashCode() {
        throw null;
    }

    public boolean equals(Object obj) {
        // Identity is checked first: an object equals itself, and any argument that is not a
        // LoadTasksResult, null included, compares unequal.
        if(this != obj)
        {
            if(obj instanceof LoadTasksResult)
            {
                throw null;
            } else
            {
                return false;
            }
        }
        return true;
    }
}
