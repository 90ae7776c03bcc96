/*
 * Aliases the singular and plural sub-session label string resource ids.
 */
package com.dralatix.quickstart.localization;

import com.dralatix.conference13.R;

public interface L {

    int LABEL_SUB_SESSION = R.string.label_sub_session;
    int LABEL_SUB_SESSIONS = R.string.label_sub_sessions;
}
