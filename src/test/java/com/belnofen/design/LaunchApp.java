package com.belnofen.design;

import android.app.Activity;

import java.io.File;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.belnofen.design.module.launch.LaunchScreenActivity;

/**
 * The README's start: the app under Robolectric with the backend stand-in. OneDesignApplication is created, then
 * LaunchScreenActivity; the screen it reaches is printed and saved as target/screenshots/launch.png.
 * Not part of `mvn test` (the name matches no test pattern): `mvn -q test -Dtest=LaunchApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class LaunchApp {

    @BeforeClass
    public static void backend() {
        System.out.println("== backend stand-in on port " + AppDriver.backend().port());
    }

    @Test
    public void launch() {
        AppDriver driver = new AppDriver();
        Activity screen = driver.launch(LaunchScreenActivity.class);
        driver.idle(Duration.ofSeconds(3));
        Activity next = driver.followStarted(screen);
        if (next != null) {
            screen = next;
            driver.idle(Duration.ofSeconds(2));
        }
        System.out.println("== " + screen.getClass().getName());
        System.out.print(AppDriver.describe(screen.getWindow().getDecorView()));
        File png = AppDriver.screenshot(screen, new File("target/screenshots/launch.png"));
        System.out.println("== screenshot " + png.getAbsolutePath());
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(new JUnitCore().run(Request.method(LaunchApp.class, "launch")).wasSuccessful() ? 0 : 1);
    }
}
