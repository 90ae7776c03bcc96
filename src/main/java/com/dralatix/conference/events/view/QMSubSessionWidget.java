/*
 * A collapsible section under a master event that, when its header is tapped, asks the event DAO
 * for that event's sub-events and shows them in a recycler-based list widget inside the section's
 * pseudo-list layout. The header click listener manages the cursor: it opens one on expand and
 * closes it on collapse. setData re-queries for the new event while the section is expanded. Every
 * open cursor is also held in a static set shared by all instances, so recycle can close them
 * together.
 */
package com.dralatix.conference.events.view;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference13.R;
import com.dralatix.qmactivity.detailwidget.section.QMWidgetSectionWithBuiltInHeader;
import com.dralatix.qmactivity.detailwidget.widget.list.QMRecyclerViewBaseListWidget;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;
import com.dralatix.utility.BitmapDrawableUtility;
import com.dralatix.utility.TextUtility;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>
 * A section in a widget list that handles loading and hiding subsession data
 * associated to a master event.
 */
public class QMSubSessionWidget extends QMWidgetSectionWithBuiltInHeader {

    private QMEvent qmEvent;
    private QMEventsComponent qmEventsComponent;
    private Cursor mSubSessionCursor;
    /**
     * Shared by all instances; a cursor is added when opened and removed when closed on collapse
     * or in setData, so recycle can still reach cursors of sections left expanded.
     */
    private static final Set<Cursor> mCachedCursors = new HashSet<Cursor>();

    /**
     * Starts collapsed; only a count of exactly 1 picks the singular label, so 0 and 2 both use
     * the plural one.
     */
    public QMSubSessionWidget(Context context, QMEventsComponent component, QMEvent data) {
        super(context, component.getQMQuickEvent().getStyleSheet(), "", "");
        qmEventsComponent = component;
        qmEvent = data;
        mIsExpanded = false;
        int count = qmEvent.getSubSessionCount();
        if (count == 1) {
            mSectionTitle = component.getQMQuickEvent().getLocaler().getString(L.LABEL_SUB_SESSION, count);
        } else {
            mSectionTitle = component.getQMQuickEvent().getLocaler().getString(L.LABEL_SUB_SESSIONS, count);
        }
    }

    /**
     * Closes every tracked cursor of every instance, then empties the set. A section still
     * expanded keeps a reference to its closed cursor; bindView's isClosed check skips it, and so
     * does setData, which then does not re-query.
     */
    public static void recycle() {
        Iterator<Cursor> iter = mCachedCursors.iterator();
        while (iter.hasNext()) {
            iter.next().close();
        }
        mCachedCursors.clear();
    }

    /**
     * The event is always replaced, but the cursor is swapped only while expanded with an open
     * cursor. The old one is closed and untracked before the new one for the new event id is
     * opened and tracked.
     */
    public void setData(QMEvent data) {
        qmEvent = data;
        if (mIsExpanded && !mSubSessionCursor.isClosed()) {
            mSubSessionCursor.close();
            mCachedCursors.remove(mSubSessionCursor);
            mSubSessionCursor = qmEventsComponent.getEventDAO().getSubEventsListByEventId(qmEvent.getEventId());
            mCachedCursors.add(mSubSessionCursor);
        }
    }

