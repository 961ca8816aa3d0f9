/*
 * Exercises the app's repositories end to end against the backend that AppDriver starts on the
 * local host, checking that each call's success payload or error code arrives in the shape the app
 * reads. Each test first logs in or sends a code through the user repository, and then drives one
 * feature: SMS login, business errors, paid generation, the streamed intent analysis, deepen
 * upload, unread notification counts and member orders. Some tests change the backend's state
 * through admin endpoints (granting points or a member level), and the next repository call must
 * see that change. Every test starts from Home, because the @Before step runs first.
 */
package com.belnofen.design.service;

import static com.belnofen.design.infra.Api.call;
import static com.belnofen.design.infra.Api.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.FlowKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.deps.service.base.ApiResult;
import com.belnofen.design.deps.service.base.StreamApiResult;
import com.belnofen.design.deps.service.model.request.RequestDeepenProducts;
import com.belnofen.design.deps.service.model.request.RequestGenerateWork;
import com.belnofen.design.deps.service.model.request.RequestMemberOrderCreateAndPay;
import com.belnofen.design.deps.service.model.request.RequestSystemNotifications;
import com.belnofen.design.deps.service.model.request.RequestVerCodeLogin;
import com.belnofen.design.deps.service.model.response.DataList;
import com.belnofen.design.deps.service.model.response.DeepenProduct;
import com.belnofen.design.deps.service.model.response.LoginUserInfo;
import com.belnofen.design.deps.service.model.response.MessageUnreadCount;
import com.belnofen.design.deps.service.model.response.OrderPayment;
import com.belnofen.design.deps.service.model.response.UploadFile;
import com.belnofen.design.deps.service.repository.RepositoryFactory;
import com.belnofen.design.infra.Api;

