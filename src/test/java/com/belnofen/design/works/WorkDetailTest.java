/*
 * Drives the owner's work detail screen through its paid and free actions. Each test makes a user
 * and a work through the API, may grant points or membership through the admin paths, logs in
 * through the app and opens the work from My works. It then taps through the screen and checks the
 * result both on screen and in the work's data read back through the API. publishScreen is the
 * shared route from a detail to the publish screen for the last three tests, and the last test
 * also watches orders and sends a WeChat answer to see which screen takes it.
 */
package com.belnofen.design.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.appmain.Steps;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.infra.base.ui.components.TISwitch;
import com.belnofen.design.module.asset.works.detail.WorkDetailActivity;
import com.belnofen.design.module.home.HomeActivity;

/** The owner's work detail, opened from My works: images, 3D and its viewer, quality, gloss, patent drawings, delete, share, publish. */
@RunWith(RobolectricTestRunner.class)
public class WorkDetailTest extends AppTest {

    /** The detail's "more" menu, "公开作品": the publish screen, with the creation experience typed in. */
    private static Activity publishScreen(AppDriver driver, Activity detail, String experience) {
        // Opens the more menu, whose "公开作品" entry is then tapped by its shown text.
        driver.click(detail.findViewById(R.id.iv_more));
        WorksSteps.tap(driver, detail, "公开作品");
        Activity publish = driver.followStarted(detail);
        assertNotNull(publish);
        // Gives the new screen a second to settle before its experience field is looked up and
        // filled.
        driver.idle(Duration.ofSeconds(1));
        // The text is set straight on the field; callers then confirm, toggle or inspect the
        // screen themselves.
        publish.<TextView>findViewById(R.id.et_experience_desc).setText(experience);
        return publish;
    }

    @Test
    public void detailShows2dThen3dNeedsPointsAndItsModelLoads() {
        AppDriver driver = new AppDriver();
        String[] user = WorksSteps.apiUser("13900003001");
        WorksSteps.apiWork(user, "竹节笔筒", "竹节造型的笔筒");
        Activity home = WorksSteps.homeLoggedIn(driver, "13900003001");
        Activity detail = WorksSteps.openOwnWork(driver, home, "竹节笔筒");
        // The 2D image arrives asynchronously, so the test waits up to ten seconds for a drawable
        // instead of checking at once.
        assertTrue(driver.await(() -> detail.<ImageView>findViewById(R.id.iv_2d_result).getDrawable() != null, Duration.ofSeconds(10)));
        AppDriver.screenshot(detail, new File("target/screenshots/works-detail-2d.png"));

        // the 2D work used up the points: the 3D answer is 6666 and the app offers to buy points
        WorksSteps.tapSlow(driver, detail.findViewById(R.id.tv_generate_3d));
        assertTrue(WorksSteps.shows(driver, detail, "积分不足"));
        // Dismisses the points dialog with its later button, leaving the detail on top for the
        // second try.
        WorksSteps.tap(driver, detail, "稍后操作");

        // With thirty points granted, the second tap succeeds and the app moves on to Home, which
        // followWhenStarted picks up.
        WorksSteps.admin("/__admin/grant?userId=" + user[0] + "&points=30");
        WorksSteps.tapSlow(driver, detail.findViewById(R.id.tv_generate_3d));
        Activity works = WorksSteps.followWhenStarted(driver, detail);
        assertEquals(HomeActivity.class, works.getClass());
        // The 3D result is checked on a detail reopened from that new Home's list, not on the
        // first detail.
        Activity detail3d = WorksSteps.openOwnWork(driver, works, "竹节笔筒");
        // the model is downloaded and shown in the scene view
        io.github.sceneview.SceneView scene = detail3d.findViewById(R.id.sceneView);
        // The scene gets child nodes only once a model has been loaded into it; the last toast
        // goes into the failure message to show why it did not.
        assertTrue("toast: " + WorksSteps.lastToast(), driver.await(() -> !scene.getChildNodes().isEmpty(), Duration.ofSeconds(10)));
        assertEquals(View.VISIBLE, detail3d.findViewById(R.id.mcv_model).getVisibility());
        AppDriver.screenshot(detail3d, new File("target/screenshots/works-detail-3d.png"));
    }

