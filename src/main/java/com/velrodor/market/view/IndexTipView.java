/*
 * Popup that explains a market index signal. The constructor looks up the title and description
 * views and fills a table mapping signal codes to a title, description and text color. bindData
 * finds a code in the data's otherData map and writes the matching entry into the two views.
 * create inflates the popup layout and builds it at full width, content height and focusable.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrodor.base2.ui.widget.AdaptivePopupWindow;
import app.res.ColorRes2;
import com.velrodor.market.MarketLayoutIds;
import com.velrodor.market.ViewIds;
import com.velrodor.sdk.market.data.UPMarketIndexData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IndexTipView extends AdaptivePopupWindow {

    TextView titleView;

    TextView descView;

    /**
     * Keyed by the signal codes that otherData may contain; a code missing here produces no tip.
     */
    Map<String, TipInfo> tipMap = new HashMap<>();

    public IndexTipView(Context context, View contentView, int width, int height, boolean focusable) {
        super(context, contentView, width, height, focusable);

        titleView = contentView.findViewById(ViewIds.indexTipTitle);
        descView = contentView.findViewById(ViewIds.indexTipDesc);
        // Gives the popup a non-null, empty background drawable.
        setBackgroundDrawable(new BitmapDrawable());


        // Colors are resolved once here from the constructor's context, so TipInfo holds final
        // color ints rather than resource ids.
        tipMap.put("DG_B", new TipInfo("低挂式吸筹（轻度）", "主力机构以“在买卖盘低价挂单，等待被动成交”的方式低价吸纳股票", ContextCompat.getColor(context, ColorRes2.tipDgB)));
        tipMap.put("WW_B", new TipInfo("维稳式吸筹（疑似）", "疑似发现主力机构有维稳价格的迹象，但暂时无法进一步确认数据的有效性，需加强跟踪，谨慎对待。", ContextCompat.getColor(context, ColorRes2.tipWwB)));
        tipMap.put("FP_B", new TipInfo("护盘式吸筹（疑似）", "主疑似发现主力机构有护盘迹象，但暂时无法进一步确认数据的有效性，需加强跟踪，谨慎对待。", ContextCompat.getColor(context, ColorRes2.tipFpB)));
        tipMap.put("ZJ_B", new TipInfo("追价式吸筹（中度）", "主力机构以“追价买入”的方式，吸纳股票。", ContextCompat.getColor(context, ColorRes2.tipZjB)));
        tipMap.put("QD_B", new TipInfo("抢夺式吸筹（重度）", "多方争夺筹码的局面已出现，主力机构不得不以“扫荡”，甚至“拉涨停板”的方式做最后的筹码争夺。", ContextCompat.getColor(context, ColorRes2.tipQdB)));

        tipMap.put("YD_S", new TipInfo("诱多式派发（中度）", "主力机构以“大幅拉高开盘价”“冲高回落”“剧烈震荡”等多种不同手法，制造“上涨幻觉”诱多，引诱散户接盘。这一天是主力玩“小动作”的一天，是需要特别关注的日子，往往是股价发生重大转折的起点。", ContextCompat.getColor(context, ColorRes2.tipYdS)));
        tipMap.put("KP_S", new TipInfo("控盘式派发（轻度）", "主力机构以“边护盘，边派发”的方式，卖出股票。", ContextCompat.getColor(context, ColorRes2.tipKpS)));
        tipMap.put("DD_S", new TipInfo("跌荡式派发（中度）", "主力机构以“震荡杀跌”的方式，卖出股票。", ContextCompat.getColor(context, ColorRes2.tipDdS)));
        tipMap.put("TM_S", new TipInfo("逃命式派发（重度）", "主力机构以“不计成本，疯狂抛售”的方式，急切卖出股票。", ContextCompat.getColor(context, ColorRes2.tipTmS)));

        tipMap.put("NOTH", new TipInfo("放任股价自由波动", "当前未发现有主力交易痕迹，主力完全放任股价随波逐流。", ContextCompat.getColor(context, ColorRes2.tipNoth)));

        tipMap.put("CB_UP", new TipInfo("冲板式拉升（强力）", "发现市场存在哄抬行为，主力机构以“冲涨停板”为目标，大力推高股价。", ContextCompat.getColor(context, ColorRes2.tipCbUp)));
        tipMap.put("BD_UP", new TipInfo("波段式拉升（中度）", "主力机构以“制造上涨波段”的方式，引导其他交易者合力推高股价。", ContextCompat.getColor(context, ColorRes2.tipBdUp)));
        tipMap.put("YT_UP", new TipInfo("诱推式拉升（轻度）", "主力机构以“挂买单引导”的方式，引导其他交易者进场推高股价。", ContextCompat.getColor(context, ColorRes2.tipYtUp)));

        tipMap.put("FY_W", new TipInfo("反压式洗筹（轻度）", "主力机构以“打压股价”的方式进行洗盘，引导近期获利盘卖出股票。", ContextCompat.getColor(context, ColorRes2.tipFyW)));
        tipMap.put("PW_W", new TipInfo("破位式洗筹（疑似）", "方式，恐吓市场其他交易者止损或止盈出局的痕迹，但暂时无法进一步确认数据的有效性，需加强跟踪，谨慎对待。", ContextCompat.getColor(context, ColorRes2.tipPwW)));


        tipMap.put("BG_S", new TipInfo("拔高式派发（疑似）", "疑似发现主力机构通过“大幅拉高开盘价后反手疯狂抛售”的方式大量卖出股票的操作痕迹，需要重点关注逃顶时机，这一天是主力玩“小动作”的一天，是需要特别关注的日子，往往是股价发生重大转折的起点。但AI大数据目前仍需进一步考察跟踪，谨慎对待。", ContextCompat.getColor(context, ColorRes2.tipBgS)));
        tipMap.put("ZD_W", new TipInfo("震荡式洗筹（疑似）", "疑似发现主力机构以“强力震荡”的方式进行洗盘的痕迹，但AI大数据仍需进一步考察跟踪，谨慎对待。\n", ContextCompat.getColor(context, ColorRes2.tipZdW)));
        tipMap.put("CY_S", new TipInfo("承压式派发（疑似）", "疑似发现主力机构因“上涨过程中遇到强大市场抛压”原因，不得不“反手卖出股票”的现象，但AI大数据仍需进一步考察跟踪，谨慎对待。", ContextCompat.getColor(context, ColorRes2.tipCyS)));

    }

    /**
     * Inflates without a parent, so the popup's size comes only from the width and height passed
     * to the constructor.
     */
    public static IndexTipView create(Context context) {
        View contentView = LayoutInflater.from(context).inflate(MarketLayoutIds.indexTipPopup, null);
        return new IndexTipView(context, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    // Shows the tip of the first signal whose value is positive; returns false if none is known.
    public boolean bindData(UPMarketIndexData data) {

        // If no entry is positive, key keeps this initial value, which matches no key put into
        // tipMap, so the lookup below finds nothing.
        String key = "";

        if (data != null && data.otherData != null) {
            // When several values are positive, the first one reached in otherData's iteration
            // order wins; for example {"NOTH": 0.0, "ZJ_B": 1.0} picks "ZJ_B", because zero is
            // skipped.
            for (Map.Entry<String, Double> entry : data.otherData.entrySet()) {
                // The null check comes first so that the unboxing in the comparison cannot throw
                // on a missing value.
                if (entry.getValue() != null && entry.getValue() > 0) {
                    key = entry.getKey();
                    break;
                }
            }
        }

        // A positive code that is not in tipMap also ends with a null tipInfo.
        TipInfo tipInfo = tipMap.get(key);

        // When false is returned, the views keep whatever text and color they had before.
        if (tipInfo != null) {

            titleView.setText(tipInfo.title);
            titleView.setTextColor(tipInfo.color);
            descView.setText(tipInfo.description);
            return true;
        }
        return false;
    }

    /**
     * Plain holder for one tip's text and its resolved color.
     */
    static final class TipInfo {
        String title;
        String description;
        int color;

        TipInfo(String title, String description, int color) {
            this.title = title;
            this.description = description;
            this.color = color;
        }
    }
}
