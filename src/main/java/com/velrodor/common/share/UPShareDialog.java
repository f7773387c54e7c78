/*
 * Builds a bottom share sheet in code and reports taps through ShareDialogListener. Each show()
 * closes any sheet this instance already shows and builds a fresh Dialog on the given activity.
 * Tapping a target only calls the listener and leaves the sheet open, so the listener has to close
 * it with dismiss(). The cancel row or a touch outside closes it directly.
 */
package com.velrodor.common.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet listing the share targets; a tap reports the target id to the listener:
 * 0 QQ, 1 WeChat friends, 2 WeChat moments.
 */
public class UPShareDialog {
    /**
     * Array order sets the ids handed to the listener, so reordering the array changes what each
     * id means.
     */
    private static final String[] TARGETS = {"QQ", "微信好友", "朋友圈"};
    private final Context mContext;
    private Dialog mDialog;

    public UPShareDialog(Context context) {
        mContext = context;
    }

    public void show(Activity activity, final ShareDialogListener listener) {
        // No sheet is shown for a missing or finishing activity, since a dialog window cannot be
        // attached to it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Keeps at most one visible sheet per instance.
        dismiss();
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < TARGETS.length; i++) {
            // A copy of i for the lambda, which needs an effectively final value.
            final int shareId = i;
            TextView item = createItem(activity, TARGETS[i], density);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(UPShareDialog.this, shareId);
                }
            });
            // Width 0 with weight 1 splits the row into three equal columns, each 80 dp tall.
            row.addView(item, new LinearLayout.LayoutParams(0, (int) (80 * density), 1f));
        }
        root.addView(row);
        TextView cancel = createItem(activity, "取消", density);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        mDialog.setContentView(root);

        // The transparent window background, bottom gravity and full width make the dialog sit as
        // a sheet along the lower edge of the screen.
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mDialog.show();
    }

    /**
     * A centred 14 sp label used for both the targets and the cancel row.
     */
    private static TextView createItem(Context context, String text, float density) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Does nothing when no sheet was built or it is already closed.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface ShareDialogListener {
        void onItemClick(UPShareDialog dialog, int shareId);
    }
}
