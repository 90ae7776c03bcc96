/*
 * Static one-line wrappers that set a view's visibility, or a text view's color or text, passing
 * each argument through unchanged.
 */
package com.dralatix.utility;

import android.view.View;
import android.widget.TextView;

public class TextUtility {

    public static void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
