/*
 * Tints an image view's drawable with one flat color for every view state.
 */
package com.dralatix.utility;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public class BitmapDrawableUtility {

    public static void styleImageView(ImageView view, int color) {
        view.setImageTintList(ColorStateList.valueOf(color));
    }
}