    @Test
    public void vipRaisesTheModelQualityAndGlossIsGenerated() {
        AppDriver driver = new AppDriver();
        String[] user = WorksSteps.apiUser("13900003101");
        int ideaId = WorksSteps.apiWork(user, "陶瓷茶杯", "简约陶瓷茶杯");
        // Points and memberLevel=2 are granted together, and the 3D model is made through the API,
        // so the detail opens with a model whose quality can be raised.
        WorksSteps.admin("/__admin/grant?userId=" + user[0] + "&points=70&memberLevel=2");
        WorksSteps.api("/app-api/api/front/idea/product/generate3D", user[1], "{\"ideaId\":" + ideaId + "}");
        Activity home = WorksSteps.homeLoggedIn(driver, "13900003101");
        Activity detail = WorksSteps.openOwnWork(driver, home, "陶瓷茶杯");

        // quality: the VIP choice regenerates the model at the higher quality
        View quality = detail.findViewById(R.id.include_3d_show);
        driver.click(quality.findViewById(R.id.cl_work_quality));
        androidx.recyclerview.widget.RecyclerView choices = quality.findViewById(R.id.rv_update_quality_type);
        // The list is laid out first so that getChildAt returns rows; row 1 is the second quality
        // choice.
        WorksSteps.layOut(choices);
        driver.click(choices.getChildAt(1));
        TextView shown = quality.findViewById(R.id.layout_work_quality).findViewById(R.id.tv_quality);
        // Waits on the server until the model's fileAttr reads 2, then checks the shown label
        // separately, so a label change alone does not pass the test.
        assertTrue("toast: " + WorksSteps.lastToast(), driver.await(() -> WorksSteps.apiDetail(user, ideaId)
                .getAsJsonObject("threeDModel").get("fileAttr").getAsInt() == 2, Duration.ofSeconds(10)));
        assertTrue(driver.await(() -> "高清画质".equals(shown.getText().toString()), Duration.ofSeconds(10)));

        // gloss: the bloom image is generated and shown
        WorksSteps.tapSlow(driver, detail.findViewById(R.id.tv_generate_product_image));
        TextView bloomStatus = detail.findViewById(R.id.include_bloom).findViewById(R.id.tv_legend_status);
        assertTrue("toast: " + WorksSteps.lastToast(), driver.await(() -> "已生成".equals(bloomStatus.getText().toString()), Duration.ofSeconds(10)));
        // After the gloss image is generated the generate button is expected to be hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_generate_product_image).getVisibility());
    }

    @Test
    public void patentDrawingsAreMadeThenTheDeletedWorkLeavesMyWorks() {
        AppDriver driver = new AppDriver();
        String[] user = WorksSteps.apiUser("13900003201");
        int ideaId = WorksSteps.apiWork(user, "木质台钟", "胡桃木台钟");
        WorksSteps.admin("/__admin/grant?userId=" + user[0] + "&points=20");
        Activity home = WorksSteps.homeLoggedIn(driver, "13900003201");
        Activity detail = WorksSteps.openOwnWork(driver, home, "木质台钟");

        WorksSteps.tapSlow(driver, detail.findViewById(R.id.ll_patent_apply));
        assertTrue("toast: " + WorksSteps.lastToast(), driver.await(() ->
                "已生成".equals(detail.<TextView>findViewById(R.id.tv_patent_apply_remark).getText().toString()), Duration.ofSeconds(10)));
        // Cross-checks the screen's remark against the server's patentProductImageGenerateStatus.
        assertEquals("success", WorksSteps.apiDetail(user, ideaId).get("patentProductImageGenerateStatus").getAsString());

        driver.click(detail.findViewById(R.id.iv_more));
        WorksSteps.tap(driver, detail, "删除作品");
        // Two taps: the menu's delete entry, then the button of the dialog it opens.
        WorksSteps.tap(driver, detail, "删除");
        // Waiting on isFinishing keeps the next check from running while the detail is still in
        // front.
        assertTrue(driver.await(detail::isFinishing, Duration.ofSeconds(10)));
        // home is the Home opened at login; with the user's only work deleted, its list shows the
        // empty message.
        assertTrue(WorksSteps.shows(driver, home, "您还没有创造出任何作品"));
    }

