/*
 * Places the app's home-screen widget through Robolectric's widget manager and checks how it
 * follows the account and the cached works list. Logged out, the widget shows a login prompt and
 * hides its content. Once a user logs in and opens the Assets tab, the first page of works is
 * cached in AppSp, and the widget shows that user's nickname, avatar and works. Each check
 * re-reads the widget view after the app has had time to update it. The last test creates a work
 * over HTTP before logging in, so the widget has one row to click, and that row opens the work's
 * detail page.
 */
package com.belnofen.design.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.infra.storage.sp.AppSp;
import com.belnofen.design.ui.widget.NormalWidgetProvider;

/** The home-screen widget: logged out it asks for login; after the user's works list loads it shows the user's avatar and the cached works; a work opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetTest extends AppTest {

    /**
     * Returns the text of a TextView found in the widget's view; it expects the id to exist and to
     * be a TextView.
     */
    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void widgetFollowsLoginAndWorksList() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.startToHome(driver);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Binds a widget of the app's provider with its layout and returns the id used to read its
        // view back.
        int id = widgets.createWidget(NormalWidgetProvider.class, R.layout.layout_app_widget);
        View widget = widgets.getViewFor(id);
        assertEquals("登录后查看最近创作的作品", text(widget, R.id.tv_empty_text));
        // Logged out, the content area is GONE and only the empty text shows.
        assertEquals(View.GONE, widget.findViewById(R.id.ll_content).getVisibility());

        home = UiSteps.loginFromHome(driver, home);
        // Opening the Assets tab is what loads the user's works, and the widget reads those works
        // from the AppSp cache.
        UiSteps.tapText(driver, home, home.getString(R.string.tab_asset));
        // Polls for up to 10 seconds until the cached first page is not empty.
        assertTrue(driver.await(() -> !AppSp.INSTANCE.getFirstPageUserWorks().isEmpty(), Duration.ofSeconds(10)));
        // Fetched again so that the assertions read the widget as the app last updated it.
        widget = widgets.getViewFor(id);
        assertEquals(UserAccountManager.INSTANCE.getUserCenterInfo().getNickname(), text(widget, R.id.tv_user_name));
        // A newly signed-up user has no works, so the empty text changes from the login prompt to
        // "暂无作品".
        assertEquals("暂无作品", text(widget, R.id.tv_empty_text));
    }

    @Test
    public void widgetShowsTheLoggedInUsersAvatar() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.startToHome(driver);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(NormalWidgetProvider.class, R.layout.layout_app_widget);
        ImageView avatar = widgets.getViewFor(id).findViewById(R.id.iv_user_avatar);
        // The layout's own placeholder is not a BitmapDrawable, so a bitmap shows only after the
        // avatar has loaded.
        assertFalse("the layout's placeholder", avatar.getDrawable() instanceof BitmapDrawable);

        home = UiSteps.loginFromHome(driver, home);
        UiSteps.tapText(driver, home, home.getString(R.string.tab_asset));
        // The "暂无作品" text shows the widget has been updated for the logged-in user before the
        // avatar is checked.
        assertTrue(driver.await(() -> "暂无作品".equals(text(widgets.getViewFor(id), R.id.tv_empty_text)), Duration.ofSeconds(10)));
        ImageView shown = widgets.getViewFor(id).findViewById(R.id.iv_user_avatar);
        assertTrue("avatar: " + shown.getDrawable(), driver.await(() -> shown.getDrawable() instanceof BitmapDrawable, Duration.ofSeconds(10)));
        // The loaded avatar bitmap is expected to be 100 pixels wide.
        assertEquals(100, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth()); // the avatar as loaded for the widget
    }

    @Test
    public void widgetShowsCachedWorksAndOpensOne() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.startToHome(driver);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(NormalWidgetProvider.class, R.layout.layout_app_widget);
        // The user already has a work, made as the app makes one: points granted, then a 2D generation.
        String phone = UiSteps.freshPhone();
        // Signs up and grants points through HTTP, not the UI, so the work exists on the backend
        // before the app logs in as this phone.
        com.google.gson.JsonObject user = UiSteps.signUp(phone);
        UiSteps.admin("/__admin/grant?userId=" + user.get("id").getAsInt() + "&points=100");
        // The generate response is kept because its data field is the new work's idea id, which
        // the detail page must receive.
        String made = UiSteps.http("/api/front/idea/product/generate", "{\"productName\":\"木质台灯\",\"productDesc\":\"一盏木质台灯\"}", user.get("token").getAsString());
        Activity next = com.belnofen.design.user.LoginSteps.login(driver, home, phone);
        UiSteps.tapText(driver, next, next.getString(R.string.tab_asset));
        // On timeout, the assertion message shows the cached works so the failure can be read.
        assertTrue(AppSp.INSTANCE.getFirstPageUserWorks(),
                driver.await(() -> text(widgets.getViewFor(id), R.id.tv_work_1).length() > 0, Duration.ofSeconds(10)));
        View widget = widgets.getViewFor(id);
        assertEquals("木质台灯", text(widget, R.id.tv_work_1));
        assertEquals(View.GONE, widget.findViewById(R.id.tv_empty_text).getVisibility());
        // With one work, the second slot stays INVISIBLE and not GONE.
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.item_2).getVisibility());
        widget.findViewById(R.id.item_1).performClick();
        Activity detail = driver.followStarted(next);
        assertEquals(com.belnofen.design.module.asset.works.detail.WorkDetailActivity.class, detail.getClass());
        // The detail activity gets the idea id as the "ideaId" extra; -1 is the default if the
        // extra is missing.
        assertEquals(com.google.gson.JsonParser.parseString(made).getAsJsonObject().get("data").getAsInt(), detail.getIntent().getIntExtra("ideaId", -1));
    }
}
