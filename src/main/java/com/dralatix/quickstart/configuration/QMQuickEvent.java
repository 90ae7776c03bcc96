/*
 * Holds the context and style sheet that one event screen shares; the same context serves as both
 * the database context and the localizing one.
 */
package com.dralatix.quickstart.configuration;

import android.content.Context;

public class QMQuickEvent {

    private Context mQMContext;
    private QMStyleSheet mStyleSheet;

    public QMQuickEvent(Context qmContext, QMStyleSheet styleSheet) {
        mQMContext = qmContext;
        mStyleSheet = styleSheet;
    }

    public Context getQMContext() {
        return mQMContext;
    }

    public QMStyleSheet getStyleSheet() {
        return mStyleSheet;
    }

    public Context getLocaler() {
        return mQMContext;
    }
}
