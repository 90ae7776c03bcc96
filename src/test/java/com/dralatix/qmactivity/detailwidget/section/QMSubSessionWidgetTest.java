/*
 * Tests a sub-session widget under Robolectric against a real events database seeded with three
 * child rows. Each test builds the widget into the activity's content view and drives it with
 * header clicks and drained UI tasks. It then compares a pipe-joined snapshot of header text, list
 * visibility, arrow rotation, list child count and row titles, or checks whether the widget's
 * private cursor is closed.
 */
package com.dralatix.qmactivity.detailwidget.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.model.QMEvent;
import com.dralatix.conference.events.view.QMSubSessionWidget;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMStyleSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QMSubSessionWidgetTest {

    private Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    private QMEventsComponent mComponent = new QMEventsComponent(
            new QMQuickEvent(mActivity, new QMStyleSheet(Color.BLUE, Color.YELLOW)));

    @Before
    public void setUp() {
        // Runs before each test and gives event 1 the rows Talk and Q&A and event 2 the row Lab,
        // so the expected row titles depend on these values and this order.
        mComponent.getWritableDatabase().execSQL("INSERT INTO events (parent_id, title) VALUES (?, ?), (?, ?), (?, ?)",
                new Object[] { 1, "Talk", 1, "Q&A", 2, "Lab" });
    }

    /**
     * Runs the widget lifecycle as createView, setupView, then bindView before attaching the view;
     * count feeds the header text, so add(1, 2) shows "2 sub-sessions".
     */
    private QMSubSessionWidget add(long eventId, int count) {
        QMSubSessionWidget widget = new QMSubSessionWidget(mActivity, mComponent, new QMEvent(eventId, count));
        ViewGroup screen = mActivity.findViewById(android.R.id.content);
        View view = widget.createView(screen, LayoutInflater.from(mActivity));
        widget.setupView(view);
        widget.bindView();
        screen.addView(view);
        return widget;
    }

    private QMSubSessionWidget tap(QMSubSessionWidget widget) {
        widget.mSectionHeader.performClick();
        // Clicks can post delayed UI work, so the queue is drained to settle rotation and
        // visibility before state is read.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        return widget;
    }

    /**
     * Rows are read only from the list's first child, and the loop ends at once if there is none;
     * expanding event 1 gives "2 sub-sessions|true|90.0|1|Talk|Q&A".
     */
    private String state(QMSubSessionWidget widget) {
        String state = widget.mSectionHeaderTextView.getText() + "|" + widget.mPseudoListLayout.isShown() + "|"
                + widget.mSectionHeaderArrowImageView.getRotation() + "|" + widget.mPseudoListLayout.getChildCount();
        ViewGroup rows = (ViewGroup) widget.mPseudoListLayout.getChildAt(0);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            state += "|" + ((TextView) rows.getChildAt(i)).getText();
        }
        return state;
    }

    private boolean isClosed(QMSubSessionWidget widget) {
        // Reads the private cursor field by its name through reflection.
        return ReflectionHelpers.<Cursor>getField(widget, "mSubSessionCursor").isClosed();
    }

    @Test
    public void headerShowsCountAndStyle() {
        QMSubSessionWidget widget = add(1, 0);
        // A count of 0 gives a hidden list, the arrow at 270 degrees and no list children.
        assertEquals("0 sub-sessions|false|270.0|0", state(widget));
        assertEquals(Color.BLUE, ((ColorDrawable) widget.mSectionHeader.getBackground()).getColor());
        assertEquals(Color.YELLOW, widget.mSectionHeaderTextView.getCurrentTextColor());
        assertEquals(Color.YELLOW, widget.mSectionHeaderArrowImageView.getImageTintList().getDefaultColor());
    }

    @Test
    public void tapTogglesThisEventsSubSessions() {
        QMSubSessionWidget widget = tap(add(1, 2));
        assertEquals("2 sub-sessions|true|90.0|1|Talk|Q&A", state(widget));
        tap(widget);
        assertTrue(isClosed(widget));
        // After collapsing, the cursor is closed but the built rows remain, so the child count
        // stays 1.
        assertEquals("2 sub-sessions|false|270.0|1|Talk|Q&A", state(widget));
    }

    @Test
    public void bindViewShowsNewEventOnce() {
        QMSubSessionWidget widget = add(1, 2);
        // Switching to event 2, tapping, then back to event 1 with count 1 expects the singular
        // header and only event 1's rows, never Lab.
        widget.setData(new QMEvent(2, 1));
        tap(widget).setData(new QMEvent(1, 1));
        widget.bindView();
        assertEquals("1 sub-session|true|90.0|1|Talk|Q&A", state(widget));
        QMSubSessionWidget.recycle();
        assertTrue(isClosed(widget));
    }

    @Test
    public void recycleClosesEveryOpenCursor() {
        QMSubSessionWidget first = tap(add(1, 2));
        QMSubSessionWidget second = tap(add(2, 1));
        QMSubSessionWidget.recycle();
        // bindView after recycle still leaves the first cursor closed, as the assertion requires.
        first.bindView();
        assertTrue(isClosed(first) && isClosed(second));
    }
}
