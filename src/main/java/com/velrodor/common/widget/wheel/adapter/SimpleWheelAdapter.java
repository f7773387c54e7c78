/*
 * Wheel adapter for WheelData entries: each row is a WheelItem showing the entry's id as its image
 * and its name as its text.
 */
package com.velrodor.common.widget.wheel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.common.widget.wheel.common.WheelData;
import com.velrodor.common.widget.wheel.widget.WheelItem;

import adapter.ConfiguredMarketHandler;

/**
 * 简单的数据适配器
 */
public class SimpleWheelAdapter extends ConfiguredMarketHandler<WheelData> {
    /**
     * 上下文
     */
    private Context context;

    /**
     * @param context 上下文对象
     */
    public SimpleWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WheelItem item = null;
        // Recycled rows are cast to WheelItem; dataList comes from the superclass and position
        // must be within its range.
        if (convertView == null) {
            item = new WheelItem(context);
        } else {
            item = (WheelItem) convertView;
        }
        item.setImage(dataList.get(position).getId());
        item.setText(dataList.get(position).getName());
        return item;
    }
}
