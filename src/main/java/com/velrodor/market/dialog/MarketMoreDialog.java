/*
 * Bottom sheet of stock-page actions for a MarketStockActivity, built from a BaseConfig and a
 * MoreDialogListener. initView wires every item to onClick. When the config's category passes
 * StatusCodes.isCode1Or3, it also shows the status and first-action items and moves the sixth item
 * of the main row into the extra row. onClick sends remark and login straight to the activity and
 * sends the three numbered actions to the listener, dismissing after them. The status, drawer and
 * option items have no effect.
 */
package com.velrodor.market.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.velrodor.common.dialog.UPBottomSheetDialogFragmentWrapper;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;
import com.velrodor.market.stock.MarketStockActivity;

import app.quote.api.BaseConfig;
import app.quote.model.StatusCodes;
import app.util3.ScreenUtils;
import user.UserManager;

/**
 * 更多弹窗
 */
public class MarketMoreDialog extends UPBottomSheetDialogFragmentWrapper implements View.OnClickListener {

    private MarketStockActivity mActivity;

    /**
     * Null under the no-arg constructor, which hides the status and first-action items and skips
     * the row split.
     */
    private BaseConfig mData;

    /**
     * Null under the no-arg constructor; the three action items then neither call back nor
     * dismiss.
     */
    private MoreDialogListener mCallBack;

    public interface MoreDialogListener {

        void onFirstAction();

        void onSecondAction();

        void onThirdAction();
    }

    public MarketMoreDialog(MarketStockActivity activity, BaseConfig config, MoreDialogListener listener) {
        this.mActivity = activity;
        this.mData = config;
        this.mCallBack = listener;
    }

    /**
     * The no-arg constructor leaves mActivity null; it is taken from the host activity when an
     * item is tapped.
     */
    public MarketMoreDialog() {

    }

    @Override
    public int getLayoutResId() {
        return MarketLayoutIds.moreDialog;
    }

    @Override
    public void initView() {
        findViewById(MarketViewIds.closeButton).setOnClickListener(this);
        findViewById(MarketViewIds.moreRemarkItem).setOnClickListener(this);
        findViewById(MarketViewIds.moreLoginItem).setOnClickListener(this);
        findViewById(MarketViewIds.moreStatusItem).setOnClickListener(this);
        findViewById(MarketViewIds.moreDrawerItem).setOnClickListener(this);
        findViewById(MarketViewIds.moreFirstActionItem).setOnClickListener(this);
        findViewById(MarketViewIds.moreOptionItem).setOnClickListener(this);
        findViewById(MarketViewIds.moreSecondActionItem).setOnClickListener(this);
        findViewById(MarketViewIds.moreThirdActionItem).setOnClickListener(this);

        // Uses the same condition as the row split below, so these items appear exactly when the
        // extra row is filled.
        findViewById(MarketViewIds.moreStatusItem).setVisibility(mData != null && StatusCodes.isCode1Or3(mData.category) ? View.VISIBLE : View.GONE);
        findViewById(MarketViewIds.moreFirstActionItem).setVisibility(mData != null && StatusCodes.isCode1Or3(mData.category) ? View.VISIBLE : View.GONE);

        LinearLayout container = (LinearLayout) findViewById(MarketViewIds.moreContainer);
        LinearLayout extra_container = (LinearLayout) findViewById(MarketViewIds.moreExtraContainer);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(50.0F));

        // 第6项移到第二行
        if (mData != null && StatusCodes.isCode1Or3(mData.category)) {
            // Index 5 counts every child, including items set to GONE above, so reordering the
            // layout's children changes which item moves.
            View view = container.getChildAt(5);
            container.removeView(view);
            extra_container.addView(view);

            // Both rows get full width and a fixed 50 dp height, converted to pixels for the
            // screen.
            container.setLayoutParams(params);
            extra_container.setLayoutParams(params);
        }

    }

    @Override
    public void onClick(View v) {
        // Resolves the activity on first click for the no-arg constructor case; if the host is not
        // a MarketStockActivity, remark and login taps do nothing.
        if (mActivity == null && getActivity() instanceof MarketStockActivity) {
            mActivity = (MarketStockActivity) getActivity();
        }
        if (v.getId() == MarketViewIds.closeButton) {
            dismiss();
        } else if (v.getId() == MarketViewIds.moreRemarkItem) {
            if (mActivity != null) {
                mActivity.toRemark();
            }
        } else if (v.getId() == MarketViewIds.moreLoginItem) {
            // Opens login only when no user is logged in. In either case the dialog stays open, as
            // it does for remark.
            if (mActivity != null && !UserManager.isLoggedIn(mActivity)) {
                UPRouterUtil.openUserLogin(mActivity);
            }
        } else if (v.getId() == MarketViewIds.moreStatusItem || v.getId() == MarketViewIds.moreDrawerItem) {
            // 暂无操作
        } else if (v.getId() == MarketViewIds.moreFirstActionItem) {
            if (mCallBack != null) {
                mCallBack.onFirstAction();
                dismiss();
            }
        } else if (v.getId() == MarketViewIds.moreSecondActionItem) {
            if (mCallBack != null) {
                mCallBack.onSecondAction();
                dismiss();
            }
        } else if (v.getId() == MarketViewIds.moreOptionItem) {
            // 暂无操作
        } else if (v.getId() == MarketViewIds.moreThirdActionItem) {
            if (mCallBack != null) {
                mCallBack.onThirdAction();
                dismiss();
            }
        }
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }
}
