/*
 * One risk tip with a type, a title and two switch ints at tags 1 to 4, plus an array of RiskStock
 * at tag 5. The ints are always written and the title only when non-null. The RiskStock array is
 * written only when it is non-null and holds at least one element.
 */
package com.velrodor.sdk.service.config;

import com.velrodor.taf.protocol.DataCenter.RiskStock;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 风险提示的结构体
 */
public final class UPConfigRiskTipInfo extends JceStruct {
    public int type; // 类型：0-A股风险提示 1-竞价风险提示 2-港股风险提示
    public String taskName; // 风险提示标题
    public int iSmSwitch; // 是否检验短码：0-不检验 1-检验
    public int iJySwitch; // 是否检验交易状态（停牌退市）：0-不检验 1-检验

    public RiskStock[] riskStock; // 风险提示的结构体数组

    public UPConfigRiskTipInfo() {
        this.riskStock = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        this.type = decoder.readInt(this.type, 1, false);
        this.taskName = decoder.readString(this.taskName, 2, false);
        this.iSmSwitch = decoder.readInt(this.iSmSwitch, 3, false);
        this.iJySwitch = decoder.readInt(this.iJySwitch, 4, false);
        // The new one-element RiskStock array passed in serves as the decoding template; the
        // field's previous array is not passed, unlike the int and string reads above.
        this.riskStock = decoder.readArray(new RiskStock[]{new RiskStock()}, 5, false);
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.writeInt(this.type, 1);
        if (this.taskName != null) {
            encoder.writeString(this.taskName, 2);
        }

        encoder.writeInt(this.iSmSwitch, 3);
        encoder.writeInt(this.iJySwitch, 4);
        if (this.riskStock != null && this.riskStock.length > 0) {
            encoder.writeArray(this.riskStock, 5);
        }

    }

    public UPConfigRiskTipInfo(int type, String taskName, int iSmSwitch, int iJySwitch, RiskStock[] riskStock) {
        this.type = type;
        this.taskName = taskName;
        this.iSmSwitch = iSmSwitch;
        this.iJySwitch = iJySwitch;
        this.riskStock = riskStock;
    }
}
