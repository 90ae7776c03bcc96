/*
 * Base for a collapsible detail section: a header row with a title and an arrow above a list
 * container, all built from one shared layout. Callers inflate with createView, pass the result to
 * setupView to cache the child views and show the title, then call bindView. Subclasses decide how
 * the section expands and how a header click is handled. showWidgetAnimation fades any view in or
 * out.
 */
package com.dralatix.qmactivity.detailwidget.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.quickstart.configuration.QMStyleSheet;

public abstract class QMWidgetSectionWithBuiltInHeader {

    protected Context mContext;
    protected View mLayout;
    protected View mSectionHeader;
    protected TextView mSectionHeaderTextView;
    protected ImageView mSectionHeaderArrowImageView;
    protected ViewGroup mPseudoListLayout;
    protected String mSectionTitle;
    protected String mContentDescription;
    protected boolean mIsExpanded;
    protected long animationLength = 300;

    public QMWidgetSectionWithBuiltInHeader(Context context, QMStyleSheet styleSheet, String title,
            String contentDescription) {
        mContext = context;
        mSectionTitle = title;
        mContentDescription = contentDescription;
    }

    public View createView(ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.qm_section, parent, false);
    }

    /**
     * Must run before anything reads the cached header fields, which stay null until then; the
     * view must contain all four ids.
     */
    public void setupView(View view) {
        mLayout = view;
        mSectionHeader = view.findViewById(R.id.header);
        mSectionHeaderTextView = view.findViewById(R.id.header_title);
        mSectionHeaderArrowImageView = view.findViewById(R.id.header_arrow);
        mPseudoListLayout = view.findViewById(R.id.pseudo_list);
        mSectionHeaderTextView.setText(mSectionTitle);
    }

    /**
     * Starts from the opposite opacity so the fade is always visible; hiding sets GONE only after
     * the animation ends, so the view keeps its space while fading.
     */
    public void showWidgetAnimation(final View view, long duration, final boolean show) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(show ? 0 : 1);
        view.animate().alpha(show ? 1 : 0).setDuration(duration).withEndAction(new Runnable() {

            @Override
            public void run() {
                view.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    public abstract void expandHeader(boolean value);

    public abstract void bindView();

    protected abstract View.OnClickListener getSectionHeaderClickListener();
}
