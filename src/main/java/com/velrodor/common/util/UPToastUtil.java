/*
 * Shows at most one toast at a time, because each showNow cancels the toast held in current before
 * showing the next. show() resolves the text, ignores a null context or empty text, and runs
 * showNow on the main thread, posting to it when called from another thread. A null type uses the
 * system toast; any Type uses a centred custom view.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts from a string resource or a text, optionally marked as success, warning or error.
 * Calls from any thread are shown on the main thread; a new toast replaces the one showing.
 */
public final class UPToastUtil {

    public enum Type {
        /**
         * Each type only sets the text colour of the custom view; NORMAL still uses that view,
         * unlike passing null.
         */
        NORMAL(Color.WHITE),
        SUCCEED(0xFF4CD964),
        WARNING(0xFFFFB31A),
        ERROR(0xFFFF4D4F);

        final int textColor;

        Type(int textColor) {
            this.textColor = textColor;
        }
    }

    /**
     * A main-looper handler that moves calls over from background threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Touched only in showNow, which always runs on the main thread.
     */
    private static Toast current;

    private UPToastUtil() {
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            // The resource is resolved on the calling thread, before any hand-off.
            show(context, context.getString(resId));
        }
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, null);
    }

    public static void show(final Context context, final CharSequence text, final Type type) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Uses the application context, so the toast keeps no reference to an activity.
            showNow(context.getApplicationContext(), text, type);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(context.getApplicationContext(), text, type);
                }
            });
        }
    }

    private static void showNow(Context context, CharSequence text, Type type) {
        if (current != null) {
            current.cancel();
        }
        Toast toast;
        if (type == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(typedView(context, text, type));
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        current = toast;
        toast.show();
    }

    private static TextView typedView(Context context, CharSequence text, Type type) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(type.textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        // Padding of 16 dp by 10 dp and a corner radius of 8 dp, converted to pixels with the
        // screen density.
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        view.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        view.setBackground(background);
        return view;
    }
}
