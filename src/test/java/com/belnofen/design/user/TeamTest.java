/*
 * Robolectric test in which a user granted member level 4 on the backend opens team management
 * from Settings. There the user adds a sub-account with a name, a phone and the shared-points
 * type, then saves. It passes once UserSteps.subAccountPhones lists the new phone for the owner.
 */
package com.belnofen.design.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.module.user.team.eidt.EditSubAccountActivity;
import com.belnofen.design.module.user.team.list.TeamManageActivity;

/** An enterprise member adds a sub-account (shared points) from Settings -> team management. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest extends AppTest {

    @Test
    public void enterpriseOwnerAddsSubAccount() {
        AppDriver driver = new AppDriver();
        Activity home = LoginSteps.login(driver, driver.startToHome(), "13800006201");
        // The owner's id is read right after login and used both for the grant and for the final
        // backend check.
        int owner = UserSteps.userId();
        UserSteps.http("POST", "/__admin/grant?userId=" + owner + "&memberLevel=4", null);
        UserSteps.tap(driver, home, home.getString(R.string.tab_user));
        driver.idle(Duration.ofSeconds(1));
        Activity settings = UserSteps.open(driver, home, R.id.iv_settings);
        // The team management row must be visible in Settings after the level-4 grant.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.sl_team_manage).getVisibility());
        Activity team = UserSteps.open(driver, settings, R.id.sl_team_manage);
        assertEquals(TeamManageActivity.class, team.getClass());
        UserSteps.tap(driver, team, team.getString(R.string.user_add_sub_account));
        Activity edit = driver.followStarted(team);
        assertEquals(EditSubAccountActivity.class, edit.getClass());
        ((TextView) edit.findViewById(R.id.et_account_name)).setText("设计师小王");
        ((TextView) edit.findViewById(R.id.et_phone)).setText("13800006202");
        // The shared-points type is picked before saving.
        driver.click(edit.findViewById(R.id.ll_type_share));
        driver.click(edit.findViewById(R.id.tv_save));
        // Success is judged on the backend's sub-account list, not on the screen; the toasts are
        // printed on failure.
        assertTrue(UserSteps.toasts().toString(), driver.await(() -> UserSteps.subAccountPhones(owner).contains("13800006202"), Duration.ofSeconds(5)));
    }
}
