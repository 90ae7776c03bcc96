/*
 * Owns the single SQLite database of events, where each event points to its parent by id, and
 * returns the children of one event as a cursor that the matching adapter turns into title rows.
 * The helper opens the database lazily on the first read or write and creates the events table at
 * that point. Callers own each returned cursor and must close it.
 */
package com.dralatix.conference.events;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.quickstart.configuration.QMQuickEvent;

public class QMEventsComponent extends SQLiteOpenHelper {

    private QMQuickEvent mQuickEvent;

    public QMEventsComponent(QMQuickEvent quickEvent) {
        super(quickEvent.getQMContext(), "conference.db", null, 1);
        mQuickEvent = quickEvent;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, parent_id INTEGER, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public QMQuickEvent getQMQuickEvent() {
        return mQuickEvent;
    }

    public QMEventsComponent getEventDAO() {
        return this;
    }

    /**
     * A parent with no children yields an empty cursor; the id is bound as text and SQLite
     * converts it against the integer column.
     */
    public Cursor getSubEventsListByEventId(long eventId) {
        return getReadableDatabase().rawQuery("SELECT _id, title FROM events WHERE parent_id = ?",
                new String[] { String.valueOf(eventId) });
    }

    public QMCursorBaseAdapter2 getListAdapter(Context context, Cursor cursor) {
        return new QMCursorBaseAdapter2(context, cursor);
    }
}