    /**
     * Rotation 90 marks expanded and 270 marks collapsed; the same pair is used in setupView for
     * the non-animated state.
     */
    @Override
    public void expandHeader(boolean value) {
        if (value) {
            mSectionHeaderArrowImageView.animate().rotation(90).setDuration(animationLength)
                    .withEndAction(new Runnable() {

                        @Override
                        public void run() {
                            // Sets the final angle directly once the animation ends, so the arrow
                            // is left exactly at the target rotation.
                            mSectionHeaderArrowImageView.setRotation(90);
                        }
                    });
        } else {
            mSectionHeaderArrowImageView.animate().rotation(270).setDuration(animationLength)
                    .withEndAction(new Runnable() {

                        @Override
                        public void run() {
                            mSectionHeaderArrowImageView.setRotation(270);
                        }
                    });
        }
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        QMQuickEvent quickEvent = qmEventsComponent.getQMQuickEvent();
        mLayout.setPadding(0, 0, 0, 0);
        mSectionHeaderTextView.setAllCaps(false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPseudoListLayout.getLayoutParams();
        params.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.standard_margins_between_list_items);
        mPseudoListLayout.setLayoutParams(params);

        TextUtility.setViewVisibility(mSectionHeader, View.VISIBLE);
        mSectionHeader.setBackgroundColor(quickEvent.getStyleSheet().getBackgroundColor());
        mSectionHeader.setContentDescription(mContentDescription);
        TextUtility.setTextColor(mSectionHeaderTextView, quickEvent.getStyleSheet().getTitleColor());
        BitmapDrawableUtility.styleImageView(mSectionHeaderArrowImageView, quickEvent.getStyleSheet().getTitleColor());
        // Applies the current state without animation, so a view set up again while expanded shows
        // the arrow at 90.
        mSectionHeaderArrowImageView.setRotation(mIsExpanded ? 90 : 270);
    }

    @Override
    public void bindView() {
        // The title is rebuilt here rather than reusing the constructor's, since setData may have
        // brought an event with a different count.
        int count = qmEvent.getSubSessionCount();
        TextUtility.setText(mSectionHeaderTextView, qmEventsComponent.getQMQuickEvent().getLocaler()
                .getString(count == 1 ? L.LABEL_SUB_SESSION : L.LABEL_SUB_SESSIONS, count));
        mSectionHeader.setOnClickListener(getSectionHeaderClickListener());
        mPseudoListLayout.setVisibility(mIsExpanded ? View.VISIBLE : View.GONE);
        // Rows are built only from an open cursor, so a collapsed section, or one whose cursor
        // recycle closed, shows none.
        if (mIsExpanded && mSubSessionCursor != null && !mSubSessionCursor.isClosed()) {
            populateList();
        }
    }

    @Override
    protected View.OnClickListener getSectionHeaderClickListener() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mIsExpanded) {
                    expandHeader(true);
                    showWidgetAnimation(mPseudoListLayout, animationLength, true);
                    // The cursor is opened before populateList, which builds its adapter from
                    // mSubSessionCursor; mIsExpanded flips only after the list is built.
                    mSubSessionCursor = qmEventsComponent.getEventDAO()
                            .getSubEventsListByEventId(qmEvent.getEventId());
                    mCachedCursors.add(mSubSessionCursor);
                    populateList();
                    mIsExpanded = true;
                } else {
                    // Guards the collapse path so that closing and untracking happen only when a
                    // cursor was opened.
                    if (mSubSessionCursor != null) {
                        mSubSessionCursor.close();
                        mCachedCursors.remove(mSubSessionCursor);
                    }
                    expandHeader(false);
                    showWidgetAnimation(mPseudoListLayout, animationLength, false);
                    mIsExpanded = false;
                }
            }
        };
    }

    /**
     * removeAllViews comes first so that repeated calls from bindView replace the list instead of
     * stacking another widget. The list widget then runs createView, setupView, bindView and
     * styleView in that order before it is attached.
     */
    private void populateList() {
        QMQuickEvent quickEvent = qmEventsComponent.getQMQuickEvent();
        mPseudoListLayout.removeAllViews();
        QMCursorBaseAdapter2 dynamicSessionsAdapter = qmEventsComponent.getListAdapter(mContext, mSubSessionCursor);
        QMRecyclerViewBaseListWidget dynamicSessionsListWidget = new QMRecyclerViewBaseListWidget(mContext,
                quickEvent.getQMContext(), dynamicSessionsAdapter, quickEvent.getStyleSheet(), quickEvent.getLocaler(),
                true);
        View dynamicSessionsListWidgetView = dynamicSessionsListWidget.createView(mPseudoListLayout,
                LayoutInflater.from(mContext));
        dynamicSessionsListWidget.setupView(dynamicSessionsListWidgetView);
        dynamicSessionsListWidget.bindView(dynamicSessionsListWidgetView);
        dynamicSessionsListWidget.styleView();
        mPseudoListLayout.addView(dynamicSessionsListWidgetView);
    }

}
