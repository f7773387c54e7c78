/*
 * Bottom-anchored plain Dialog that lists BlockInfo options as check boxes labelled with end date
 * and days left, and reports a chosen index through SelectionListener. setOptions stores the list
 * and starting index but rebuilds rows only if the dialog is already showing. show builds them
 * after the content exists, then calls selectIndex so the listener hears the current index. Any
 * check change, and a tap on the cancel view, dismisses the dialog.
 */
package com.velrodor.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.quote.api.BlockInfo;

import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketStyles;
import com.velrodor.market.MarketViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 权证个股选择
 */
public class MarketOptionsStockChoseDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public interface SelectionListener {
        void onSelected(int index);
    }

    private SelectionListener listener;
    private int selectedIndex = 0;
    /**
     * Holds the boxes of the current build in list order, so a box's position equals the index
     * stored in its tag.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    protected LinearLayout optionContainer;
    private List<BlockInfo> options;

    public MarketOptionsStockChoseDialog(@NonNull Context context) {
        super(context, MarketStyles.optionsStockDialog);
    }

    /**
     * Checks the box at the index held before the update, then stores the new index and notifies
     * the listener. setChecked on a box that is already checked fires no change event.
     */
    private void selectIndex(int index) {
        checkBoxes.get(selectedIndex).setChecked(true);
        selectedIndex = index;
        if (listener != null) {
            listener.onSelected(selectedIndex);
        }
    }

    private View createOptionView(int index, String date, String remain) {
        View optionView = getLayoutInflater().inflate(MarketLayoutIds.optionsStockItem, optionContainer, false);

        CheckBox checkBox = (CheckBox) optionView.findViewById(MarketViewIds.optionCheckBox);
        checkBox.setChecked(index == selectedIndex);
        checkBox.setTag(index);
        checkBox.setOnCheckedChangeListener(this);

        // yyyyMMdd -> yyyy年MM月dd日
        StringBuffer dateName = new StringBuffer();
        // Digits 12345678 become 12345678日, then 123456月78日, then 1234年56月78日. Inserting at 6
        // before 4 keeps the first offset valid, and the input needs at least 6 characters or
        // insert throws.
        dateName.append(date + "日");
        dateName.insert(6,"月");
        dateName.insert(4,"年");

        // A days-left value of 5 gives (5天), so the full label reads 1234年56月78日(5天).
        remain = "(" + remain + "天)";

        String optionName = String.format("%s%s", dateName, remain);
        checkBox.setText(optionName);
        checkBoxes.add(checkBox);

        return optionView;
    }

    public void setOptions(int selectedIndex, List<BlockInfo> options) {
        this.options = options;
        this.selectedIndex = selectedIndex;

        // optionContainer is only assigned in onCreate, so rows are built here only while the
        // dialog is showing; otherwise show builds them.
        if (isShowing()) {
            optionContainer.removeAllViews();
            checkBoxes.clear();
            int count = options.size();
            for (int i = 0; i < count; i++) {
                BlockInfo option = options.get(i);
                optionContainer.addView(createOptionView(i, String.valueOf(option.endDate), String.valueOf(option.daysLeft)));
            }
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a box turning on changes the selection; unchecking a box still dismisses, with no
        // callback.
        if (isChecked) {
            selectIndex((int) buttonView.getTag());
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // Content is set before optionContainer is looked up; the window is then anchored at the
        // bottom and stretched to full width.
        setContentView(MarketLayoutIds.optionsStockDialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        findViewById(MarketViewIds.optionCancelView).setOnClickListener(this);
        optionContainer = (LinearLayout) findViewById(MarketViewIds.optionContainer);
    }

    @Override
    public void show() {
        super.show();
        if (options != null && !options.isEmpty()) {
            optionContainer.removeAllViews();
            checkBoxes.clear();
            int count = options.size();
            for (int i = 0; i < count; i++) {
                BlockInfo option = options.get(i);
                optionContainer.addView(createOptionView(i, String.valueOf(option.endDate), String.valueOf(option.daysLeft)));
            }
            // The box list is cleared above, so it holds only the boxes of this build.
            selectIndex(selectedIndex);
        }
    }

}
