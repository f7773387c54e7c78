/*
 * Re-exports the hybrid string resource ids as constants: those for permission denial, errors,
 * leaving for an external app and image saving.
 */
package com.velrodor.sdk.hybrid;

import com.znz.goldfinger.R;

public final class HybridConstants {
    /**
     * Each value is a resource id, not text; resolve it with a Context before showing it.
     */
    public static final int PERMISSION_DENIED_MESSAGE = R.string.up_hybrid_permission_denied_message;
    public static final int PERMISSION_DENIED_TIP = R.string.up_hybrid_permission_denied_tip;
    public static final int ERROR_MESSAGE_FORMAT = R.string.up_hybrid_error_message_format;
    public static final int GO_EXTERNAL_TITLE = R.string.up_hybrid_go_external_title;
    public static final int GO_EXTERNAL_MESSAGE = R.string.up_hybrid_go_external_message;
    public static final int SAVE_SUCCESS_TIP = R.string.up_hybrid_save_success_tip;
    public static final int SAVE_FAILED_TIP = R.string.up_hybrid_save_failed_tip;
}