    @Test
    public void shareShowsThePosterWithItsQrCodeAndPublishMakesTheWorkPublic() {
        AppDriver driver = new AppDriver();
        String[] user = WorksSteps.apiUser("13900003401");
        int ideaId = WorksSteps.apiWork(user, "折纸灯罩", "折纸造型的灯罩");
        // Unlike the WeChat test, where publishing first offers a paid certificate, the work is
        // certified here through the API before the app opens it.
        WorksSteps.certify(user, ideaId);
        Activity home = WorksSteps.homeLoggedIn(driver, "13900003401");
        Activity detail = WorksSteps.openOwnWork(driver, home, "折纸灯罩");

        driver.click(detail.findViewById(R.id.iv_share));
        assertTrue("toasts: " + WorksSteps.toasts(), WorksSteps.shows(driver, detail, detail.getString(R.string.ui_share_to)));
        ImageView qr = detail.getWindow().getDecorView().findViewById(R.id.riv_qr_code);
        assertNotNull(qr);
        // The QR image may be set after the popup shows, so the test waits for a drawable.
        assertTrue(driver.await(() -> qr.getDrawable() != null, Duration.ofSeconds(10)));
        AppDriver.screenshot(detail, new File("target/screenshots/works-detail-share.png"));
        // Back dismisses the share popup before the publish route opens the more menu again.
        detail.onBackPressed();
        driver.idle(Duration.ofSeconds(1));

        Activity publish = publishScreen(driver, detail, "从折纸得到的灵感");
        // Toggles the remake switch, which the later check expects to read allowRemake 1.
        WorksSteps.touch(driver, publish.findViewById(R.id.switch_allow_remake));
        driver.click(publish.findViewById(R.id.tv_confirm));
        com.google.gson.JsonObject work = WorksSteps.apiDetail(user, ideaId);
        // Publishing is confirmed by polling the server until isPublic reads 1; the remake flag
        // and experience are then read from a fresh fetch.
        assertTrue("toasts: " + WorksSteps.toasts(), driver.await(() -> WorksSteps.apiDetail(user, ideaId).get("isPublic").getAsInt() == 1, Duration.ofSeconds(10)));
        work = WorksSteps.apiDetail(user, ideaId);
        assertEquals(1, work.get("allowRemake").getAsInt());
        assertEquals("从折纸得到的灵感", work.get("creationExperience").getAsString());
    }

