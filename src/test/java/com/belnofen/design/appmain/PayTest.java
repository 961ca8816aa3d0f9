package com.belnofen.design.appmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.R;
import com.belnofen.design.module.pay.result.PayResultActivity;

/**
 * Paying a membership package at the cashier (opened by a pushed "/buy/vip", package 3 "VIP年卡", 398 yuan,
 * or from the member centre).
 * Alipay and WeChat are the real SDKs with neither app here: nothing is ever paid by them. WeChat's answer comes back the
 * way the WeChat app sends it, to WXPayEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTest {

    private static Activity payAt(AppDriver driver, String phone, int payRow) {
        Activity cashier = Steps.cashierFromVipPush(driver, phone, 3);
        Steps.awaitText(driver, cashier, "398");
        if (payRow != 0) driver.click(cashier.findViewById(payRow));
        AppDriver.screenshot(cashier, new File("target/screenshots/pay_cashier.png"));
        driver.click(cashier.findViewById(R.id.tv_pay_now));
        int user = Steps.userId();
        assertTrue(driver.await(() -> Steps.orders(user).size() == 1, Duration.ofSeconds(8)));
        return cashier;
    }

    private static Activity result(AppDriver driver, Activity cashier) {
        assertTrue(driver.await(() -> PayResultActivity.class.getName().equals(Steps.nextStarted(cashier)), Duration.ofSeconds(10)));
        assertTrue(cashier.isFinishing());
        Activity result = driver.followStarted(cashier);
        AppDriver.screenshot(result, new File("target/screenshots/pay_result.png"));
        return result;
    }

    /** Alipay answers (no Alipay app, no payment): the order stays unpaid and the result page says the payment failed. */
    @Test
    public void alipayLeavesOrderUnpaidAndShowsFailure() {
        AppDriver driver = new AppDriver();
        Activity cashier = payAt(driver, "13900020311", R.id.sl_ali_pay);
        Object[] order = Steps.orders(Steps.userId()).get(0);
        assertEquals("alipay", order[1]);
        Activity result = result(driver, cashier);
        assertEquals(false, Steps.orders(Steps.userId()).get(0)[2]);
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.tv_pay_result_tips)).isShown());
        Steps.awaitText(driver, result, (String) order[0]);
        Steps.awaitText(driver, result, "支付宝");
    }

    /** WeChat: the order is made and the cashier waits for WeChat; WeChat's "cancelled" keeps the user there with a toast. */
    @Test
    public void weChatCancelKeepsCashierAndOrderUnpaid() {
        AppDriver driver = new AppDriver();
        Activity cashier = payAt(driver, "13900020312", 0);
        assertEquals("weixin", Steps.orders(Steps.userId()).get(0)[1]);
        driver.await(() -> false, Duration.ofSeconds(1));
        assertNull(Steps.nextStarted(cashier));
        Activity entry = Steps.weChatReturns(driver, -2);
        assertTrue(entry.isFinishing());
        driver.await(() -> "已取消支付".equals(Steps.lastToast()), Duration.ofSeconds(3));
        assertEquals("已取消支付", Steps.lastToast());
        assertFalse(cashier.isFinishing());
        assertEquals(false, Steps.orders(Steps.userId()).get(0)[2]);
    }

    /** From the member centre: its preselected package renews monthly, so the cashier offers WeChat alone and pays by "pay and sign". */
    @Test
    public void memberCentreAutoRenewPackagePaysByWeChatSign() {
        AppDriver driver = new AppDriver();
        Activity home = com.belnofen.design.user.LoginSteps.login(driver, driver.startToHome(), "13900020314");
        Steps.tap(driver, home, home.getString(R.string.tab_user));
        driver.click(home.findViewById(R.id.cl_member_status));
        Activity centre = driver.followStarted(home);
        Steps.awaitText(driver, centre, "升级订阅");
        driver.click(centre.findViewById(R.id.tv_open_member));
        Activity cashier = driver.followStarted(centre);
        Steps.awaitText(driver, cashier, "39");
        assertFalse(cashier.findViewById(R.id.sl_ali_pay).isShown());
        driver.click(cashier.findViewById(R.id.tv_pay_now));
        int user = Steps.userId();
        assertTrue(driver.await(() -> Steps.orders(user).size() == 1, Duration.ofSeconds(8)));
        Object[] order = Steps.orders(user).get(0);
        assertEquals("weixin", order[1]);
        assertEquals(false, order[2]);
        assertEquals(true, order[3]);
        assertFalse(cashier.isFinishing());
    }
}
