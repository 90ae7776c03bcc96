/*
 * Holds two packed color ints, one for backgrounds and one for titles, set once at construction
 * and never changed afterwards.
 */
package com.dralatix.quickstart.configuration;

public class QMStyleSheet {

    private int mBackgroundColor;
    private int mTitleColor;

    public QMStyleSheet(int backgroundColor, int titleColor) {
        mBackgroundColor = backgroundColor;
        mTitleColor = titleColor;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getTitleColor() {
        return mTitleColor;
    }
}
