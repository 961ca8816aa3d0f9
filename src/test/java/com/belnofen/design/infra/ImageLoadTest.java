/*
 * Checks that ImageLoadUtil.loadImage, given an image URL on the local backend whose port
 * AppDriver.backend() reports, ends with a decoded bitmap inside an ImageView attached to the home
 * screen's content view.
 */
package com.belnofen.design.infra;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belnofen.design.AppDriver;
import com.belnofen.design.AppTest;
import com.belnofen.design.infra.glide.ImageLoadUtil;

/** An image served by the backend stand-in is loaded through the app's Glide helper into an ImageView. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadTest extends AppTest {

    @Test
    public void backendImageLandsInImageView() {
        AppDriver driver = new AppDriver();
        Activity home = driver.startToHome();
        ImageView image = new ImageView(home);
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(image, new ViewGroup.LayoutParams(200, 200));
        // Runs queued main-thread work for 50 ms after the 200 by 200 view is added, before the
        // load is started.
        driver.idle(Duration.ofMillis(50));
        ImageLoadUtil.INSTANCE.loadImage("http://127.0.0.1:" + AppDriver.backend().port() + "/media/img/fedcba9876543210.png?s=200", image, false);
        // Loading is asynchronous, so this polls until the drawable is a BitmapDrawable with a
        // non-zero width, failing after 10 seconds; the message prints whatever drawable was set
        // last.
        assertTrue("no bitmap in the ImageView: " + image.getDrawable(), driver.await(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0, Duration.ofSeconds(10)));
    }
}
