package com.velrodor.market.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入数值范围的输入过滤器
 */
public class IntRangeInputFilter implements InputFilter {
    private int rangeStart;
    private int rangeEnd;

    /**
     * @param rangeStart 范围一端
     * @param rangeEnd 范围另一端
     */
    public IntRangeInputFilter(int rangeStart, int rangeEnd) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    /**
     * 检查范围
     * @param intValue 检查对象值
     * @return 判断结果，true-在范围内，false-不在范围内
     */
    private boolean inRange(int intValue) {
        if (rangeEnd > rangeStart) {
            if (intValue >= rangeStart && intValue <= rangeEnd) {
                return true;
            }
        } else {
            if (intValue >= rangeEnd && intValue <= rangeStart) {
                return true;
            }
        }
        return false;
    }

    /**
     * 处理输入数据.
     *
     * @param src 新输入的文本
     * @param start 新输入文本的起点
     * @param end 新输入文本的终点
     * @param dest 原有文本
     * @param dstart 被替换范围的起点
     * @param dend 被替换范围的终点
     * @return null：接受输入，""：拒绝输入
     */
    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
        // 原有文本替换后须为范围内的整数
        try {
            // The value is the text that results from replacing dstart..dend with the input. A
            // lone "-", text too long for an int, or a value outside the range rejects the edit.
            int intValue = Integer.parseInt(dest.subSequence(0, dstart).toString()
                    + src.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString());
            if (inRange(intValue)) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return "";
    }
}
