/*
 * Stateless Guava Supplier; each get call delegates to DataSourceBitmapLoader.Alpha.
 */
package androidx.media3.datasource;

import com.google.common.base.Supplier;

public final class Alpha implements Supplier {

    @Override
    public final Object get() {
        return DataSourceBitmapLoader.Alpha();
    }
}
