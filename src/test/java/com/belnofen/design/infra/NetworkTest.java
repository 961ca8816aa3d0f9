/*
 * Exercises the app's OkHttp client from RetrofitClient against two local servers: the backend
 * whose port AppDriver.backend() gives, and a StandIn that records request headers and answers
 * with a chosen HTTP status and envelope code. One test checks the fixed app headers, the channel
 * and the login token on a request. The other checks that each auth failure logs the user out,
 * clears the stored user info, starts DefaultLoginActivity and shows the expired-login toast.
 */
package com.belnofen.design.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.time.Duration;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.OneDesignApplication;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.deps.service.base.ApiResult;
import com.belnofen.design.deps.service.model.response.LoginUserInfo;
import com.belnofen.design.deps.service.repository.RepositoryFactory;
import com.belnofen.design.infra.network.RetrofitClient;
import com.belnofen.design.infra.storage.sp.AppSp;
import com.belnofen.design.module.user.account.login.DefaultLoginActivity;

/** Requests carry the app's headers and the login token; auth errors log the user out and open the login screen. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends AppTest {

    /**
     * Sends a plain GET through the app's own OkHttpClient, so whatever that client adds to
     * requests and does with answers applies without Retrofit; the caller must close the Response.
     */
    private static Response get(String url) throws Exception {
        return RetrofitClient.Companion.getOwner().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }

    @Test
    public void requestsCarryAppHeadersAndToken() throws Exception {
        AppDriver driver = new AppDriver();
        driver.startToHome();
        // the next launch, with consent stored, sets the channel header
        ((OneDesignApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Waits up to 5 seconds for the channel header to become yyb; the wait's result is not
        // asserted, so the App-Channel check below is what fails on a miss.
        driver.await(() -> "yyb".equals(RetrofitClient.Companion.getOwner().getHeaders().get("App-Channel")), Duration.ofSeconds(5));
        LoginUserInfo user = Api.login();
        // Resources close in reverse order at the end of the try: the response first, then the
        // server.
        try (StandIn server = new StandIn(); Response r = get(server.url())) {
            assertEquals(200, r.code());
            assertEquals("2.3.0703", server.lastHeaders.getFirst("App-Version"));
            assertEquals("Android", server.lastHeaders.getFirst("Device-Type"));
            assertEquals("app", server.lastHeaders.getFirst("X-User-Type"));
            assertEquals("OneDesign", server.lastHeaders.getFirst("App"));
            assertEquals("yyb", server.lastHeaders.getFirst("App-Channel"));
            assertEquals(user.getToken(), server.lastHeaders.getFirst("Authori-zation"));
        }
    }

    /** Logs a fresh user in, runs the request, and checks the user was logged out, told so, and sent to login. */
    private void assertLoggedOutBy(AppDriver driver, Runnable request) throws Exception {
        Thread.sleep(1100); // the app drops the same toast text within a second
        Api.login();
        assertTrue(UserAccountManager.INSTANCE.isLogin());
        // Clears start intents from earlier steps, so the one read below is the one this request
        // caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        request.run();
        // Gives the app 300 ms to handle the failed answer before the logout is checked.
        driver.idle(Duration.ofMillis(300));
        assertFalse(UserAccountManager.INSTANCE.isLogin());
        assertEquals("", AppSp.INSTANCE.getUserInfo());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the login screen was not opened", next);
        assertEquals(DefaultLoginActivity.class.getName(), next.getComponent().getClassName());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.belnofen.design.infra.base.ui.R.id.toast_message);
        assertEquals("当前登录状态已失效，请重新登录", toast.getText().toString());
    }

    @Test
    public void authErrorsLogOutAndOpenLogin() throws Exception {
        AppDriver driver = new AppDriver();
        driver.startToHome();
        // the backend stand-in answers code 401 in the envelope once the session is gone
        assertLoggedOutBy(driver, () -> {
            // Ends the session on the backend with the token taken from the client's current
            // headers, so the repository call below runs with a token that is no longer valid.
            Api.admin("GET", "/app-api/api/front/login/logout", RetrofitClient.Companion.getOwner().getHeaders().get("Authori-zation"));
            ApiResult<?> r = Api.call((s, c) -> RepositoryFactory.INSTANCE.getCommonRepository().getUnreadMessageCount(c));
            assertEquals(401, ((ApiResult.Error) r).getException().getCode());
        });
        try (StandIn server = new StandIn()) {
            // Pairs of HTTP status and envelope code: 401 and 403 come as HTTP statuses, while 402
            // and 1016 come as codes inside a 200 answer; each pair must log out a freshly
            // logged-in user.
            int[][] answers = {{401, 401}, {200, 402}, {200, 1016}, {403, 403}};
            for (int[] a : answers) {
                assertLoggedOutBy(driver, () -> {
                    server.answer(a[0], a[1]);
                    try (Response r = get(server.url())) {
                        // Only the HTTP status is checked here; assertLoggedOutBy checks the
                        // logout after run returns.
                        assertEquals(a[0], r.code());
                    } catch (Exception e) {
                        // Runnable cannot throw checked exceptions, so any failure is rethrown as
                        // an AssertionError.
                        throw new AssertionError(e);
                    }
                });
            }
        }
    }
}
