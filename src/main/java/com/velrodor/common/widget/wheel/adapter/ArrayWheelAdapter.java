/*
 * Wheel adapter that shows each item as text in a WheelItem row, reusing a recycled row when one
 * is passed in.
 */
package com.velrodor.common.widget.wheel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.common.widget.wheel.widget.WheelItem;

import adapter.ConfiguredMarketHandler;

/**
 * 文本的数据适配器
 */
public class ArrayWheelAdapter<T> extends ConfiguredMarketHandler<T> {
    /**
     * 上下文
     */
    private Context context;

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WheelItem item = null;
        // A non-null convertView is cast, so it must be a WheelItem; a null item leaves whatever
        // text the reused row already had.
        if (convertView == null) {
            item = new WheelItem(context);
        } else {
            item = (WheelItem) convertView;
        }
        T t = getItem(position);
        if (t != null) {
            if (t instanceof CharSequence) {
                item.setText((CharSequence) t);
            } else {
                item.setText(t.toString());
            }
        }
        return item;
    }
}
