/*
 * Holds one indicator template: a main index, an optional mask index, vice indexes and a combined
 * list. The template constructor fills the combined list in the order main, mask (only when
 * positive), then vice. For main 5, mask 0 and vice [7, 8], indexes becomes [5, 7, 8].
 */
package app.indexchart;

import com.dg.index.protocol.IndexTemplate;

import java.util.ArrayList;
import java.util.List;

public class IndexTemplateData {
    public boolean fromTemplate = false;
    // 指标id
    public int id;
    // 指标名称
    public String name;
    public int kind;
    // 行情指标列表
    public List<Integer> indexes = new ArrayList<Integer>();
    // 主指标行情指标
    public int mainIndex = 0;
    // 掩码指标
    public int maskIndex = 0;
    // 副指标行情指标
    public List<Integer> viceIndexes = new ArrayList<Integer>();
    public List<String> labels;
    public String tag;

    /**
     * Returns null rather than an empty array when there are no vice indexes.
     */
    public int[] getViceIndexes() {
        if (viceIndexes.isEmpty()) {
            return null;
        }
        int[] viceIndexValues = new int[viceIndexes.size()];
        for (int i = 0; i < viceIndexes.size(); i++) {
            viceIndexValues[i] = viceIndexes.get(i);
        }
        return viceIndexValues;
    }

    /**
     * Fills the combined list only when it is still empty, with main first and then the vice
     * indexes. Unlike the template constructor, it never adds maskIndex.
     */
    public void initIndexes() {
        if (indexes.isEmpty()) {
            indexes.add(mainIndex);
            indexes.addAll(viceIndexes);
        }
    }

    public IndexTemplateData() {
        fromTemplate = false;
    }

    public IndexTemplateData(IndexTemplate templateInfo) {
        fromTemplate = true;
        id = templateInfo.id;
        name = templateInfo.name;
        mainIndex = templateInfo.mainIndex;
        maskIndex = templateInfo.maskIndex;
        indexes.add(mainIndex);
        if (maskIndex > 0) {
            indexes.add(maskIndex);
        }
        if (templateInfo.viceIndexs != null) {
            for (int index : templateInfo.viceIndexs) {
                viceIndexes.add(index);
                indexes.add(index);
            }
        }
    }

}
