/*
 * Base class for bottom-sheet dialog fragments that build their content view once and reuse it.
 * The first time the dialog is created, onCreateDialog inflates the subclass layout and calls
 * initView. On later creations it detaches the kept root view from its old parent instead. Each
 * time, it then calls resetView, installs the view, gets the BottomSheetBehavior of the new
 * container, applies hideAble, calls setBehavior, and after layout sets the peek height to the
 * view's height. onStart opens the sheet fully, and close either slides it away or dismisses it at
 * once.
 */
package com.velrodor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velrodor.common.CommonStyles;
import com.velrodor.common.util.AndroidUtils;

public abstract class UPBottomSheetDialogFragmentWrapper extends BottomSheetDialogFragment {
    protected BottomSheetBehavior mBehavior;
    protected Context mContext;
    protected Dialog mDialog;
    protected View mRootView;
    /**
     * Read only in onCreateDialog, so setHideAble has to be called before the dialog is created.
     */
    private boolean hideAble = true;

    /**
     * With animate true the sheet slides to hidden; if no behavior exists yet, nothing happens.
     * With false the fragment is dismissed directly.
     */
    public void close(boolean animate) {
        if (animate) {
            BottomSheetBehavior bottomSheetBehavior = this.mBehavior;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                return;
            }
            return;
        }
        dismiss();
    }

    /**
     * Searches only the root view, so it works once onCreateDialog has built mRootView. The cast
     * is unchecked, so a wrong target type fails at the caller.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return (T) this.mRootView.findViewById(id);
    }

    public abstract int getLayoutResId();

    public abstract void initView();

    public boolean isShowing() {
        Dialog dialog = this.mDialog;
        return dialog != null && dialog.isShowing();
    }

    /**
     * Posted to run after layout, so getHeight returns the measured height and not 0.
     */
    private void updatePeekHeight() {
        this.mBehavior.setPeekHeight(this.mRootView.getHeight());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, CommonStyles.bottomSheetDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialogOnCreateDialog = super.onCreateDialog(bundle);
        this.mDialog = dialogOnCreateDialog;
        if (AndroidUtils.isFullScreen(this.mContext)) {
            // requestWindowFeature has to come before setContentView below, or the dialog rejects
            // it.
            this.mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View view = this.mRootView;
        if (view == null) {
            this.mRootView = View.inflate(this.mContext, getLayoutResId(), null);
            initView();
        } else {
            // Detach the reused root view from its previous parent.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.mRootView);
            }
        }
        resetView();
        this.mDialog.setContentView(this.mRootView);
        // The behavior belongs to the sheet container that setContentView placed the root view in,
        // so it can only be looked up after that call.
        final BottomSheetBehavior bottomSheetBehaviorFrom = BottomSheetBehavior.from((View) this.mRootView.getParent());
        this.mBehavior = bottomSheetBehaviorFrom;
        bottomSheetBehaviorFrom.setHideable(this.hideAble);
        setBehavior();
        ((View) this.mRootView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        this.mRootView.post(new Runnable() {
            @Override
            public void run() {
                updatePeekHeight();
            }
        });
        return this.mDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the reused root view from its parent, so a later onCreateDialog can attach it to
        // a new dialog.
        ViewGroup viewGroup = (ViewGroup) this.mRootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(this.mRootView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetBehavior bottomSheetBehavior = this.mBehavior;
        if (bottomSheetBehavior != null) {
            // The sheet opens fully each time it starts, not at peek height.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void resetView() {
    }

    public void setBehavior() {
    }

    public void setHideAble(boolean hideAble) {
        this.hideAble = hideAble;
    }

    public abstract void show(FragmentManager fragmentManager);
}
