/*
 * Package-private abstract class that implements OnDeleteResultListener and adds no members.
 */
package com.velrodor.optional.dialog;

import user.OnDeleteResultListener;

abstract class FallbackDialogListener implements OnDeleteResultListener {
}
