/*
 * Robolectric tests that verify a user's real name in two places: the popup that a deepen design's
 * certificate step asks for, and the ID-card screen opened directly through its companion start().
 * Both enter a name and an ID number and wait for the success toast. They then ask the backend's
 * user centre whether the account now counts as verified. The popup test first checks that an ID
 * number with a wrong check character is refused on the phone.
 */
package com.belnofen.design.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.Gallery;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.module.asset.deepen.DeepenDesignTabFragment;

/**
 * (a) the real-name screen with ID-card photos, which nothing in the app starts (opened by its start()); (b) the
 * real-name popup that the certificate step of a deepen design asks for (a wrong ID number refused, then verified).
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest extends AppTest {

    @Test
    public void certificateStepAsksForRealNameAndVerifies() {
        AppDriver driver = new AppDriver();
        Activity home = LoginSteps.login(driver, UserSteps.startLoggedOut(driver), "13800001201");
        // Waits for the user centre info, from which the last checks read the real name.
        assertTrue(driver.await(() -> UserAccountManager.INSTANCE.getUserCenterInfo() != null, Duration.ofSeconds(10)));
        // 1000 points are granted on the backend before the design is generated.
        UserSteps.http("POST", "/__admin/grant?userId=" + UserSteps.userId() + "&points=1000", null);
        UserSteps.tap(driver, home, home.getString(R.string.tab_asset));
        UserSteps.tap(driver, home, "深化设计");
        // One idle second lets the deepen design tab attach before its fragment is looked up.
        driver.idle(Duration.ofSeconds(1));
        DeepenDesignTabFragment tab = UserSteps.fragment(home, DeepenDesignTabFragment.class);
        // the design's picture picked in the app's picker: the upload box, then its guide's close
        driver.click(tab.requireView().findViewById(R.id.ll_upload_2d_image));
        Gallery.pick(driver, home, home.findViewById(R.id.iv_close));
        // Picking the picture starts the design's detail screen; that start is awaited before it
        // is followed.
        assertTrue(driver.await(() -> shadowOf(home).peekNextStartedActivity() != null, Duration.ofSeconds(10)));
        Activity detail = driver.followStarted(home);
        driver.click(detail.findViewById(R.id.tv_generate_all));
        TextView cert = detail.findViewById(R.id.tv_generate_cert);
        // Up to fifteen seconds are allowed for the certificate button to read "立即生成" after
        // generating all.
        assertTrue(UserSteps.shown(detail), driver.await(() -> "立即生成".contentEquals(cert.getText()), Duration.ofSeconds(15)));
        driver.click(cert);
        // Both the prompt toast and the popup's ID field must appear, showing the certificate step
        // stopped for verification.
        assertTrue(UserSteps.shown(detail), driver.await(() -> UserSteps.toasts().contains(detail.getString(R.string.toast_please_auth_real_name_first))
                && detail.findViewById(R.id.et_id_number) != null, Duration.ofSeconds(5)));
        UserSteps.shot(detail, "real_name_popup");
        ((TextView) detail.findViewById(R.id.et_name)).setText("王小明");
        TextView id = detail.findViewById(R.id.et_id_number);
        // a number whose check character is wrong is refused on the phone: the popup stays
        id.setText("110105194912310021");
        driver.click(detail.findViewById(R.id.tv_commit));
        // UserSteps.toast gives one toast, compared exactly with the app's string for an invalid
        // mainland ID number.
        assertEquals(detail.getString(R.string.toast_please_enter_a_valid_id_number_in_chinese_mainland), UserSteps.toast());
        assertTrue(id.isShown());
        id.setText("11010519491231002X");
        driver.click(detail.findViewById(R.id.tv_commit));
        assertTrue(UserSteps.toasts().toString(), driver.await(() -> UserSteps.toasts().contains("认证完成！"), Duration.ofSeconds(5)));
        // The local user centre info must carry the entered name, and the backend must report the
        // account verified.
        assertEquals("王小明", UserAccountManager.INSTANCE.getUserCenterInfo().getRealNameAuth().getRealName());
        String center = UserSteps.http("POST", "/app-api/api/front/idnice/user/center", UserAccountManager.INSTANCE.getLoginUserInfo().getToken());
        assertTrue(center, center.contains("\"isRealNameAuthentication\":true"));
    }

    @Test
    public void idCardPhotosNameAndNumberVerify() {
        AppDriver driver = new AppDriver();
        Activity home = LoginSteps.login(driver, UserSteps.startLoggedOut(driver), "13800001202");
        // Started through the companion's start() from home, then followed to the screen it
        // launched.
        com.belnofen.design.module.user.account.auth.RealNameAuthActivity.Companion.start(home, 1, null);
        Activity auth = driver.followStarted(home);
        // each ID-card photo slot picks a photo in the app's picker and shows it
        for (int slot : new int[] {R.id.riv_id_card_front, R.id.riv_id_card_back}) {
            Gallery.pick(driver, auth, auth.findViewById(slot));
            // The view is looked up again after picking and its drawable polled, since the photo
            // is shown after the pick returns.
            android.widget.ImageView photo = auth.findViewById(slot);
            assertTrue(driver.await(() -> photo.getDrawable() != null, Duration.ofSeconds(10)));
        }
        ((TextView) auth.findViewById(R.id.et_real_name)).setText("李小红");
        ((TextView) auth.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        driver.click(auth.findViewById(R.id.tv_commit_auth));
        assertTrue(UserSteps.toasts().toString(), driver.await(() -> UserSteps.toasts().contains("认证完成！"), Duration.ofSeconds(10)));
        // A successful verification also finishes the screen.
        assertTrue(auth.isFinishing());
        String center = UserSteps.http("POST", "/app-api/api/front/idnice/user/center", UserAccountManager.INSTANCE.getLoginUserInfo().getToken());
        assertTrue(center, center.contains("\"isRealNameAuthentication\":true"));
    }
}
