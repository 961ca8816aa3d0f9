/*
 * Stateless DataSource.Factory whose every createDataSource call returns
 * PlaceholderDataSource.Beta().
 */
package androidx.media3.datasource;

public final class Delta implements DataSource.Factory {

    @Override
    public final DataSource createDataSource() {
        return PlaceholderDataSource.Beta();
    }
}
