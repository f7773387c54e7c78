/*
 * Describes a channel through four ints, three strings and a string-to-string property map,
 * encoded as tags 0 through 7. writeTo writes the ints unconditionally and skips any string or the
 * map when null. readFrom sets the required flag only for the id at tag 0 and reads everything
 * else as optional. The map is typed through a static template whose single empty-string entry
 * fixes both the key and value types as strings.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class Channel extends JceStruct {
    public int id = 0;
    public int fixed = 0;
    public String name = "";
    public int chanType = 0;
    public int style = 0;
    public String url = "";
    public String bury_point = "";
    public Map<String, String> properties = null;
    // Template entry that tells the decoder the map's key and value types
    static Map<String, String> propertiesCache = new HashMap<>();
    static {
        propertiesCache.put("", "");
    }
	
    public Channel() {
    }
	
    public Channel(int id, int fixed, String name, int chanType, int style, String url, String bury_point, Map<String, String> properties) {
        this.id = id;
        this.fixed = fixed;
        this.name = name;
        this.chanType = chanType;
        this.style = style;
        this.url = url;
        this.bury_point = bury_point;
        this.properties = properties;
    }
	
    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.id, 0);
        _os.writeInt(this.fixed, 1);
        // A null string or a null map is dropped from the output rather than written empty, so a
        // reader sees that tag as absent.
        if (this.name != null) {
            _os.writeString(this.name, 2);
        }
        _os.writeInt(this.chanType, 3);
        _os.writeInt(this.style, 4);
        if (this.url != null) {
            _os.writeString(this.url, 5);
        }
        if(this.bury_point != null) {
            _os.writeString(this.bury_point, 6);
        }
        if (this.properties != null) {
            _os.writeMap(this.properties, 7);
        }
        _os.endWrite();
    }
	
    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // id is the only tag read with the required flag set; the other seven are read as
        // optional.
        this.id = _is.readInt(this.id, 0, true);
        this.fixed = _is.readInt(this.fixed, 1, false);
        this.name = _is.readString(2, false);
        this.chanType = _is.readInt(this.chanType, 3, false);
        this.style = _is.readInt(this.style, 4, false);
        this.url = _is.readString(5, false);
        this.bury_point = _is.readString(6, false);
        // The raw Map result is cast to Map<String, String> and replaces the field's reference
        // rather than being merged into an existing map.
        this.properties = (Map) _is.readMap(propertiesCache, 7, false);
        _jce_double_precision_ = _is.endRead();
    }
	
    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