/** The app's repositories talk to the backend stand-in and map its envelope to ApiResult. */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest extends AppTest {
    /**
     * One shared factory serves all tests; each test reaches a repository through it instead of
     * building its own.
     */
    private static final RepositoryFactory REPOS = RepositoryFactory.INSTANCE;

    @Before
    public void start() {
        // Runs before every test so that the app is started and on Home before any repository call
        // is made.
        new AppDriver().startToHome();
    }

    @Test
    public void smsLoginGivesTokenAndUser() {
        String phone = Api.freshPhone();
        // The backend has to have sent a code for this phone before smsCode can return it and
        // before verCodeLogin can accept it.
        ok(call((s, c) -> REPOS.getUserRepository().sendVerCode(phone, c)));
        String code = AppDriver.backend().smsCode(phone);
        // A freshly generated phone has no account yet, so a code login both creates the user and
        // returns a token, and isNew is expected to be true.
        LoginUserInfo user = ok(call((s, c) -> REPOS.getUserRepository().verCodeLogin(new RequestVerCodeLogin(phone, code, null), c)));
        assertEquals(phone, user.getPhone());
        assertTrue(user.isNew());
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void businessErrorKeepsItsCode() {
        String phone = Api.freshPhone();
        ok(call((s, c) -> REPOS.getUserRepository().sendVerCode(phone, c)));
        // Builds a code that is sure to be wrong: if the real code is "000000" it sends "111111",
        // and otherwise it sends "000000". The login then has to fail with the backend's code kept
        // in the Error.
        ApiResult<LoginUserInfo> wrong = call((s, c) -> REPOS.getUserRepository().verCodeLogin(new RequestVerCodeLogin(phone, "000000".equals(AppDriver.backend().smsCode(phone)) ? "111111" : "000000", null), c));
        assertTrue(wrong instanceof ApiResult.Error);
        assertEquals(400, ((ApiResult.Error) wrong).getException().getCode());
        // A two-digit phone number is rejected before any code is sent, and it also has to surface
        // as 400.
        ApiResult<Object> badPhone = call((s, c) -> REPOS.getUserRepository().sendVerCode("12", c));
        assertEquals(400, ((ApiResult.Error) badPhone).getException().getCode());
    }

    @Test
    public void generateNeedsPointsThenSucceedsAfterGrant() {
        LoginUserInfo user = Api.login();
        // Only the product name and description are filled in; every other constructor argument is
        // null or false.
        RequestGenerateWork work = new RequestGenerateWork(null, null, null, null, null, null, null, null, null, "台灯", "一盏木质台灯", null, null, null, false, null, null);
        ApiResult<Integer> unpaid = call((s, c) -> REPOS.getProductsRepository().generateWork2D(work, c));
        assertTrue(String.valueOf(unpaid), unpaid instanceof ApiResult.Error);
        // Before any grant, the new user's generation fails with code 6666, and the assertion
        // message prints the whole result if it does not.
        assertEquals(6666, ((ApiResult.Error) unpaid).getException().getCode());
        // Grants 100 points to this user through the backend's admin endpoint, and the same
        // request is then repeated unchanged.
        Api.admin("POST", "/__admin/grant?userId=" + user.getId() + "&points=100");
        Integer ideaId = ok(call((s, c) -> REPOS.getProductsRepository().generateWork2D(work, c)));
        assertTrue(ideaId > 0);
    }

    @Test
    public void intentAnalysisStreamsThinkingThenResult() {
        Api.login();
        // Collects the whole flow into a list by suspending through the continuation c, so every
        // event is available in order when the assertions run.
        List<StreamApiResult<String>> events = Api.await((s, c) -> FlowKt.toList(REPOS.getProductsRepository().streamGenerateProductDescAndParams("一个会发光的木质台灯"), new ArrayList<>(), c));
        // The last event has to be the completion marker and not data.
        assertEquals(StreamApiResult.StreamComplete.INSTANCE, events.get(events.size() - 1));
        List<String> types = new ArrayList<>();
        // Only StreamData events carry an event type, so the completion marker is skipped here.
        for (StreamApiResult<String> e : events) if (e instanceof StreamApiResult.StreamData) types.add(((StreamApiResult.StreamData<String>) e).getEventType());
        assertEquals("thinking", types.get(0));
        assertEquals("result", types.get(types.size() - 1));
        // The data event just before completion is the "result" one, and its text has to contain
        // the productName JSON key.
        String result = ((StreamApiResult.StreamData<String>) events.get(events.size() - 2)).getData();
        assertTrue(result, result.contains("\"productName\""));
    }

    @Test
    public void deepenUploadShowsInList() throws Exception {
        Api.login();
        java.io.File png = java.io.File.createTempFile("sketch", ".png");
        // Downloads an image from the backend's media path into a temp file, so that uploadFile
        // has a real PNG on disk to send.
        try (var in = new java.net.URL("http://127.0.0.1:" + AppDriver.backend().port() + "/media/img/0123456789abcdef.png?s=600").openStream()) {
            java.nio.file.Files.write(png.toPath(), in.readAllBytes());
        }
        UploadFile file = ok(call((s, c) -> REPOS.getProductsRepository().uploadFile(png.getPath(), c)));
        Integer id = ok(call((s, c) -> REPOS.getProductsRepository().deepenUpload(file.getUrl(), "我的水杯", c)));
        // Reads the first page, with 20 per page. A total of exactly 1 holds only if the user had
        // no deepen products before this upload.
        DataList<DeepenProduct> page = ok(call((s, c) -> REPOS.getProductsRepository().getDeepenProductList(new RequestDeepenProducts(1, 20), c)));
        assertEquals(1, page.getTotal());
        assertEquals("我的水杯", page.getList().get(0).getProductName());
        assertEquals(id, (Integer) page.getList().get(0).getIdeaId());
    }

    @Test
    public void notificationCountsUnreadUntilRead() {
        LoginUserInfo user = Api.login();
        // Granting a member level makes the backend add one system notification for this user, so
        // the unread system count starts at 1.
        Api.admin("POST", "/__admin/grant?userId=" + user.getId() + "&memberLevel=2");
        MessageUnreadCount before = ok(call((s, c) -> REPOS.getCommonRepository().getUnreadMessageCount(c)));
        assertEquals(1, before.getSystemCount());
        // Fetching the system notification list counts them as read, which is why the next count
        // drops to 0.
        ok(call((s, c) -> REPOS.getUserRepository().systemNotificationList(new RequestSystemNotifications(user.getId(), 1, 20), c)));
        MessageUnreadCount after = ok(call((s, c) -> REPOS.getCommonRepository().getUnreadMessageCount(c)));
        assertEquals(0, after.getSystemCount());
    }

    @Test
    public void memberOrderIsCreatedUnpaid() {
        Api.login();
        // Asks for an Alipay order on the "app" channel, with member level 2. The response has to
        // carry both an order number and the request string the payment SDK would take.
        OrderPayment order = ok(call((s, c) -> REPOS.getPayRepository().memberOrderCreateAndPay(new RequestMemberOrderCreateAndPay(2, "app", "alipay"), c)));
        assertNotNull(order.getOrderNo());
        assertNotNull(order.getAlipayRequest());
        // Nothing has paid the order, so the payment result for that order number is false.
        assertEquals(Boolean.FALSE, ok(call((s, c) -> REPOS.getPayRepository().aliPayResult(order.getOrderNo(), c))));
    }
}
