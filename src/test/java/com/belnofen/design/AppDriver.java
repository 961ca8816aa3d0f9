package com.belnofen.design;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.backend.BackendStub;

/** Drives the app as a person would: starts the backend stand-in, launches activities the app starts, finds and taps views. */
public final class AppDriver {
    private static BackendStub backend;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Robolectric does not start the manifest's content providers as Android does at the process's start. */
    public AppDriver() {
        Robolectric.setupContentProvider(ru.noties.jlatexmath.JLatexMathInitProvider.class,
                "com.belnofen.design.jlatexmathinitprovider");
        // the tap guards of the app and of its picker as a fresh process has them: the looper's clock starts anew in each test, this JVM's statics do not
        com.belnofen.design.infra.common.kts.ViewKtKt.setLastClickTime(0L);
        try {
            java.lang.reflect.Field pickerLastTap = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            pickerLastTap.setAccessible(true);
            pickerLastTap.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the backend stand-in once per JVM and points the app's base URL at it. */
    public static synchronized BackendStub backend() {
        if (backend == null) {
            try {
                backend = BackendStub.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("onedesign.baseUrl", "http://127.0.0.1:" + backend.port() + "/app-api/");
        }
        return backend;
    }

    public <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    public <T extends Activity> T launch(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        started.add(controller);
        idle(Duration.ofMillis(100));
        return controller.get();
    }

    private static long lastClick;

    /**
     * Taps a view as a person would: the app ignores a tap that follows another within 500 ms, so both the wall
     * clock and the app's clock (which Robolectric runs) move on first.
     */
    public void click(View view) {
        long wait = lastClick + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle(Duration.ofMillis(600));
        view.performClick();
        lastClick = System.currentTimeMillis();
        idle(Duration.ofMillis(300));
    }

    /** Taps the shown view with the given text. */
    public void clickText(Activity activity, String text) {
        View view = findByText(activity, text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\" on " + activity.getClass().getSimpleName()
                + "\n" + describe(activity.getWindow().getDecorView()));
        click(view);
    }

    /**
     * The app's start as a person goes through it: the splash, the privacy popup agreed, then Home
     * (HomeActivity, on the creation tab). Returns HomeActivity.
     */
    public Activity startToHome() {
        Activity splash = launch(com.belnofen.design.module.launch.LaunchScreenActivity.class);
        idle(Duration.ofSeconds(3));
        if (!com.belnofen.design.infra.storage.sp.AppSp.INSTANCE.getProtocolAgreed()) {
            clickText(splash, splash.getString(R.string.privacy_popup_agree));
        }
        Activity home = followStarted(splash);
        if (home == null) throw new AssertionError("the splash opened nothing");
        idle(Duration.ofSeconds(1));
        return home;
    }

    /** Runs the main looper (animations, delays, posted work) for the given time. */
    public void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Waits up to the given time, letting background threads answer, until the condition holds. */
    public boolean await(java.util.function.BooleanSupplier condition, Duration max) {
        long end = System.currentTimeMillis() + max.toMillis();
        while (System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Follows the next activity that the app started (from the application or the given activity). */
    @SuppressWarnings("unchecked")
    public Activity followStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shown text view whose text is the given one, else the first that contains it. */
    public static View findByText(View root, String text) {
        View exact = find(root, text, true);
        return exact != null ? exact : find(root, text, false);
    }

    private static View find(View root, String text, boolean exact) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText() != null) {
            String shown = ((TextView) root).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text, exact);
                if (v != null) return v;
            }
        }
        return null;
    }

    public static View findByText(Activity activity, String text) {
        return findByText(activity.getWindow().getDecorView(), text);
    }

    /** Prints the shown views with their ids and texts. */
    public static String describe(View v) {
        StringBuilder sb = new StringBuilder();
        describe(v, 0, sb);
        return sb.toString();
    }

    private static void describe(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText().toString().replace('\n', ' ')).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), depth + 1, sb);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File out) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }

    /** Removes the windows of the activities still alive: their pending frames would run in the next test's environment. */
    public static void detachWindows() {
        java.util.List<Activity> alive = new java.util.ArrayList<>();
        androidx.test.runner.lifecycle.ActivityLifecycleMonitor monitor =
                androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance();
        for (androidx.test.runner.lifecycle.Stage stage : androidx.test.runner.lifecycle.Stage.values())
            alive.addAll(monitor.getActivitiesInStage(stage));
        for (Activity a : alive) {
            View decor = a.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) a.getWindowManager().removeViewImmediate(decor);
        }
    }

    /** A field of the app's or the backend stand-in's object, read as it is (for waiting on what the screen holds). */
    public static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
