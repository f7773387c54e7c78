/*
 * Response wrapping a single HBrokerQueue at tag 0. It is decoded against a static sample queue
 * and written only when non-null, so a default instance writes no fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBrokerQueueRsp extends JceStruct {
    /**
     * Shared by all instances and passed to readStruct as the prototype for tag 0; the value
     * readStruct returns is what brokerQueue then holds.
     */
    static HBrokerQueue cache_brokerQueue = new HBrokerQueue();

    public HBrokerQueue brokerQueue = null;

    public HBrokerQueueRsp() {
    }

    public HBrokerQueueRsp(HBrokerQueue brokerQueue) {
        this.brokerQueue = brokerQueue;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.brokerQueue = jceDecoder.readStruct(cache_brokerQueue, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.brokerQueue != null) {
            jceEncoder.writeStruct(this.brokerQueue, 0);
        }
        jceEncoder.endWrite();
    }
}
