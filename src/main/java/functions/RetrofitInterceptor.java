/*
 * An OkHttp interceptor that hands every request chain to RetrofitClient.interceptRequest and
 * returns its response.
 */
package functions;

import com.belnofen.design.infra.network.RetrofitClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class RetrofitInterceptor implements Interceptor {

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return RetrofitClient.interceptRequest(chain);
    }
}
