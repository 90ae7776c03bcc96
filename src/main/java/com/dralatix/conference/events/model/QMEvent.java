/*
 * Immutable pair of an event's id and its sub-session count, both fixed at construction and read
 * through getters.
 */
package com.dralatix.conference.events.model;

public class QMEvent {

    private long mEventId;
    private int mSubSessionCount;

    public QMEvent(long eventId, int subSessionCount) {
        mEventId = eventId;
        mSubSessionCount = subSessionCount;
    }

    public long getEventId() {
        return mEventId;
    }

    public int getSubSessionCount() {
        return mSubSessionCount;
    }
}
