package com.belnofen.design;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * What every test class of the app does: the backend stand-in is started once per JVM (and the app pointed at it),
 * and each test's windows are taken down after it, so no frame of theirs runs in the next test's environment.
 */
public abstract class AppTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void detachWindows() {
        AppDriver.detachWindows();
    }
}
