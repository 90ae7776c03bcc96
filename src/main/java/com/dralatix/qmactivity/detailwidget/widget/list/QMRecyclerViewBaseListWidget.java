/*
 * Lays out every row of a cursor adapter as children of a plain vertical LinearLayout, then
 * recolors those rows. Calls must go in the order createView, setupView, bindView, styleView. Each
 * bindView appends the rows again without clearing the old ones.
 */
package com.dralatix.qmactivity.detailwidget.widget.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.quickstart.configuration.QMStyleSheet;

public class QMRecyclerViewBaseListWidget {

    private QMCursorBaseAdapter2 mAdapter;
    private QMStyleSheet mStyleSheet;
    private LinearLayout mListLayout;

    public QMRecyclerViewBaseListWidget(Context context, Context qmContext, QMCursorBaseAdapter2 adapter,
            QMStyleSheet styleSheet, Context localer, boolean nested) {
        mAdapter = adapter;
        mStyleSheet = styleSheet;
    }

    public View createView(ViewGroup parent, LayoutInflater inflater) {
        return new LinearLayout(parent.getContext());
    }

    public void setupView(View view) {
        mListLayout = (LinearLayout) view;
        mListLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public void bindView(View view) {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Passing null as convertView makes the adapter inflate a fresh row for each position.
            mListLayout.addView(mAdapter.getView(i, null, mListLayout));
        }
    }

    public void styleView() {
        // The cast assumes every child is a TextView, which holds for rows built from the simple
        // list item layout.
        for (int i = 0; i < mListLayout.getChildCount(); i++) {
            ((TextView) mListLayout.getChildAt(i)).setTextColor(mStyleSheet.getTitleColor());
        }
    }
}
