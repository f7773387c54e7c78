/*
 * Wraps a context, text and Toast duration, then shows either a plain text toast or a custom view.
 * A clickable view whose context leads to a live activity goes into a touchable, non-focusable
 * PopupWindow on the decor view, which a delayed task closes. Any other view becomes the view of a
 * Toast built on the application context.
 */
package com.velrodor.base2.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * Toast helper that can also show a custom view, centred or at the bottom; a clickable custom
 * view is shown in a touchable popup over the activity for the toast's duration.
 */
public final class ToastMaker {
    private final Context mContext;
    private final CharSequence mText;
    /**
     * A Toast duration constant; for the popup, LENGTH_LONG maps to 3.5 s and any other value to 2
     * s.
     */
    private final int mDuration;

    private ToastMaker(Context context, CharSequence text, int duration) {
        mContext = context;
        mText = text;
        mDuration = duration;
    }

    public static ToastMaker makeText(Context context, CharSequence text, int duration) {
        return new ToastMaker(context, text, duration);
    }

    public static ToastMaker makeText(Context context, int resId, int duration) {
        return new ToastMaker(context, context.getText(resId), duration);
    }

    public void show() {
        Toast.makeText(mContext, mText, mDuration).show();
    }

    /**
     * Shows view in place of the text. With clickable, the view receives touches (only when the
     * context is an activity); with center, it is centred on screen instead of near the bottom.
     */
    public void show(View view, boolean clickable, boolean center) {
        if (view == null) {
            show();
            return;
        }
        // A view can have only one parent, so a view kept from an earlier call is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Activity activity = findActivity(mContext);
        // A finishing activity, or none found, skips the popup and falls through to the toast
        // path.
        if (clickable && activity != null && !activity.isFinishing()) {
            // The final false keeps the popup unfocusable, so the activity keeps key focus while
            // the popup still takes touches.
            final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popup.setTouchable(true);
            View anchor = activity.getWindow().getDecorView();
            // Bottom placement sits 64dp above the lower edge; centred placement uses no offset.
            int offsetY = center ? 0 : (int) (64 * anchor.getResources().getDisplayMetrics().density);
            popup.showAtLocation(anchor, center ? Gravity.CENTER : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offsetY);
            // The popup has no timeout of its own; this posted task closes it, checking isShowing
            // in case it was closed first.
            anchor.postDelayed(() -> {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }, mDuration == Toast.LENGTH_LONG ? 3500 : 2000);
            return;
        }
        Toast toast = new Toast(mContext.getApplicationContext());
        toast.setView(view);
        toast.setDuration(mDuration);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    private static Activity findActivity(Context context) {
        // Walks base contexts until an Activity appears; reaching a context that is not a wrapper
        // ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