    /** The publish screen lays its switches out at 44 x 24 dp: a checked one draws its track and thumb inside that width, the thumb at the right end. */
    @Test
    public void publishScreenDrawsItsCheckedSwitchInsideItsBounds() {
        AppDriver driver = new AppDriver();
        String[] user = WorksSteps.apiUser("13900003601");
        WorksSteps.apiWork(user, "竹编灯笼", "竹编造型的灯笼");
        Activity home = WorksSteps.homeLoggedIn(driver, "13900003601");
        Activity detail = WorksSteps.openOwnWork(driver, home, "竹编灯笼");
        Activity publish = publishScreen(driver, detail, "竹子的纹理");
        TISwitch open = publish.findViewById(R.id.switch_public);
        // The public switch is expected to start checked, the state whose drawing is checked
        // below.
        assertTrue(open.isChecked());
        List<RectF> drawn = new ArrayList<>();
        // A Canvas subclass records each rounded rectangle the switch draws and draws nothing;
        // each is copied, since the same RectF object could be passed again for the next shape.
        open.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                drawn.add(new RectF(rect));
            }
        });
        int width = open.getWidth();
        assertFalse(drawn.isEmpty());
        // Every recorded rectangle must lie within 0 and the switch's own width in its local
        // coordinates.
        for (RectF r : drawn) assertTrue(r + " in a switch " + width + " wide", r.left >= 0 && r.right <= width);
        // The last rectangle drawn is taken as the thumb: for a switch 44 px wide its right edge
        // must pass 33, the right quarter.
        assertTrue("thumb " + drawn.get(drawn.size() - 1), drawn.get(drawn.size() - 1).right > width * 3 / 4f);
    }

    /** A certificate bought by WeChat while publishing: WeChat's answer is the publish screen's; the detail under it stays. */
    @Test
    public void weChatAnswerToThePublishPaymentLeavesTheDetailAlone() {
        AppDriver driver = new AppDriver();
        String[] user = WorksSteps.apiUser("13900003501");
        int ideaId = WorksSteps.apiWork(user, "藤编果篮", "藤编造型的果篮");
        // Real-name authentication is done through the API first, so the user centre the app loads
        // later carries it.
        WorksSteps.api("/app-api/api/front/idea/product/realName/authentication", user[1], "{\"name\":\"张三\",\"idCard\":\"11010519491231002X\"}");
        UserAccountManager.INSTANCE.clearLoginInfo(); // an earlier test's user would load its own centre over this one's
        Activity home = WorksSteps.homeLoggedIn(driver, "13900003501");
        WorksSteps.tab(driver, home, home.getString(R.string.tab_user)); // "Me" loads the user's centre, with the real name
        // Waits until the user centre and its real-name entry are loaded, so the publish screen
        // opened next sees them.
        assertTrue(driver.await(() -> UserAccountManager.INSTANCE.getUserCenterInfo() != null
                && UserAccountManager.INSTANCE.getUserCenterInfo().getRealNameAuth() != null, Duration.ofSeconds(10)));
        Activity detail = WorksSteps.openOwnWork(driver, home, "藤编果篮");
        Activity publish = publishScreen(driver, detail, "藤条的手感");
        driver.click(publish.findViewById(R.id.tv_confirm));
        assertTrue("toasts: " + WorksSteps.toasts(), WorksSteps.shows(driver, publish, "存证并公开"));
        WorksSteps.tap(driver, publish, "存证并公开"); // WeChat is the popup's preselected way to pay
        int id = Integer.parseInt(user[0]);
        // Steps.orders rows differ from UserSteps.orders: here index 0 is the order number, 1 the
        // pay channel and 4 the price.
        assertTrue(driver.await(() -> Steps.orders(id).size() == 1, Duration.ofSeconds(10)));
        Object[] order = Steps.orders(id).get(0);
        assertEquals("weixin", order[1]);
        assertEquals("the publishing price the popup shows, for a user who is no member", "69.00", order[4]);
        String orderNo = (String) order[0];
        // Pays the order through the admin path before WeChat's answer is sent to the app.
        WorksSteps.admin("/__admin/pay?orderNo=" + orderNo);
        // WeChat answers once the app has asked it, that is once the app holds the order's number
        Object model = ((com.belnofen.design.infra.base.ui.TIBaseFragment) ((androidx.fragment.app.FragmentActivity) publish)
                .getSupportFragmentManager().getFragments().get(0)).getViewModel();
        // The view model of the publish screen's first fragment keeps lastOrderNo; reading that
        // field by reflection tells when the app has asked WeChat to pay.
        assertTrue(driver.await(() -> orderNo.equals(AppDriver.field(model, "lastOrderNo")), Duration.ofSeconds(10)));

        Steps.weChatReturns(driver, 0);
        assertTrue("toasts: " + WorksSteps.toasts(), driver.await(() -> WorksSteps.apiDetail(user, ideaId).get("isPublic").getAsInt() == 1, Duration.ofSeconds(10)));
        // For three seconds, neither may the detail finish nor may it be the one that starts the
        // payment result screen; the answer belongs to the publish screen.
        assertFalse(driver.await(() -> detail.isFinishing()
                || com.belnofen.design.module.pay.result.PayResultActivity.class.getName().equals(Steps.nextStarted(detail)), Duration.ofSeconds(3)));
    }
}
