package com.belnofen.design.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.infra.storage.sp.AppSp;
import com.belnofen.design.ui.widget.NormalWidgetProvider;

/** The home-screen widget: logged out it asks for login; after the user's works list loads it shows the cached works. */
@RunWith(RobolectricTestRunner.class)
public class HomeWidgetTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void widgetFollowsLoginAndWorksList() {
        AppDriver driver = new AppDriver();
        Activity home = UiSteps.startToHome(driver);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(NormalWidgetProvider.class, R.layout.layout_app_widget);
        View widget = widgets.getViewFor(id);
        assertEquals("登录后查看最近创作的作品", text(widget, R.id.tv_empty_text));
        assertEquals(View.GONE, widget.findViewById(R.id.ll_content).getVisibility());

        home = UiSteps.loginFromHome(driver, home);
        UiSteps.tapText(driver, home, home.getString(R.string.tab_asset));
        assertTrue(driver.await(() -> !AppSp.INSTANCE.getFirstPageUserWorks().isEmpty(), Duration.ofSeconds(10)));
        widget = widgets.getViewFor(id);
        assertEquals(UserAccountManager.INSTANCE.getUserCenterInfo().getNickname(), text(widget, R.id.tv_user_name));
        assertEquals("暂无作品", text(widget, R.id.tv_empty_text));
    }
}
