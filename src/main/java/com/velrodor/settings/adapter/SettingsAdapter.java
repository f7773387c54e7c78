/*
 * Builds the settings screen list from integer row types, each wrapped in a TimedState whose state
 * field holds the type. setTitle picks the text, weight, size and color for each type.
 * onBindViewHolder then adds the per-type extras: explain text for the home, skin, version and
 * cache rows, an arrow for non-header rows, and an embedded OtherSettingsFragment for type 18. Row
 * taps report the type back through OnSettingClickListener, which also serves as the adapter's
 * Context. setCacheSize and setShowNewVersion let the host refresh single pieces after
 * construction.
 */
package com.velrodor.settings.adapter;

import app.theme.ThemeManager;
import app.util3.AppUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.util.CacheUtil;
import com.velrodor.market.MarketSettings;
import com.velrodor.market.setting.OtherSettingsFragment;
import com.velrodor.settings.TimedState;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置适配器
 *
 */
public class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the listener, so the listener must be a Context, and type 18 rows further need it
     * to be a FragmentActivity.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TimedState> mDataList;
    private OnSettingClickListener mOnItemClickListener;

    /**
     * Controls the new-version badge on the version row, type 7.
     */
    private boolean isShowNewVersion = false;

    public interface OnSettingClickListener {
        void onSettingClick(int type);
    }

    /**
     * Copies the given types into a new list, so later changes to list do not reach the adapter.
     */
    public SettingsAdapter(List<Integer> list, OnSettingClickListener listener, LayoutInflater inflater) {
        mContext = (Context) listener;
        mOnItemClickListener = listener;
        mInflater = inflater;
        mDataList = new ArrayList<>(list.size());
        for (int value : list) {
            // Each type gets its own TimedState; duplicate types produce duplicate rows, and
            // findPositionByType only ever finds the first of them.
            mDataList.add(new TimedState(value));
        }
    }

    private class SettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView explainView;
        private SwitchCompat switchBtn;
        private View arrowView;
        private TextView warningView;
        private ImageView newTipView;
        private TextView upgradeNewVersion;
        /**
         * Container that receives the fragment frame on type 18 rows; it is emptied on every bind.
         */
        private LinearLayout parentView;

        private SettingViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            newTipView = (ImageView) itemView.findViewById(R.id.settings_list_tip_iv);
            titleView = (TextView) itemView.findViewById(R.id.settings_list_title_tv);
            explainView = (TextView) itemView.findViewById(R.id.settings_list_explain_tv);
            switchBtn = (SwitchCompat) itemView.findViewById(R.id.settings_list_switch);
            arrowView = itemView.findViewById(R.id.settings_list_arrow);
            warningView = (TextView) itemView.findViewById(R.id.settings_list_warning_tv);
            upgradeNewVersion = (TextView) itemView.findViewById(R.id.settings_list_new_version);
            parentView = (LinearLayout) itemView.findViewById(R.id.itemView);
        }

        @Override
        public void onClick(View v) {
            // Clicks are bounds-checked and hand the row's type to the listener.
            int pos = getAdapterPosition();
            if (pos >= 0 && pos <= mDataList.size() - 1) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onSettingClick(mDataList.get(pos).state);
                }
            }
        }
    }

    /**
     * 通过type定位适配器中item位置
     */
    private int findPositionByType(int type) {
        // Returns the index of the first row whose type matches, or -1 when no row has that type.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).state == type) {
                return i;
            }
        }
        return -1;
    }

    private String getDefaultHome() {
        // Maps the stored home tab as 1 home, 2 hq, 3 study, 4 policy and 5 zx, and any other
        // value to settings_home_ai; for example, 3 yields main_tab_study_text.
        int type = MarketSettings.getDefaultHome(mContext);
        int textId = type == 1 ? R.string.main_tab_home_text : type == 2 ?
                R.string.main_tab_hq_text : type == 3 ? R.string.main_tab_study_text :
                type == 4 ? R.string.main_tab_policy_text :
                        type == 5 ? R.string.main_tab_zx_text :
                                R.string.settings_home_ai;
        return mContext.getString(textId);
    }


    private String getSkinText() {
        // Mode 0 maps to the white skin label, 1 to the black one, and any other mode to the ai
        // skin label.
        int skinType = ThemeManager.getThemeMode(mContext);
        int textId = skinType == 0 ? R.string.settings_white_skin :
                skinType == 1 ? R.string.settings_black_skin :
                        R.string.settings_ai_skin;
        return mContext.getString(textId);
    }

    /**
     * Header types 0, 4, 6, 9, 16 and 18 get bold text, the title size and the title color, while
     * other known types keep plain text, the content size and the primary color. A type outside 0
     * to 22 leaves the view's text, color and size as they were.
     */
    private void setTitle(int type, TextView textView) {
        int textId = -1;
        int textSizeRes = R.dimen.settings_content_text_size;
        int textColorRes = R.color.up_common_text_primary_color;

        // Resets to plain first so that a recycled header view does not carry its bold weight onto
        // a content row.
        textView.setTypeface(Typeface.DEFAULT);
        switch (type) {
            case 0:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                textId = R.string.settings_my_account;
                textSizeRes = R.dimen.settings_title_text_size;
                textColorRes = R.color.settings_title_item_text_color;
                break;
            case 1:
                textId = R.string.settings_market_setting;
                break;
            case 2:
                textId = R.string.settings_home_setting;
                break;
            case 3:
                textId = R.string.settings_skin_setting;
                break;
            case 4:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                textId = R.string.settings_site_setting;
                textSizeRes = R.dimen.settings_title_text_size;
                textColorRes = R.color.settings_title_item_text_color;
                break;
            case 5:
                textId = R.string.settings_market_site;
                break;
            case 6:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                textId = R.string.settings_system_info;
                textSizeRes = R.dimen.settings_title_text_size;
                textColorRes = R.color.settings_title_item_text_color;
                break;
            case 7:
                textId = R.string.settings_app_version;
                break;
            case 8:
                textId = R.string.settings_app_run_info;
                break;
            case 9:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                textId = R.string.settings_policy_protocol;
                textSizeRes = R.dimen.settings_title_text_size;
                textColorRes = R.color.settings_title_item_text_color;
                break;
            case 10:
                textId = R.string.settings_privacy_setting;
                break;
            case 11:
                textId = R.string.settings_privacy_protocol;
                break;
            case 12:
                textId = R.string.settings_service_policy;
                break;
            case 13:
                textId = R.string.settings_third_sdk;
                break;
            case 14:
                textId = R.string.setting_item_title_secret;
                break;
            case 15:
                textId = R.string.setting_item_title_data_debug;
                break;
            case 16:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                textId = R.string.settings_message_title;
                textSizeRes = R.dimen.settings_title_text_size;
                textColorRes = R.color.settings_title_item_text_color;
                break;
            case 17:
                textId = R.string.settings_message_content;
                break;
            case 18:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                textId = R.string.settings_other_title;
                textSizeRes = R.dimen.settings_title_text_size;
                textColorRes = R.color.settings_title_item_text_color;
                break;
            case 19:
                textId = R.string.settings_clear_cache;
                break;
            case 20:
                textId = R.string.settings_network_check;
                break;
            case 21:
                textId = R.string.settings_cancel_account;
                break;
            case 22:
                textId = R.string.settings_home_function;
                break;
            default:
                break;
        }
        if (textId != -1) {
            textView.setText(textId);
            textView.setTextColor(ContextCompat.getColor(mContext, textColorRes));
            // getDimensionPixelSize already returns pixels, so the size is applied in
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeRes));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a SettingViewHolder.
        SettingViewHolder svh = (SettingViewHolder) holder;
        TimedState itemState = mDataList.get(position);
        setTitle(itemState.state, svh.titleView);
        // A recycled row drops the frame an earlier type 18 bind added, so the other settings
        // stay under their own row. Each bind of a type 18 row adds a FrameLayout with that id and
        // commits a new fragment replace. commitAllowingStateLoss lets the commit run even after
        // state has been saved.
        svh.parentView.removeAllViews();
        if (itemState.state == 18) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setId(R.id.other_setting_frame);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            svh.parentView.addView(frameLayout, lp);
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.other_setting_frame, OtherSettingsFragment.newInstance());
            ft.commitAllowingStateLoss();
        }
        // The optional views are hidden on every bind so a recycled row does not keep another
        // type's explain text or badges; the type checks below turn on only what applies to this
        // row.
        svh.explainView.setVisibility(View.GONE);
        svh.newTipView.setVisibility(View.GONE);
        svh.upgradeNewVersion.setVisibility(View.GONE);
        if (itemState.state == 2) {
            svh.explainView.setText(getDefaultHome());
            svh.explainView.setVisibility(View.VISIBLE);
        }
        if (itemState.state == 3) {
            svh.explainView.setText(getSkinText());
            svh.explainView.setVisibility(View.VISIBLE);
        }
        if (itemState.state == 7) {
            svh.explainView.setText(AppUtils.getVersionName(mContext));
            svh.explainView.setVisibility(View.VISIBLE);
            // The badge follows isShowNewVersion, which setShowNewVersion changes.
            svh.upgradeNewVersion.setVisibility(isShowNewVersion ? View.VISIBLE : View.GONE);
        }
        // section header rows have no arrow
        if (itemState.state == 0 ||
                itemState.state == 4 ||
                itemState.state == 6 ||
                itemState.state == 9 ||
                itemState.state == 16 ||
                itemState.state == 18) {
            svh.arrowView.setVisibility(View.GONE);
            svh.warningView.setVisibility(View.GONE);
            svh.switchBtn.setVisibility(View.GONE);
        } else {
            // The switch and warning views are hidden for every row type; only the arrow differs
            // between the two branches.
            svh.arrowView.setVisibility(View.VISIBLE);
            svh.switchBtn.setVisibility(View.GONE);
            svh.warningView.setVisibility(View.GONE);
        }

        if (itemState.state == 19) {
            // The size is computed from CacheUtil on every bind of this row, so the rebind
            // triggered by setCacheSize shows the current size.
            String cacheSize = CacheUtil.formatSize(CacheUtil.getCacheSize(mContext));
            svh.explainView.setText(cacheSize);
            svh.explainView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: all rows use one layout and the inflater passed to the constructor.
        return new SettingViewHolder(mInflater.inflate(R.layout.settings_item, parent, false));
    }

    /**
     * 设置缓存
     */
    public void setCacheSize(long size) {
        // Stores size on the type 19 row's TimedState and rebinds only that row; a type 19 row
        // must be present in the list.
        int pos = findPositionByType(19);
        mDataList.get(pos).timestamp = size;
        notifyItemChanged(pos);
    }

    public void setShowNewVersion(boolean isShow) {
        // Skips the refresh when the value is unchanged; otherwise every row is rebound, though
        // only the version row reads the flag.
        if (this.isShowNewVersion == isShow) {
            return;
        }
        this.isShowNewVersion = isShow;
        notifyDataSetChanged();
    }
}
