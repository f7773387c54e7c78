/*
 * Response of getMaterial: a return code, the advertisement position, a map from string keys to
 * arrays of Material, and three ints for position interval, delivery mode and delivery time. The
 * struct is decoded at tags 0 to 5 against a static sample map that fixes the key and value types
 * for tag 2. readFrom and writeTo share the same field order.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class MaterialRsp extends JceStruct {
    /**
     * Static and shared by all instances; readMap reads only the types of its single entry (string
     * to Material array), not its contents as data.
     */
    static Map<String, Material[]> cache_mMaterial = new HashMap<>();

    static {
        cache_mMaterial.put("", new Material[] { new Material() });
    }

    public int iRet = 0;
    public String sAdvertisementPosition = "";
    /**
     * Null until decoded or set; writeTo then omits tag 2.
     */
    public Map<String, Material[]> mMaterial = null;
    public int iPositionInterval = 0;
    public int iDeliveryMode = 0;
    public int iDeliveryTime = 0;

    public MaterialRsp() {
    }

    public MaterialRsp(int iRet, String sAdvertisementPosition, Map<String, Material[]> mMaterial, int iPositionInterval, int iDeliveryMode, int iDeliveryTime) {
        this.iRet = iRet;
        this.sAdvertisementPosition = sAdvertisementPosition;
        this.mMaterial = mMaterial;
        this.iPositionInterval = iPositionInterval;
        this.iDeliveryMode = iDeliveryMode;
        this.iDeliveryTime = iDeliveryTime;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iRet = _is.readInt(this.iRet, 0, false);
        this.sAdvertisementPosition = _is.readString(1, false);
        // The map is decoded against the sample map, so each value becomes a Material array
        // decoded field by field through Material.readFrom.
        this.mMaterial = _is.readMap(cache_mMaterial, 2, false);
        this.iPositionInterval = _is.readInt(this.iPositionInterval, 3, false);
        this.iDeliveryMode = _is.readInt(this.iDeliveryMode, 4, false);
        // The int reads use the current values as defaults, so missing tags leave 0.
        this.iDeliveryTime = _is.readInt(this.iDeliveryTime, 5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iRet, 0);
        if (null != this.sAdvertisementPosition) {
            _os.writeString(this.sAdvertisementPosition, 1);
        }
        // A null map is skipped, while an empty map is still written.
        if (null != this.mMaterial) {
            _os.writeMap(this.mMaterial, 2);
        }
        // The three int fields after the map are always written, even when 0.
        _os.writeInt(this.iPositionInterval, 3);
        _os.writeInt(this.iDeliveryMode, 4);
        _os.writeInt(this.iDeliveryTime, 5);
        _os.endWrite();
    }
}
