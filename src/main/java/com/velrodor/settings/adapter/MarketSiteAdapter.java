/*
 * Shows a selectable list of ServerInfo sites in a RecyclerView, with one radio-checked row for
 * the site held in mCurrentAddress. Each bind fills in the name and the delay text, plus a status
 * label whose text and color come from two parallel resource arrays indexed by setSiteStatus. A
 * row tap asks Messenger whether that entry is enabled. On success it updates mCurrentAddress,
 * tells the hosting MarketSiteSettingActivity and rebinds every row so that only the new match
 * stays checked.
 */
package com.velrodor.settings.adapter;

import app.quote.api.ServerInfo;
import app.quote.model.Messenger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.ToastMaker;
import com.velrodor.settings.MarketSiteSettingActivity;
import com.znz.goldfinger.R;

import java.util.ArrayList;
import java.util.List;

public class MarketSiteAdapter extends RecyclerView.Adapter<MarketSiteAdapter.ViewHolder> {

    private List<ServerInfo> mAddressList;
    private Context mContext;
    private ServerInfo mCurrentAddress;
    /**
     * Parallel to siteStatusTexts: setSiteStatus reads both arrays at the same index, from 0 to 4,
     * so each resource array needs at least five entries.
     */
    private final int[] siteStatusTextColors;
    private final String[] siteStatusTexts;

    public MarketSiteAdapter(Context context, List<ServerInfo> addressList, ServerInfo current) {
        this.mContext = context;
        this.mAddressList = addressList;
        siteStatusTexts = this.mContext.getResources().getStringArray(R.array.site_status_texts);
        siteStatusTextColors = this.mContext.getResources().getIntArray(R.array.site_status_text_colors);
        this.mCurrentAddress = current;
    }

    @Override
    public int getItemCount() {
        return mAddressList == null ? 0 : mAddressList.size();
    }

    /**
     * 当前选择与当前遍历的地址进行判断
     *
     * @param server  当前便利的地址
     * @param current 当前选择的地址
     * @return true 表示当前选中
     */
    private boolean isCurrentAddress(ServerInfo server, ServerInfo current) {
        // A row counts as selected only when current is non-null and the serial number, ip and
        // port all match; a null serialNumber on current never matches.
        boolean result = false;
        if (null != current) {
            if (null != current.serialNumber && current.serialNumber.equals(server.serialNumber)) {
                if (server.ip.equals(current.ip)) {
                    if (server.port == current.port) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reuses the existing list object by clearing and refilling it in place, so a list handed to
     * the constructor is changed too; every row is then rebound.
     */
    public void setAddressList(List<ServerInfo> list) {
        if (mAddressList == null) {
            mAddressList = new ArrayList<>();
        } else {
            mAddressList.clear();
        }
        mAddressList.addAll(list);
        notifyDataSetChanged();
    }

    public ServerInfo getCurrentAddress() {
        return mCurrentAddress;
    }

    /**
     * Does not refresh any rows; the radio buttons show the new value only after the next bind.
     */
    public void setCurrentAddress(ServerInfo current) {
        this.mCurrentAddress = current;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView siteName;
        private TextView siteStatus;
        private TextView delayTime;
        private RadioButton radioButton;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.siteName = view.findViewById(R.id.site_name);
            this.siteStatus = view.findViewById(R.id.site_status);
            this.delayTime = view.findViewById(R.id.delay_time);
            this.radioButton = view.findViewById(com.znz.goldfinger.R.id.checkbox);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tapping the row that is already checked does nothing, not even a toast.
            if (radioButton.isChecked()) {
                return;
            }
            int layoutPosition = getAdapterPosition();
            if (layoutPosition >= 0 && layoutPosition <= mAddressList.size() - 1) {

                // One toast layout serves both outcomes: the success branch shows it as inflated,
                // and the failure branch swaps in the fail image and text before showing it.
                View settingsSuccessToastView = LayoutInflater.from(mContext).inflate(R.layout.main_settings_success_toast_view, null);
                ToastMaker toast = ToastMaker.makeText(mContext, R.string.settings_site_change_success, Toast.LENGTH_SHORT);
                // A disabled entry shows the failure toast and returns, leaving mCurrentAddress
                // and the radio buttons unchanged.
                if (!Messenger.isEntryEnabled(mContext, mAddressList.get(layoutPosition))) {
                    ImageView imgView = settingsSuccessToastView.findViewById(R.id.toast_img);
                    TextView textView = settingsSuccessToastView.findViewById(R.id.toast_text);
                    imgView.setImageResource(R.drawable.main_setting_fail);
                    textView.setText(R.string.settings_site_change_fail);
                    toast.show(settingsSuccessToastView, false, true);
                    return;
                }
                toast.show(settingsSuccessToastView, false, true);
                mCurrentAddress = mAddressList.get(layoutPosition);
                radioButton.setChecked(true);
                ((MarketSiteSettingActivity) mContext).setSwitchButton(false);
                // mContext must be a MarketSiteSettingActivity for the cast above. The full
                // refresh rebinds all rows, so isCurrentAddress unchecks the previously selected
                // one.
                notifyDataSetChanged();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_site_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ServerInfo current = mAddressList.get(position);
        if (current != null) {
            holder.siteName.setText(current.deviceName);
            // The delay text formats priority through a string resource; for rows whose level is
            // not 1 it is INVISIBLE, so it still keeps its space in the row.
            holder.delayTime.setText(mContext.getString(R.string.settings_delay_unit, current.priority));
            holder.delayTime.setVisibility(current.level == 1 ? View.VISIBLE : View.INVISIBLE);

            setSiteStatus(holder.siteStatus, current);
            boolean isCheck = isCurrentAddress(current, mCurrentAddress);
            holder.radioButton.setChecked(isCheck);
        }
    }

    /**
     * Index order does not follow the ratio rank: 1 for a ratio up to 0.3, 0 up to 0.5, 2 up to
     * 0.7, 3 above that, and 4 for any level other than 1.
     */
    private void setSiteStatus(TextView siteStatus, ServerInfo server) {
        int status = 1;
        if (server.level == 1) {
            // the status index follows the ratio of the two values
            double scale = (float) server.mode / server.timeoutMs;
            // Example: mode 40 and timeoutMs 100 give 0.4, which fails this test, passes the next
            // one and picks index 0.
            if (scale <= 0.3){
                status = 1;
            }
            else if (scale <= 0.5){
                status = 0;
            }else if (scale <= 0.7){
                status = 2;
            }else {
                status = 3;
            }
        } else {
            status = 4;
        }
        siteStatus.setText(siteStatusTexts[status]);
        siteStatus.setTextColor(siteStatusTextColors[status]);
    }
}
