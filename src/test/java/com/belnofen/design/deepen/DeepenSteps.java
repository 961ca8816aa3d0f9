package com.belnofen.design.deepen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;

import com.belnofen.design.AppDriver;
import com.belnofen.design.R;
import com.belnofen.design.common.UserAccountManager;
import com.belnofen.design.user.LoginSteps;

/** Steps the deepen, certificate and patent tests share: log in from Home, open the Assets tab. */
final class DeepenSteps {
    private DeepenSteps() {}

    private static int seq;

    /** A phone number no other test uses. */
    static String phone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + seq++) % 100_000_000L);
    }

    /** Starts the app, logs in through the "Me" tab and comes back to Home. */
    static Activity homeLoggedIn(AppDriver driver, String phone) {
        // A fresh process holds no session: the account kept in memory by an earlier test of this JVM is dropped.
        UserAccountManager.INSTANCE.clearLoginInfo();
        Activity home = driver.startToHome();
        LoginSteps.login(driver, home, phone);
        // Home loads the account's centre (points, membership, real name) after login; the deepen and certificate rules read it
        if (!driver.await(() -> UserAccountManager.INSTANCE.getUserCenterInfo() != null, Duration.ofSeconds(10)))
            throw new AssertionError("the user centre was not loaded after login");
        return home;
    }

    /** The backend's admin grant of points to the logged-in user (the test's own call; the app never grants). */
    static void grantPoints(int points) {
        int userId = UserAccountManager.INSTANCE.getLoginUserInfo().getId();
        com.belnofen.design.infra.Api.admin("POST", "/__admin/grant?userId=" + userId + "&points=" + points);
    }

    /** Taps the Assets tab of Home, then its "深化设计" tab. */
    static void openDeepenTab(AppDriver driver, Activity home) {
        openAssetsPage(driver, home, "深化设计");
    }

    /** Taps the Assets tab of Home, then the page of that title (深化设计, 公证存证, 外观专利). */
    static void openAssetsPage(AppDriver driver, Activity home, String page) {
        tapText(driver, home, home.getString(R.string.tab_asset));
        tapText(driver, home, page);
        driver.idle(Duration.ofSeconds(1));
    }

    /** Opens an Assets page, taps its word once shown and returns the screen that the tap starts. */
    static Activity openFromAssetsPage(AppDriver driver, Activity home, String page, String word) {
        openAssetsPage(driver, home, page);
        if (!driver.await(() -> AppDriver.findByText(home, word) != null, Duration.ofSeconds(10)))
            throw new AssertionError("no \"" + word + "\" on " + page + "\n" + shown(home));
        tapText(driver, home, word);
        return driver.followStarted(home);
    }

    /** Taps the shown text, or the nearest of its parents that takes taps (tab items). */
    static void tapText(AppDriver driver, Activity activity, String text) {
        View v = AppDriver.findByText(activity, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName()
                + "\n" + AppDriver.describe(activity.getWindow().getDecorView()));
        View t = v;
        while (t != null && !t.hasOnClickListeners() && !t.getClass().getSimpleName().equals("TabView")) t = t.getParent() instanceof View ? (View) t.getParent() : null;
        driver.click(t != null ? t : v);
    }

    /** The first fragment of the given class shown in the activity, searched through child fragments. */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            T found = fragment(f, type);
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends Fragment> T fragment(Fragment f, Class<T> type) {
        if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            T found = fragment(c, type);
            if (found != null) return found;
        }
        return null;
    }

    static String shown(Activity a) {
        return AppDriver.describe(a.getWindow().getDecorView());
    }

    /** The shown view of the given class in the activity's window (popups are laid over it there). */
    static View shownOf(Activity a, Class<?> type) {
        return shownOf(a.getWindow().getDecorView(), type);
    }

    private static View shownOf(View v, Class<?> type) {
        if (type.isInstance(v) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownOf(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Calls the backend stand-in as the logged-in user (with the token the app holds); returns the envelope's data. */
    static com.google.gson.JsonElement api(String method, String path, String json) {
        String token = UserAccountManager.INSTANCE.getLoginUserInfo() == null ? null : UserAccountManager.INSTANCE.getLoginUserInfo().getToken();
        com.google.gson.JsonObject answer = com.google.gson.JsonParser.parseString(http(method, "/app-api/api/front/" + path, token, json)).getAsJsonObject();
        if (answer.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + answer);
        return answer.get("data");
    }

    /** A test-only admin path of the backend stand-in (POST). */
    static String admin(String pathAndQuery) {
        return http("POST", "/__admin/" + pathAndQuery, null, null);
    }

    private static String http(String method, String path, String token, String json) {
        return com.belnofen.design.infra.Api.http(method, path, method.equals("POST") && json == null ? "" : json, token);
    }

    /** An individual patent application the user filed earlier (the form itself is PatentTest's path); returns its id. */
    static int filedPatent(String name) {
        return api("POST", "patent/application/submit", "{\"applicationType\":1,\"feeIds\":[1,2],\"patentName\":\"" + name
                + "\",\"productImageUrls\":[\"http://127.0.0.1:" + AppDriver.backend().port() + "/media/img/00000000000000aa.png\"]}")
                .getAsJsonObject().get("applyId").getAsInt();
    }

    /** The application's fee paid (the order made as the cashier does, marked paid by the admin path), then moved along its flow. */
    static void patentAt(int applyId, int flow, int status) {
        String orderNo = api("POST", "patent/application/order/create", "{\"applyId\":" + applyId + ",\"payType\":\"alipay\"}")
                .getAsJsonObject().get("orderNo").getAsString();
        admin("pay?orderNo=" + orderNo);
        admin("patent?applyId=" + applyId + "&flow=" + flow + "&status=" + status);
    }

    /** Opens the patent list (Assets, 外观专利) and taps its first application: the order detail the app starts. */
    static Activity openFirstPatent(AppDriver driver, Activity home) {
        openAssetsPage(driver, home, "外观专利");
        androidx.recyclerview.widget.RecyclerView rv = fragment(home, com.belnofen.design.module.asset.patent.PatentListFragment.class)
                .requireView().findViewById(R.id.rv_content);
        // the row of the individual application the user filed
        if (!driver.await(() -> AppDriver.findByText(rv, "个人申请") != null, java.time.Duration.ofSeconds(10)))
            throw new AssertionError("no application listed\n" + shown(home));
        driver.click(rv.findContainingItemView(AppDriver.findByText(rv, "个人申请")));
        Activity detail = driver.followStarted(home);
        if (detail == null) throw new AssertionError("the list opened nothing");
        return detail;
    }

    /** GET of a URL of the backend stand-in (what a web page's link does). */
    static String get(String url) {
        return new String(bytes(url), java.nio.charset.StandardCharsets.UTF_8);
    }

    static byte[] bytes(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The file preview the app opened, under the given title, hands the backend's PDF to the PDF viewer, which
     * downloads it into the app's cache. Its pages are drawn by android.graphics.pdf.PdfRenderer (PDFium, native),
     * which Robolectric does not provide: a renderer made there closes at once, so no page can be drawn or counted.
     */
    static void assertPdfShown(AppDriver driver, Activity preview, String title) {
        if (!(preview instanceof com.belnofen.design.module.preview.file.PreviewFileActivity))
            throw new AssertionError("not the file preview: " + preview);
        if (!title.equals(((android.widget.TextView) preview.findViewById(R.id.tv_title)).getText().toString()))
            throw new AssertionError("title\n" + shown(preview));
        if (!(preview.findViewById(R.id.pdfView) instanceof com.rajat.pdfviewer.PdfRendererView)) throw new AssertionError("no PDF viewer");
        String url = preview.getIntent().getStringExtra("fileUrl");
        byte[] served = bytes(url);
        java.util.function.Supplier<File> cached = () -> {
            File[] files = preview.getCacheDir().listFiles((d, n) -> n.endsWith(".pdf"));
            return files == null || files.length == 0 ? null : files[0];
        };
        if (!driver.await(() -> cached.get() != null && cached.get().length() == served.length, Duration.ofSeconds(15)))
            throw new AssertionError("the viewer did not fetch " + url + "\n" + shown(preview));
        try {
            if (!new String(Files.readAllBytes(cached.get().toPath()), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"))
                throw new AssertionError("not a PDF");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        AppDriver.screenshot(preview, new File("target/screenshots/pdf-" + title + ".png"));
    }

    /** The logged-in user's orders of one kind in the backend stand-in, each {orderNo, paid} (read from its store: it has no path listing them). */
    static java.util.List<Object[]> orders(String kind) {
        int userId = UserAccountManager.INSTANCE.getLoginUserInfo().getId();
        Object store = AppDriver.field(AppDriver.backend(), "store");
        java.util.List<Object[]> out = new java.util.ArrayList<>();
        synchronized (store) {
            for (Object o : ((java.util.Map<?, ?>) AppDriver.field(store, "orders")).values())
                if ((int) AppDriver.field(o, "userId") == userId && kind.equals(AppDriver.field(o, "kind"))) out.add(new Object[] {AppDriver.field(o, "orderNo"), AppDriver.field(o, "paid")});
        }
        return out;
    }
}
