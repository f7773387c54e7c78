/*
 * Gives each rectangle a share of a container's area, half split evenly and half by weight, then
 * sorts the rectangles largest first. It places them with a squarified treemap: each pass lays a
 * row along the top or a column along the left of the still-free region. It keeps adding items
 * while the mean aspect ratio of that strip improves. The constructor and squarify both change the
 * caller's remaining rectangle and the item rects in place, and cursor marks the first unplaced
 * item. Since cursor is never reset, a second squarify call returns the list unchanged. On null or
 * empty input the constructor stops early and squarify returns an empty list.
 */
package app.layout;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SquarifiedLayout {

    private List<LayoutRect> items = new ArrayList();
    private LayoutRect remaining;
    private RectF origin;
    private int cursor = 0;

    public SquarifiedLayout(LayoutRect remaining, List<LayoutRect> items) {
        if (remaining == null || items == null || items.isEmpty()) {
            return;
        }

        this.remaining = remaining;
        this.items.addAll(items);
        // Copy of the starting bounds, kept because remaining shrinks as strips are placed;
        // nudgeFromOrigin compares against it.
        origin = new RectF(remaining);

        // 给item占用面积加权
        float totalSquare = remaining.width() * remaining.height();
        float totalWeight = 0;
        for (LayoutRect rect : items) {
            totalWeight += rect.weight;
        }

        // 面积加权
        float halfSquare = totalSquare / 2;
        float partSquare = halfSquare / items.size();
        for (LayoutRect rect : items) {
            // Example: a 100x100 container gives halfSquare 5000. Two items with weights 1 and 3
            // get partSquare 2500 and areas 2500+1250=3750 and 2500+3750=6250, which add back to
            // 10000.
            rect.area = (float) (partSquare + halfSquare * rect.weight / totalWeight);
        }

        // 按面积大小排序
        Collections.sort(this.items);
    }

    /**
     * Insets every edge that is not on the container's outer left or top boundary by 4, which
     * leaves a gap between neighbours. It runs after set, so aspectRatio still reflects the
     * un-inset size.
     */
    private void nudgeFromOrigin(LayoutRect rect) {
        // 如果不在左边界，向右推移4个像素
        if (rect.left != origin.left) {
            rect.left += 4;
        }
        // 如果不在上边界，向下推移4个像素
        if (rect.top != origin.top) {
            rect.top += 4;
        }
    }

    /**
     * Ratio of the larger value to the smaller one, never below 1.
     */
    private double aspectRatio(double a, double b) {
        return a < b ? b/a : a/b;
    }

    /**
     * 计算沿顶边横排一排时各矩形的平均宽高比
     *
     * @param len 横排一排的矩形数量
     */
    private float worstWidthRatio(int len) {
        float areaSum = 0;
        for (int i = cursor; i < cursor + len; i++) {
            areaSum += items.get(i).area;
        }
        // Row height is the strip's total area over the free width. Each width is then area over
        // height, so the widths exactly fill the free width.
        float hgt = areaSum / remaining.width();
        float worst = 0;
        for (int i = cursor; i < cursor + len; i++) {
            worst += aspectRatio(items.get(i).area / hgt, hgt);
        }
        return worst / len;
    }

    /**
     *  计算沿左边竖排一列时各矩形的平均宽高比
     *
     * @param len 竖排一列的矩形数量
     */
    private float worstHeightRatio(int len) {
        float areaSum = 0;
        for (int i = cursor; i < cursor + len; i++) {
            areaSum += items.get(i).area;
        }
        // Column width is the strip's total area over the free height, and each height is area
        // over width.
        float wid = areaSum / remaining.height();
        float worst = 0;
        for (int i = cursor; i < cursor + len; i++) {
            worst += aspectRatio(wid, items.get(i).area / wid);
        }
        return worst / len;
    }

    /**
     * 从游标起累加矩形的面积
     *
     * @param total 矩形的数量
     */
    private float sumAreas(int total) {
        float areaSum = 0;
        for (int i = cursor; i < cursor + total; i++) {
            areaSum += items.get(i).area;
        }
        return areaSum;
    }

    /**
     * 上对齐，沿顶边横排一排
     *
     * @param total 一排矩形的数量
     */
    private void layoutRowTop(int total) {
        float areaSum = sumAreas(total);
        float lastX = remaining.left, lastY = remaining.top;
        float lastHgt = areaSum / remaining.width();
        for (int i = cursor; i < cursor + total; i++) {
            LayoutRect rect = items.get(i);
            // The widths add up to remaining.width() because areaSum / lastHgt equals that width.
            float rectWid = rect.area / lastHgt;
            rect.set(lastX, lastY, lastX + rectWid, lastY + lastHgt);
            nudgeFromOrigin(rect);
            lastX += rectWid;
        }
        cursor += total;
        // Shrinks the free region from the top, so the next pass works on the part below this row.
        remaining.top += lastHgt;
    }

    /**
     * 左对齐，沿左边竖排一列
     *
     * @param total 一列矩形的数量
     */
    private void layoutRowLeft(int total) {
        float areaSum = sumAreas(total);
        float lastX = remaining.left, lastY = remaining.top;
        float lastWid = areaSum / remaining.height();
        for (int i = cursor; i < cursor + total; i++) {
            LayoutRect rect = items.get(i);
            float rectHgt = rect.area / lastWid;
            rect.set(lastX, lastY, lastX + lastWid, lastY + rectHgt);
            nudgeFromOrigin(rect);
            lastY += rectHgt;
        }
        cursor += total;
        // Shrinks the free region from the left, so the next pass works on the part to the right
        // of this column.
        remaining.left += lastWid;
    }

    public List<LayoutRect> squarify() {
        int total = items.size();

        while (cursor < total) {
            float best = Float.MAX_VALUE;
            // The strip runs along the shorter side: a top row when the region is narrower than it
            // is tall, otherwise a left column.
            if (remaining.width() < remaining.height()) {
                // 从上向下排列
                int n = 0;
                for (int i = 1; i <= total - cursor; i++) {
                    float worst = worstWidthRatio(i);
                    // The first item is always taken, so n is at least 1 and each pass advances.
                    // Example with areas 6250 and 3750 in 100x100: one item gives a 62.5x100
                    // column with ratio 1.6. Two give ratios 1.6 and 2.67, mean 2.13, so the loop
                    // stops at n=1.
                    if (i != 1 && !(worst < best)) {
                        break;
                    }
                    best = worst;
                    n = i;
                }
                layoutRowTop(n);
            } else {
                // 从左向右排列
                int n = 0;
                for (int i = 1; i <= total - cursor; i++) {
                    float worst = worstHeightRatio(i);
                    // Continuing the example: the next pass sees a 37.5x100 region, takes the
                    // top-row branch and gives the last item the full 37.5x100. Its left edge,
                    // 62.5, is then nudged to 66.5.
                    if (i != 1 && !(worst < best)) {
                        break;
                    }
                    best = worst;
                    n = i;
                }
                layoutRowLeft(n);
            }
        }

        // Returns the internal list, sorted by area rather than input order, holding the same
        // LayoutRect objects that were passed in, now positioned.
        return items;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("{\n");
        // Joins each rect's own string form with commas, with no separator after the last one.
        for (int i = 0; i < items.size(); i++) {
            b.append(items.get(i).toString());
            if (i != items.size() - 1) {
                b.append(",\n");
            }
        }
        b.append("\n}\n");
        return b.toString();
    }
}
