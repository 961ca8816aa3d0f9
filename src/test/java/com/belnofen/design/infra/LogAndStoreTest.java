/*
 * Checks side effects of the app's start and of login. Starting must write a log file holding the
 * init line under the external Documents dir. A login must be saved in both AppSp and CacheUtil,
 * set the Retrofit Authori-zation header and post LOGIN_SUCCESSFUL, while logout(false) must empty
 * both stores and post LOGIN_OUT. The listener is registered on the shared EventBus and
 * unregistered at the end.
 */
package com.belnofen.design.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.deps.service.model.response.LoginUserInfo;
import com.belnofen.design.infra.common.App;
import com.belnofen.design.infra.event.bus.EventBus;
import com.belnofen.design.infra.event.bus.EventDispatcher;
import com.belnofen.design.infra.network.RetrofitClient;
import com.belnofen.design.infra.storage.mmkv.CacheUtil;
import com.belnofen.design.infra.storage.sp.AppSp;

/** The log file, the stored consent and user, and the events login and logout post. */
@RunWith(RobolectricTestRunner.class)
public class LogAndStoreTest extends AppTest {

    @Test
    public void startWritesTheLogFile() {
        AppDriver driver = new AppDriver();
        driver.startToHome();
        // Only the first file that listFiles returns is read later.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Documents"), "OneDesign/log");
        // Polls for up to 5 seconds, since the file may be written after startToHome returns; a
        // missing dir (null), an empty dir or a read error all count as not yet.
        assertTrue("no log line in " + dir, driver.await(() -> {
            File[] files = dir.listFiles();
            if (files == null || files.length == 0) return false;
            try {
                return Files.readString(files[0].toPath()).contains("OneDesignApplication--------initApp");
            } catch (java.io.IOException e) {
                return false;
            }
        }, Duration.ofSeconds(5)));
    }

    @Test
    public void loginIsStoredAndPostedAndLogoutClearsIt() {
        AppDriver driver = new AppDriver();
        driver.startToHome();
        assertTrue(AppSp.INSTANCE.getProtocolAgreed());
        List<String> events = new ArrayList<>();
        EventDispatcher listener = e -> events.add(e.getName());
        EventBus.Companion.getGet().register(new String[]{"LOGIN_SUCCESSFUL", "LOGIN_OUT"}, listener);

        LoginUserInfo user = Api.login();
        // The cache key ends with the current environment, so the same key is read again after
        // logout.
        String key = "KEY_PUBLIC_USER_INFO" + App.INSTANCE.get_env();
        assertTrue(AppSp.INSTANCE.getUserInfo().contains(user.getToken()));
        assertTrue(CacheUtil.INSTANCE.getString(key, true, "").contains(user.getToken()));
        assertEquals(user.getToken(), RetrofitClient.Companion.getOwner().getHeaders().get("Authori-zation"));
        assertEquals(List.of("LOGIN_SUCCESSFUL"), events);

        UserAccountManager.INSTANCE.logout(false);
        // Gives queued work 100 ms before the stores and the event list are checked.
        driver.idle(Duration.ofMillis(100));
        assertEquals("", AppSp.INSTANCE.getUserInfo());
        assertEquals("", CacheUtil.INSTANCE.getString(key, true, ""));
        assertEquals(List.of("LOGIN_SUCCESSFUL", "LOGIN_OUT"), events);
        EventBus.Companion.getGet().unregister(listener);
    }
}
