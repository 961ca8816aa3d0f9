package com.belnofen.design.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.module.user.account.bind.update.BindPhoneActivity;

/** Account management (delete the account), change the bound phone, edit the profile (nickname, area). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * Asks the backend for the user behind the token UserAccountManager holds, so a user must be
     * logged in; called anew on each poll, it shows what the server has saved.
     */
    private static String userInfo() {
        return UserSteps.http("GET", "/app-api/api/front/user/info", UserAccountManager.INSTANCE.getLoginUserInfo().getToken());
    }

    /**
     * Goes from the logged-in "Me" tab through the settings gear to the account management row,
     * returning the screen that row opens.
     */
    private static Activity accountManagement(AppDriver driver, String phone) {
        Activity home = UserSteps.loggedInMe(driver, phone);
        Activity settings = UserSteps.open(driver, home, R.id.iv_settings);
        return UserSteps.open(driver, settings, R.id.sl_account_manage);
    }

    @Test
    public void changeBoundPhoneWithBothCodes() {
        AppDriver driver = new AppDriver();
        Activity account = accountManagement(driver, "13800001001");
        driver.click(account.findViewById(R.id.sl_phone_number));
        // The phone row first asks for a confirmation, and only after it does the bind screen
        // start.
        UserSteps.tap(driver, account, account.getString(R.string.dialog_confirm));
        Activity bind = driver.followStarted(account);
        assertEquals(BindPhoneActivity.class, bind.getClass());
        driver.click(bind.findViewById(R.id.tv_get_verify_code_old));
        // A code must exist at the backend before it can be read into the field; the same holds
        // for the new number below.
        assertTrue(driver.await(() -> AppDriver.backend().smsCode("13800001001") != null, Duration.ofSeconds(5)));
        ((TextView) bind.findViewById(R.id.et_verify_code_old)).setText(AppDriver.backend().smsCode("13800001001"));
        // The old number's code moves the screen on to the new-number step, where the new phone
        // and its own code are entered.
        driver.click(bind.findViewById(R.id.tv_next));
        ((TextView) bind.findViewById(R.id.et_phone)).setText("13800001002");
        driver.click(bind.findViewById(R.id.tv_get_verify_code));
        assertTrue(driver.await(() -> AppDriver.backend().smsCode("13800001002") != null, Duration.ofSeconds(5)));
        ((TextView) bind.findViewById(R.id.et_verify_code)).setText(AppDriver.backend().smsCode("13800001002"));
        UserSteps.shot(bind, "bind_phone");
        driver.click(bind.findViewById(R.id.tv_bind));
        // The latest user info is the failure message, so a miss shows the phone the server holds.
        assertTrue(userInfo(), driver.await(() -> userInfo().contains("\"phone\":\"13800001002\""), Duration.ofSeconds(5)));
    }

    @Test
    public void deleteAccountAfterTwoConfirmations() {
        AppDriver driver = new AppDriver();
        Activity account = accountManagement(driver, "13800000901");
        driver.click(account.findViewById(R.id.sl_cancel_account));
        // Both confirmations carry the same button text, so the same tap is made twice.
        UserSteps.tap(driver, account, account.getString(R.string.dialog_confirm_cancel_account));
        UserSteps.tap(driver, account, account.getString(R.string.dialog_confirm_cancel_account));
        assertTrue(driver.await(() -> !UserAccountManager.INSTANCE.isLogin(), Duration.ofSeconds(5)));
        assertTrue(driver.await(() -> AppDriver.findByText(account, account.getString(R.string.dialog_cancel_account_success)) != null, Duration.ofSeconds(5)));
    }

    @Test
    public void editNicknameIsSaved() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800001101");
        UserSteps.tap(driver, home, "编辑资料");
        Activity profile = driver.followStarted(home);
        driver.idle(Duration.ofSeconds(1));
        UserSteps.shot(profile, "profile");
        // the screen fills the field from the server first; edit after that
        TextView nickName = profile.findViewById(R.id.et_nick_name);
        // The test expects the server's name for this user to end in the phone's last four digits:
        // 13800001101 gives 用户1101.
        assertTrue(driver.await(() -> nickName.getText().toString().equals("用户1101"), Duration.ofSeconds(15)));
        nickName.setText("新名字");
        driver.click(profile.findViewById(R.id.tv_save_change));
        assertTrue(userInfo(), driver.await(() -> userInfo().contains("\"nickname\":\"新名字\""), Duration.ofSeconds(5)));
    }

    @Test
    public void areaPickedAndSaved() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800001102");
        UserSteps.tap(driver, home, "编辑资料");
        Activity profile = driver.followStarted(home);
        TextView nickName = profile.findViewById(R.id.et_nick_name);
        assertTrue(driver.await(() -> nickName.getText().toString().equals("用户1102"), Duration.ofSeconds(15)));
        driver.click(profile.findViewById(R.id.sl_address));
        assertTrue(UserSteps.shown(profile), driver.await(() -> AppDriver.findByText(profile, "请选择地址") != null, Duration.ofSeconds(5)));
        // Confirming the picker without scrolling keeps its first entries, which the next check
        // expects to be 北京市 北京市.
        driver.click(profile.findViewById(R.id.tv_confirm));
        assertTrue(UserSteps.shown(profile), AppDriver.findByText(profile, "北京市 北京市") != null);
        driver.click(profile.findViewById(R.id.tv_save_change));
        // Both province and city must be saved, each read from a fresh user info.
        assertTrue(userInfo(), driver.await(() -> userInfo().contains("\"province\":\"北京市\"") && userInfo().contains("\"city\":\"北京市\""), Duration.ofSeconds(5)));
    }
}
