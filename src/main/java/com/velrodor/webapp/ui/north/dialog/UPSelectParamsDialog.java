/*
 * Shows a full-width popup with a grid of FSearchFactor choices as checkable cells, and returns
 * the checked ones as a single condition string. Callers construct it, pass the factors with
 * setFactors and register a SelectListener. The listener must be set before OK is pressed, because
 * onClick calls it without a null check. The factor array is shared with the inner adapter, which
 * writes check changes straight into the factor objects. Reset clears every check and Cancel
 * dismisses. OK requires a logged-in user, hands the joined condition to the listener and then
 * dismisses.
 */
package com.velrodor.webapp.ui.north.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.base2.ui.widget.AdaptivePopupWindow;
import com.velrodor.common.CommonStyles;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.taf.protocol.DGN.FSearchFactor;

import user.UserManager;

import app.res.ColorRes2;
import com.velrodor.common.DrawableRes2;
import resources.IdRes2;
import resources.LayoutRes2;

public class UPSelectParamsDialog extends AdaptivePopupWindow implements View.OnClickListener {

    private View contentView;
    private GridView gridView;

    private ParamsAdapter paramsAdapter;
    private SelectListener listener;
    private FSearchFactor[] factors;

    public UPSelectParamsDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.contentView = inflater.inflate(LayoutRes2.webapp_north_dialog_params, null);
        gridView = (GridView) contentView.findViewById(IdRes2.gridView);
        paramsAdapter= new ParamsAdapter(context);
        gridView.setAdapter(paramsAdapter);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow only dismisses on outside touches when it has a background, so an empty
        // BitmapDrawable is supplied together with setOutsideTouchable(true).
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(CommonStyles.popupAnimation);
        setOutsideTouchable(true);
        contentView.findViewById(IdRes2.btnReset).setOnClickListener(this);
        contentView.findViewById(IdRes2.btnCancel).setOnClickListener(this);
        contentView.findViewById(IdRes2.btnOk).setOnClickListener(this);
    }

    /**
     * The same array reference goes to the adapter, so checks made in the grid show up in the
     * caller's array too.
     */
    public void setFactors(FSearchFactor[] factors) {
        this.factors = factors;
        paramsAdapter.setFactors(factors);
    }

    public void setOnSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        int v_id = v.getId();
        // Reset only clears the checks and refreshes the grid; the popup stays open and the
        // listener is not called.
        if (v_id == IdRes2.btnReset) {
            paramsAdapter.clearChecked();

        } else if (v_id == IdRes2.btnCancel) {
            dismiss();

        } else if (v_id == IdRes2.btnOk) {
            // Without a login the popup stays open and no condition is delivered.
            if (!UserManager.isLoggedIn(v.getContext())) {
                UPRouterUtil.openUserLogin(v.getContext());
                return;
            }
            // Example: with two checked factors whose conditions are "x" and "y", the listener
            // receives "xandyand". A null or empty array, or no checked factor, gives the empty
            // string.
            String condition = paramsAdapter.getSelectedCondition();
            listener.onSelected(condition);
            dismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    /**
     * Backs the grid with the shared factor array, and the position indexes that array directly.
     * getItem and getItemId both return the position itself rather than the factor.
     */
    public static class ParamsAdapter extends BaseAdapter {
        private FSearchFactor[] factors;
        private Context context;

        public ParamsAdapter(Context context) {
            this.context = context;
        }

        // Joins the conditions of all checked factors, each followed by "and"
        private String getSelectedCondition() {
            String condition = "";
            if (factors != null && factors.length != 0) {
                for (FSearchFactor item : factors) {
                    if (item.isCheck) {
                        condition = condition + item.condition + "and";
                    }
                }
            }
            return condition;
        }

        private void setFactors(FSearchFactor[] factors) {
            this.factors = factors;
            notifyDataSetChanged();
        }

        /**
         * Clears the flag on the factor objects themselves, so the caller's array loses its checks
         * as well. With no factors set, it does nothing, not even a refresh.
         */
        public void clearChecked() {
            if (null != factors) {
                for (FSearchFactor item : factors) {
                    item.isCheck = false;
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return factors == null ? 0 : factors.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder itemHolder;
            // A new row is inflated only when the grid has none to reuse, and its ItemHolder is
            // kept in the view tag for later binds.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(LayoutRes2.webapp_north_item_params, parent, false);
                itemHolder = new ItemHolder();
                itemHolder.initViews(convertView);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }
            itemHolder.bind(position, factors[position]);
            return convertView;
        }

        class ItemHolder {
            TextView nameView, countView;
            CheckBox checkBox;
            LinearLayout container;

            private void bind(int position, FSearchFactor factor) {
                nameView.setText(factor.displayName);
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(factor.isCheck());
                // Color and background are derived from the factor's check state, so a recycled
                // row never keeps the previous factor's styling.
                nameView.setTextColor(context.getResources().getColor(factor.isCheck() ? ColorRes2.webapp_orange : ColorRes2.webapp_text_title));
                container.setBackgroundResource(factor.isCheck() ? DrawableRes2.webapp_params_select_bg : DrawableRes2.webapp_params_default_bg);
                // A zero result count hides the count view. The text is still set, so it is
                // correct when a later bind shows the view.
                countView.setVisibility(factor.resultNum == 0 ? View.GONE : View.VISIBLE);
                countView.setText(factor.resultNum + "");
                // The listener is replaced on every bind, so a recycled checkbox changes only its
                // current factor. The previous listener is removed before setChecked, so it does
                // not fire against the previous factor.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(factor, position, buttonView, isChecked));
            }

            private void onCheckChanged(FSearchFactor factor, int position, CompoundButton buttonView, boolean isChecked) {
                // Stores the new state in the factor object, which is what getSelectedCondition
                // and clearChecked read.
                factor.setCheck(isChecked);
                // The text color and background change inside the check listener. Bind also
                // restyles the row from isCheck.
                factors[position] = factor;
                nameView.setTextColor(context.getResources().getColor(isChecked ? ColorRes2.webapp_orange : ColorRes2.webapp_text_title));
                container.setBackgroundResource(isChecked ? DrawableRes2.webapp_params_select_bg : DrawableRes2.webapp_params_default_bg);
            }

            public void initViews(View convertView) {
                nameView = convertView.findViewById(IdRes2.tvParams);
                countView = convertView.findViewById(IdRes2.tvCount);
                container = convertView.findViewById(IdRes2.llParams);
                checkBox = convertView.findViewById(IdRes2.checkbox);
            }
        }
    }



    /**
     * Called with the joined condition string when a logged-in user presses OK.
     */
    public interface SelectListener {
        void onSelected(String conditions);
    }
}
