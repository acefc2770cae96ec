/*
 * Hands a drawable resource id to BitmapFactory with the context's resources and returns its
 * decoded bitmap unchanged.
 */
package me.bribevio.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    /**
     * Decodes a bitmap drawable resource.
     */
    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
