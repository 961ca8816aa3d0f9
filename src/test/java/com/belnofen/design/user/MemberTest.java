/*
 * Robolectric tests of the member centre reached from the Me tab: its header and packages, buying
 * points, the benefits and orders pages, ending an auto-renew contract and asking for an invoice.
 * Setup the UI cannot do is sent straight to the backend through UserSteps.http and the /__admin
 * paths: granting a member level, signing a subscription, marking an order paid. Each test then
 * checks the screens and, where it matters, the backend's own answer. Order rows come from
 * UserSteps.orders, keyed by the id UserSteps.userId returns while logged in.
 */
package com.belnofen.design.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.belnofen.design.module.user.info.member.MemberCenterActivity;
import com.belnofen.design.module.user.info.points.BuyPointsActivity;

/** The member centre; buying points creates an order that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest extends AppTest {

    @Test
    public void memberCentreShowsUserAndPackages() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800005101");
        Activity centre = UserSteps.open(driver, home, R.id.cl_member_status);
        assertEquals(MemberCenterActivity.class, centre.getClass());
        UserSteps.shot(centre, "member_centre");
        // The expected name ends with the same four digits as the phone this test logs in with.
        assertEquals("用户5101", ((TextView) centre.findViewById(R.id.tv_user_name)).getText().toString());
        assertNotNull(AppDriver.findByText(centre, "个人会员"));
        androidx.recyclerview.widget.RecyclerView packages = centre.findViewById(R.id.rv_member_package);
        // The packages arrive after the screen opens, so the adapter count is polled; a count
        // still zero after five seconds fails the test.
        assertTrue(driver.await(() -> packages.getAdapter().getItemCount() > 0, Duration.ofSeconds(5)));
    }

    @Test
    public void buyPointsLeavesOrderUnpaid() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        home = LoginSteps.login(driver, home, "13800005401");
        // The member level is granted between logging in and opening the Me tab, so the tab's
        // first load already sees level 2.
        UserSteps.http("POST", "/__admin/grant?userId=" + UserSteps.userId() + "&memberLevel=2", null);
        UserSteps.tap(driver, home, home.getString(R.string.tab_user));
        // One second of idle time lets the tab's data load before the member status row is
        // clicked.
        driver.idle(Duration.ofSeconds(1));
        Activity centre = UserSteps.open(driver, home, R.id.cl_member_status);
        Activity buy = UserSteps.open(driver, centre, R.id.ll_user_points);
        assertEquals(BuyPointsActivity.class, buy.getClass());
        UserSteps.shot(buy, "buy_points");
        // The id is read into a local before the lambdas below use it, since a lambda only
        // captures effectively final values.
        int user = UserSteps.userId();
        // The packages load after the screen opens; tapping "100" before it exists would find
        // nothing.
        assertTrue(driver.await(() -> AppDriver.findByText(buy, "100") != null, Duration.ofSeconds(5)));
        UserSteps.tap(driver, buy, "100");
        // A payment option is picked before the buy button is pressed.
        driver.click(buy.findViewById(R.id.ll_ali_pay));
        driver.click(buy.findViewById(R.id.tv_buy_points));
        assertTrue(driver.await(() -> !UserSteps.orders(user).isEmpty(), Duration.ofSeconds(5)));
        // The condition never holds, so this only lets two more seconds of app time run before the
        // order row is read.
        driver.await(() -> false, Duration.ofSeconds(2));
        Object[] order = UserSteps.orders(user).get(0);
        // Each row from UserSteps.orders is an Object[]; its first two cells must be 2 and false,
        // which the class comment reads as an order left unpaid. Cell 2 holds the order number, as
        // the invoice test uses it.
        assertEquals(2, order[0]);
        assertEquals(false, order[1]);
        // Prints the toasts and the next started screen to the test log; nothing is asserted on
        // them.
        System.out.println("BUY toasts " + UserSteps.toasts() + " next " + driver.followStarted(buy));
    }

    /** The benefits comparison and the (empty, nothing paid) member orders. */
    @Test
    public void benefitsAndOrdersPages() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800005201");
        Activity centre = UserSteps.open(driver, home, R.id.cl_member_status);
        Activity benefits = UserSteps.open(driver, centre, R.id.ll_member_benefits);
        assertNotNull(AppDriver.findByText(benefits, "会员权益对比"));
        Activity orders = UserSteps.open(driver, centre, R.id.tv_member_order);
        assertNotNull(AppDriver.findByText(orders, "会员订单"));
        assertTrue(driver.await(() -> AppDriver.findByText(orders, "暂无数据") != null, Duration.ofSeconds(5)));
    }

    /** The auto-renew order's page ("Me" → 我的订单): "再想想" keeps the contract, "确定取消" ends it. */
    @Test
    public void unsubscribeDialogButtonsDoWhatTheySay() {
        AppDriver driver = new AppDriver();
        Activity home = LoginSteps.login(driver, driver.startToHome(), "13800005301");
        // The subscription is signed and paid on the backend, not in the app, so the test starts
        // from an active auto-renew contract with no payment screen.
        String token = com.belnofen.design.common.UserAccountManager.INSTANCE.getLoginUserInfo().getToken();
        String signed = com.belnofen.design.infra.Api.http("POST", "/app-api/api/front/wx/subscription/pay/sign", "{\"productId\":2}", token);
        // The order number is read from data.orderNo of the signing reply and then marked paid
        // through the admin path.
        String orderNo = com.google.gson.JsonParser.parseString(signed).getAsJsonObject().getAsJsonObject("data").get("orderNo").getAsString();
        UserSteps.http("POST", "/__admin/pay?orderNo=" + orderNo, null);
        UserSteps.tap(driver, home, home.getString(R.string.tab_user));
        // The user centre info is filled in asynchronously; up to ten seconds are allowed for it
        // to load and report the subscription.
        assertTrue(driver.await(() -> com.belnofen.design.common.UserAccountManager.INSTANCE.getUserCenterInfo() != null
                && com.belnofen.design.common.UserAccountManager.INSTANCE.getUserCenterInfo().isSubscribe(), Duration.ofSeconds(10)));
        UserSteps.tap(driver, home, "我的订单");
        Activity orders = driver.followStarted(home);
        // The unsubscribe instructions link is awaited because the orders list fills in after the
        // screen starts.
        assertTrue(driver.await(() -> orders.findViewById(R.id.tv_unsub_instr) != null && orders.findViewById(R.id.tv_unsub_instr).isShown(), Duration.ofSeconds(10)));
        Activity intro = UserSteps.open(driver, orders, R.id.tv_unsub_instr);

        driver.click(intro.findViewById(R.id.tv_unsubscribe));
        assertTrue(driver.await(() -> AppDriver.findByText(intro, "再想想") != null, Duration.ofSeconds(5)));
        UserSteps.tap(driver, intro, "再想想");
        // await returns false when its condition never holds, so a screen still open after two
        // seconds shows that "再想想" left it in place.
        assertFalse(driver.await(intro::isFinishing, Duration.ofSeconds(2)));
        // The backend must still report the subscription, so the first dialog sent no
        // cancellation.
        assertTrue(isSubscribed(token));

        driver.click(intro.findViewById(R.id.tv_unsubscribe));
        assertTrue(driver.await(() -> AppDriver.findByText(intro, "确定取消") != null, Duration.ofSeconds(5)));
        UserSteps.tap(driver, intro, "确定取消");
        // Up to ten seconds cover the cancellation request and the screen closing; the toasts are
        // printed if it fails.
        assertTrue(UserSteps.toasts().toString(), driver.await(intro::isFinishing, Duration.ofSeconds(10)));
        assertTrue(UserSteps.toasts().contains("解约成功"));
        assertFalse(isSubscribed(token));
    }

    /**
     * Asks the backend's user centre with the given token and reads data.isSubscribe; if data or
     * isSubscribe is absent, Gson yields null and this throws instead of returning false.
     */
    private static boolean isSubscribed(String token) {
        return com.google.gson.JsonParser.parseString(UserSteps.http("POST", "/app-api/api/front/idnice/user/center", token))
                .getAsJsonObject().getAsJsonObject("data").get("isSubscribe").getAsBoolean();
    }

    /** A paid enterprise order's invoice, asked for from the member orders with the special type's fields, reaches the backend. */
    @Test
    public void paidEnterpriseOrderGetsInvoiceRequest() {
        AppDriver driver = new AppDriver();
        Activity home = UserSteps.loggedInMe(driver, "13800005302");
        Activity centre = UserSteps.open(driver, home, R.id.cl_member_status);
        UserSteps.tap(driver, centre, "企业会员");
        // The open button of the enterprise tab is awaited after the tab switch, before it is
        // clicked.
        assertTrue(driver.await(() -> centre.findViewById(R.id.tv_open_enterprise_member).isShown(), Duration.ofSeconds(5)));
        Activity cashier = UserSteps.open(driver, centre, R.id.tv_open_enterprise_member);
        driver.click(cashier.findViewById(R.id.tv_pay_now));
        int user = UserSteps.userId();
        // Pressing pay creates the order on the backend; the test waits for that row, not for any
        // screen.
        assertTrue(driver.await(() -> !UserSteps.orders(user).isEmpty(), Duration.ofSeconds(8)));
        // Cell 2 of the order row is the order number, passed to the admin pay path so the order
        // is paid before the orders page loads.
        UserSteps.http("POST", "/__admin/pay?orderNo=" + UserSteps.orders(user).get(0)[2], null);
        Activity orders = UserSteps.open(driver, centre, R.id.tv_member_order);
        // The invoice button is looked for once the orders page has loaded; on failure the
        // assertion prints what the screen shows.
        assertTrue(UserSteps.shown(orders), driver.await(() -> AppDriver.findByText(orders, "开具发票") != null, Duration.ofSeconds(5)));
        UserSteps.tap(driver, orders, "开具发票");
        Activity form = driver.followStarted(orders);
        // The special invoice type is picked first, so the fields set below are those that type
        // asks for.
        UserSteps.tap(driver, form, form.getString(R.string.user_invoice_type_special));
        ((TextView) form.findViewById(R.id.et_company_name)).setText("杭州造物设计有限公司");
        ((TextView) form.findViewById(R.id.et_tax_id_number)).setText("91330100MA2KXXXX1A");
        ((TextView) form.findViewById(R.id.et_address)).setText("杭州市西湖区文三路1号");
        ((TextView) form.findViewById(R.id.et_phone)).setText("057188880000");
        ((TextView) form.findViewById(R.id.et_deposit_bank)).setText("招商银行杭州分行");
        ((TextView) form.findViewById(R.id.et_bank_account_number)).setText("571900000000001");
        ((TextView) form.findViewById(R.id.et_email)).setText("finance@example.com");
        driver.click(form.findViewById(R.id.tv_confirm));
        assertTrue(UserSteps.toasts().toString(), driver.await(() -> UserSteps.toasts().contains("申请成功"), Duration.ofSeconds(5)));
        String list = UserSteps.http("POST", "/app-api/api/front/idea/member/invoice/available-order/list",
                com.belnofen.design.common.UserAccountManager.INSTANCE.getLoginUserInfo().getToken());
        // invoiceStatus 1 in the available-order list is how the backend shows that the request
        // arrived.
        assertTrue(list, list.contains("\"invoiceStatus\":1"));
    }
}
