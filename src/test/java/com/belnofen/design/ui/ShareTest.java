/*
 * Drives the share flow through UiSteps. openSettings starts the app, logs in with a fresh phone
 * and opens Settings. The share row's popup is recognised by its "朋友圈" entry, and its "微信好友" entry
 * is tapped. The popup must then close and leave the app's not-installed toast, which lastToast
 * reads from the app's own toast view.
 */
package com.belnofen.design.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;

/** The share popup, opened where Settings shares the app (the backend's download URL); WeChat isn't on the device. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTest {

    @Test
    public void shareAppToWeChatWithoutWeChatSaysSo() {
        AppDriver driver = new AppDriver();
        Activity settings = UiSteps.openSettings(driver);
        driver.click(settings.findViewById(R.id.sl_share_app));
        AppDriver.screenshot(settings, new File("target/screenshots/share.png"));
        assertNotNull(AppDriver.findByText(settings, "朋友圈"));
        UiSteps.tapText(driver, settings, "微信好友");
        String noWeChat = settings.getString(R.string.toast_not_detected_we_chat_please_confirm_installation_and_retry);
        // The wait's result is not checked; the assertion on the toast below fails if it never
        // came.
        driver.await(() -> noWeChat.equals(UiSteps.lastToast()), java.time.Duration.ofSeconds(3));
        assertNull(AppDriver.findByText(settings, "朋友圈"));
        assertEquals(noWeChat, UiSteps.lastToast());
    }
}
