/*
 * Turns a Base64 string into a drawable for the activity, scaling the image from a fixed source
 * density to the screen density; any failure while decoding yields null.
 */
package com.alipay.sdk.support.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.alipay.sdk.app.H5PayActivity;
import com.alipay.sdk.support.codec.Base64Codec;

import java.io.ByteArrayInputStream;

public class BitmapDecoder {

    public static BitmapDrawable decodeBitmap(H5PayActivity context, String bitmapStr) {

        ByteArrayInputStream is = null;
        BitmapDrawable draw;

        try {
            byte[] decodeByte = Base64Codec.decode(bitmapStr);

            is = new ByteArrayInputStream(decodeByte);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inDensity 480 and inTargetDensity set to the device dpi, BitmapFactory scales
            // by target/480, so a 240 dpi screen gets the image at half its pixel size.
            opts.inDensity = 480;
            opts.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;

            Bitmap image = BitmapFactory.decodeStream(is, null, opts);

            draw = new BitmapDrawable(context.getResources(), image);
        } catch (Throwable t) {

            if (is != null) {
                try {
                    is.close();
                } catch (Throwable ignore) {
                    // ignore
                }
            }

            return null;
        }

        // Closing a ByteArrayInputStream has no effect, so any error here is ignored.
        try {
            is.close();
        } catch (Throwable ignore) {
            // ignore
        }

        return draw;
    }
}
