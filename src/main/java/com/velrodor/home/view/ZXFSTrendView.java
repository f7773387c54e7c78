/*
 * A UPFSTrendView whose loadData builds its matrix from the session's setCode, code, period and
 * flag, then sizes the chart from it.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.velrodor.common.widget.UPFSTrendView;

import app.market.TextFormats;

import app.quote.model.Messenger;
import app.quote.model.Session2;

public class ZXFSTrendView extends UPFSTrendView{
    public ZXFSTrendView(Context context) {
        super(context);
    }

    @Override
    public void loadData(Session2 session) {
        mMatrix = Messenger.getPeriod(context, session.setCode, session.code, session.period, session.flag);
        pointCount = TextFormats.totalMinutes(mMatrix, true);
        // The point count is never smaller than the number of supplied slots; for example, 240
        // minutes with 300 slots gives 300.
        pointCount = Math.max(pointCount, session.zone.slots.length);
    }

    public ZXFSTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
