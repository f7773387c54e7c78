/*
 * Frame that hosts a UPHSStatisticsView bar with two numeric labels and a "more" view. The
 * constructor inflates its layout into itself, and onFinishInflate then looks up the children.
 * setStatistics passes all three counts to the bar, but only the first and third appear as text.
 */
package com.velrodor.common.market.indexView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrodor.common.CommonIds;
import resources.LayoutRes2;

public class UPHSStatisticsContainer extends FrameLayout {
    private UPHSStatisticsView statisticsView;
    private TextView firstValueView;
    private TextView secondValueView;
    private View moreView;


    public UPHSStatisticsContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor exists; the child lookups in onFinishInflate depend on this
        // layout already being inflated by then.
        inflateLayout(context, LayoutRes2.hs_statistics_container);
    }

    private void inflateLayout(Context context, @LayoutRes int layoutRes) {
        inflate(context, layoutRes, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        statisticsView = (UPHSStatisticsView) findViewById(CommonIds.hs_statistics_view);
        firstValueView = (TextView) findViewById(CommonIds.hs_statistics_left_value);
        secondValueView = (TextView) findViewById(CommonIds.hs_statistics_right_value);
        moreView = findViewById(CommonIds.hs_statistics_more);
    }

    public void setStatistics(int first, int second, int third) {
        statisticsView.setValues(first, second, third);
        // Zero shows "--" instead of "0"; for example (0, 5, 12) shows "--" on the left and "12"
        // on the right, while 5 only affects the bar.
        if(first == 0){
            firstValueView.setText("--");
        }else {
            firstValueView.setText(String.valueOf(first));
        }
        if(third == 0){
            secondValueView.setText("--");
        }else {
            secondValueView.setText(String.valueOf(third));
        }
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE as passed by the caller.
     */
    public void setMoreViewVisibility(int visibility){
        moreView.setVisibility(visibility);
    }
}
