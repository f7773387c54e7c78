package com.velrodor.optional.dialog;

import account.OnDeleteResultListener;

/**
 * Implements OnDeleteResultListener without any body of its own.
 */
class FallbackDialogListener implements OnDeleteResultListener {
}
