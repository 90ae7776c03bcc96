/*
 * Shows each cursor row's title column in the platform's one-line list item text view, with no
 * extra adapter flags.
 */
package com.dralatix.adapter;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

public class QMCursorBaseAdapter2 extends SimpleCursorAdapter {

    public QMCursorBaseAdapter2(Context context, Cursor cursor) {
        super(context, android.R.layout.simple_list_item_1, cursor, new String[] { "title" },
                new int[] { android.R.id.text1 }, 0);
    }
}
