/*
 * Shows a fixed grid of text cells filled from a ChartRangeData: four integer cells and two sets
 * of three left/right value pairs. onFinishInflate inflates the layout into this view and caches
 * every cell in the three arrays, so resetValues and setData only work after inflation.
 * resetValues puts "--" in every cell. setData overwrites cells from the data, divides range
 * values by 100 before formatting, and colors the second set through ChangeColors.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.chart.model.ChartRangeData;
import app.market.ChangeColors;
import app.util3.NumberFormatter;

import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.MarketViewIds;

public class MarketGarlaZoTableBoardView extends LinearLayout {
    /**
     * Four integer cells, filled index by index from data.getPositions().
     */
    private TextView[] valueViews = new TextView[4];
    /**
     * Cells for the primary ranges, holding the first and second value of each of three rows; a
     * successful setData write changes their text but not their color.
     */
    private Pair<TextView, TextView>[] firstPairs = new Pair[3];
    private Pair<TextView, TextView>[] secondPairs = new Pair[3];
    public MarketGarlaZoTableBoardView(Context context) {
        super(context);
    }

    public MarketGarlaZoTableBoardView(Context context, @Nullable AttributeSet set) {
        super(context, set);
    }
    /**
     * Only text is reset; colors set earlier by setData stay as they were.
     */
    public void resetValues(){
        for(int i=0; i<valueViews.length; ++i){
            valueViews[i].setText("--");
        }
        for(int i=0; i<firstPairs.length; ++i){
            Pair<TextView, TextView> pair = firstPairs[i];
            pair.first.setText("--");
            pair.second.setText("--");
        }

        for(int i=0; i<secondPairs.length; ++i){
            Pair<TextView, TextView> pair = secondPairs[i];
            pair.first.setText("--");
            pair.second.setText("--");
        }
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Attaches the layout's children directly to this view so the findViewById calls below can
        // reach the cells.
        LayoutInflater.from(getContext()).inflate(MarketLayoutIds.garlaZoTableBoardView, this, true);

        valueViews[0] = findViewById(MarketViewIds.garlaZoBoardValue1);
        valueViews[1] = findViewById(MarketViewIds.garlaZoBoardValue2);
        valueViews[2] = findViewById(MarketViewIds.garlaZoBoardValue3);
        valueViews[3] = findViewById(MarketViewIds.garlaZoBoardValue4);

        firstPairs[0] = new Pair<>(findViewById(MarketViewIds.garlaZoPrimaryFirst1), findViewById(MarketViewIds.garlaZoPrimarySecond1));
        firstPairs[1] = new Pair<>(findViewById(MarketViewIds.garlaZoPrimaryFirst2), findViewById(MarketViewIds.garlaZoPrimarySecond2));
        firstPairs[2] = new Pair<>(findViewById(MarketViewIds.garlaZoPrimaryFirst3), findViewById(MarketViewIds.garlaZoPrimarySecond3));

        secondPairs[0] = new Pair<>(findViewById(MarketViewIds.garlaZoSecondaryFirst1), findViewById(MarketViewIds.garlaZoSecondarySecond1));
        secondPairs[1] = new Pair<>(findViewById(MarketViewIds.garlaZoSecondaryFirst2), findViewById(MarketViewIds.garlaZoSecondarySecond2));
        secondPairs[2] = new Pair<>(findViewById(MarketViewIds.garlaZoSecondaryFirst3), findViewById(MarketViewIds.garlaZoSecondarySecond3));
    }

    /**
     * Null data leaves every cell unchanged. Within the data, a null array skips its whole
     * section, and a null half of a range leaves that cell's previous text.
     */
    public void setData(ChartRangeData data){
        if(data == null) return;
        if(data.getPositions() != null) {
            for (int i = 0; i < data.getPositions().length; ++i) {
                // The i-th position goes to the i-th value cell as a plain decimal, so 7 shows
                // "7".
                int number = data.getPositions()[i];
                valueViews[i].setText(String.valueOf(number));
            }
        }
        if(data.getPrimaryRanges() !=  null){
            for (int i = 0; i < data.getPrimaryRanges().length; ++i) {
                Pair<TextView, TextView> pair = firstPairs[i];
                Pair<Double, Double> range = data.getPrimaryRanges()[i];
                // Any exception from reading the range or formatting it, including one from a null
                // range entry, is caught, and the cell shows "--" in the equal color.
                try {
                    if (range.first != null) {
                        // Stored values are scaled down by 100 before formatting, so 1250.0 is
                        // passed as 12.5.
                        pair.first.setText(NumberFormatter.formatAmount((range.first) / 100.0));
                    }
                } catch (Exception e) {
                    pair.first.setText("--");
                    pair.first.setTextColor(ChangeColors.getEqualColor(getContext()));
                }
                try {
                    if (range.second != null) {
                        pair.second.setText(NumberFormatter.formatAmount((range.second) / 100.0));
                    }
                } catch (Exception e) {
                    pair.second.setText("--");
                    pair.second.setTextColor(ChangeColors.getEqualColor(getContext()));
                }
            }
        }
        if(data.getSecondaryRanges() != null){
            for (int i = 0; i < data.getSecondaryRanges().length; ++i) {
                Pair<TextView, TextView> pair = secondPairs[i];
                Pair<Double, Double> range = data.getSecondaryRanges()[i];
                // Unlike the primary rows, a null entry here is skipped without touching either
                // cell.
                if(range != null){
                    if(range.first != null){
                        // Exactly zero shows "--" in the equal color instead of a formatted value.
                        // Any other value is colored by ChangeColors.colorFor from the raw,
                        // unscaled number, so -340.0 is formatted from -3.4 but colored from
                        // -340.0.
                        if(range.first == 0.0){
                            pair.first.setText("--");
                            pair.first.setTextColor(ChangeColors.getEqualColor(getContext()));
                        }else {
                            pair.first.setText(NumberFormatter.formatAmount((range.first) / 100.0));
                            pair.first.setTextColor(ChangeColors.colorFor(getContext(), range.first));
                        }
                    }
                }

                if(range != null){
                    if(range.second != null){
                        if(range.second == 0.0) {
                            pair.second.setText("--");
                            pair.second.setTextColor(ChangeColors.getEqualColor(getContext()));
                        }else {
                            pair.second.setText(NumberFormatter.formatAmount((range.second) / 100.0));
                            pair.second.setTextColor(ChangeColors.colorFor(getContext(), range.second));
                        }
                    }
                }
            }
        }
    }
}
