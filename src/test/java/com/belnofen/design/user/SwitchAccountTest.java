/*
 * Robolectric test of switching from a personal account to an enterprise sub-account. An
 * enterprise account, set up wholly through backend HTTP calls, adds the phone as its sub-account.
 * The app then logs that phone in and switches through Settings. Success is checked on the switch
 * list, in a toast, in UserAccountManager's user centre info and in the Me tab's name label.
 */
package com.belnofen.design.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.module.settings.account.switch_.SwitchAccountActivity;

/** A person with a personal account and an enterprise sub-account switches between them from Settings. */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest extends AppTest {

    /** An enterprise (logged in on the backend's own paths, not in the app) makes the phone one of its sub-accounts. */
    private static void enterpriseAddsSubAccount(String ownerPhone, String subPhone, String subName) {
        UserSteps.http("POST", "/app-api/api/front/login/send/code?phone=" + ownerPhone, null);
        // The captcha is read from AppDriver.backend().smsCode for the same phone, so the
        // send/code call must come first.
        String login = UserSteps.http("POST", "/app-api/api/front/login/mobile/captcha?phone=" + ownerPhone + "&captcha="
                + AppDriver.backend().smsCode(ownerPhone), null);
        Matcher token = Pattern.compile("\"token\":\"([^\"]+)\"").matcher(login);
        Matcher id = Pattern.compile("\"id\":(\\d+)").matcher(login);
        // The regexes take the first "token" string and the first "id" number in the login reply;
        // both must be found or the reply is printed.
        assertTrue(login, token.find() && id.find());
        // Member level 4 is granted to the owner before the sub-account is added.
        UserSteps.http("POST", "/__admin/grant?userId=" + id.group(1) + "&memberLevel=4", null);
        String added = UserSteps.http("POST", "/app-api/api/front/idnice/enterprise/sub-account/add?mobile=" + subPhone + "&subName="
                + java.net.URLEncoder.encode(subName, java.nio.charset.StandardCharsets.UTF_8) + "&shareIntegralSwitch=1", token.group(1));
        // A reply without code 200 fails with the whole reply as the message.
        assertTrue(added, added.contains("\"code\":200"));
    }

    @Test
    public void personalUserSwitchesToTheEnterpriseSubAccount() {
        enterpriseAddsSubAccount("13800001301", "13800001302", "设计师小李");
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800001302");
        // The name label is taken once from the personal centre fragment and polled later, so the
        // last check sees the same view change after the switch.
        TextView name = UserSteps.fragment(home, com.belnofen.design.module.user.center.PersonalCenterFragment.class).requireView().findViewById(R.id.tv_user_name);
        assertTrue(name.getText() + "\n" + UserSteps.shown(home), driver.await(() -> name.getText().toString().equals("用户1302"), Duration.ofSeconds(5)));
        Activity settings = UserSteps.open(driver, home, R.id.iv_settings);
        Activity switcher = UserSteps.open(driver, settings, R.id.sl_switch_account);
        assertEquals(SwitchAccountActivity.class, switcher.getClass());
        RecyclerView accounts = switcher.findViewById(R.id.rv_account);
        assertTrue(driver.await(() -> AppDriver.findByText(switcher, "企业子账号") != null, Duration.ofSeconds(5)));
        // Exactly two rows: the personal account and the enterprise sub-account.
        assertEquals(2, accounts.getAdapter().getItemCount());
        UserSteps.shot(switcher, "switch_account");
        UserSteps.tap(driver, switcher, "设计师小李");
        assertTrue(UserSteps.toasts().toString(), driver.await(() -> UserSteps.toasts().contains("已切换到：企业子账号"), Duration.ofSeconds(5)));
        assertTrue(driver.await(() -> "设计师小李".equals(UserAccountManager.INSTANCE.getUserCenterInfo().getNickname()), Duration.ofSeconds(5)));
        assertTrue(driver.await(() -> name.getText().toString().equals("设计师小李"), Duration.ofSeconds(5)));
    }
}
