/*
 * Renders a view's current look into an off-screen bitmap and wraps it as a drawable.
 */
package com.torvero.bookofnegroes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Snapshots of views, handed on with web view requests.
 */
public class BitmapUtils {

    /**
     * Draws what the container shows into a bitmap of its size. Never returns null; a container
     * that is not laid out yet gives a 1 x 1 bitmap.
     */
    public static BitmapDrawable getBitmapFromContainer(Resources res, View container) {
        // The max with 1 is needed because createBitmap rejects a width or height of zero, which a
        // view reports before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, container.getWidth()), Math.max(1, container.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Drawing through a Canvas paints the view and all its children into the bitmap.
        container.draw(new Canvas(bitmap));
        return new BitmapDrawable(res, bitmap);
    }
}
