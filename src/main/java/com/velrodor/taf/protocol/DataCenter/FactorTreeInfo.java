/*
 * Represents one node of a tree that nests through the children array, and moves it either through
 * the JCE wire format or through an Android Parcel. The JCE path covers all fourteen fields under
 * tags 0 to 10, 12, 13 and 16, and uses the static cache arrays as element templates for
 * readArray. The Parcel path, writeToParcel paired with the Parcel constructor and CREATOR,
 * carries only a subset: fieldInfo and props are not written, so they stay null on an unparcelled
 * node. Both paths recurse into children, so the whole subtree travels with its root.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorTreeInfo
  extends JceStruct
  implements Parcelable
{
  public int id = 0;
  public int pid = 0;
  public int ttype = 0;
  public int ntype = 0;
  public String name = "";
  public String dirName = "";
  public String alias = "";
  public int sortId = 0;
  public int level = 0;
  public FieldInfo[] fieldInfo = null;
  public int ndtype = 0;
  /**
   * props uses the FactorNodeProp class from the PickStock package, not the class of the same name
   * in this package.
   */
  public com.velrodor.taf.protocol.PickStock.FactorNodeProp[] props = null;
  public int styleId = 0;
  public FactorTreeInfo[] children = null;
  
  public FactorTreeInfo() {}
  
  public FactorTreeInfo(int id, int pid, int ttype, int ntype, String name, String dirName, String alias, int sortId, int level, FieldInfo[] fieldInfo, int ndtype, com.velrodor.taf.protocol.PickStock.FactorNodeProp[] props, int styleId, FactorTreeInfo[] children)
  {
    this.id = id;
    this.pid = pid;
    this.ttype = ttype;
    this.ntype = ntype;
    this.name = name;
    this.dirName = dirName;
    this.alias = alias;
    this.sortId = sortId;
    this.level = level;
    this.fieldInfo = fieldInfo;
    this.ndtype = ndtype;
    this.props = props;
    this.styleId = styleId;
    this.children = children;
  }
  
  /**
   * Reads values in exactly the order writeToParcel writes them; Parcel data carries no field
   * names, so reordering either side shifts every later value. children is rebuilt through
   * CREATOR, which calls this constructor again for each child.
   */
  protected FactorTreeInfo(Parcel parcel)
  {
    this.id = parcel.readInt();
    this.pid = parcel.readInt();
    this.ttype = parcel.readInt();
    this.ntype = parcel.readInt();
    this.name = parcel.readString();
    this.dirName = parcel.readString();
    this.alias = parcel.readString();
    this.sortId = parcel.readInt();
    this.level = parcel.readInt();
    this.ndtype = parcel.readInt();
    this.styleId = parcel.readInt();
    this.children = parcel.createTypedArray(CREATOR);
  }
  
  /**
   * Returns 0, declaring that the parcelled data holds no special objects such as file
   * descriptors.
   */
  public int describeContents()
  {
    return 0;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.id = decoder.readInt(this.id, 0, false);
    this.pid = decoder.readInt(this.pid, 1, false);
    this.ttype = decoder.readInt(this.ttype, 2, false);
    this.ntype = decoder.readInt(this.ntype, 3, false);
    this.name = decoder.readString(4, false);
    this.dirName = decoder.readString(5, false);
    this.alias = decoder.readString(6, false);
    this.sortId = decoder.readInt(this.sortId, 7, false);
    this.level = decoder.readInt(this.level, 8, false);
    // Each array read hands readArray a one-element cache array whose single instance gives the
    // element type to build.
    this.fieldInfo = decoder.readArray(cache_fieldInfo, 9, false);
    this.ndtype = decoder.readInt(this.ndtype, 10, false);
    this.props = decoder.readArray(cache_props, 12, false);
    this.styleId = decoder.readInt(this.styleId, 13, false);
    // children is read at tag 16 into further FactorTreeInfo nodes, and each node decodes its own
    // subtree through this same method.
    this.children = decoder.readArray(cache_children, 16, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.id, 0);
    encoder.writeInt(this.pid, 1);
    encoder.writeInt(this.ttype, 2);
    encoder.writeInt(this.ntype, 3);
    if (this.name != null) {
      encoder.writeString(this.name, 4);
    }
    if (this.dirName != null) {
      encoder.writeString(this.dirName, 5);
    }
    if (this.alias != null) {
      encoder.writeString(this.alias, 6);
    }
    encoder.writeInt(this.sortId, 7);
    encoder.writeInt(this.level, 8);
    if (this.fieldInfo != null) {
      encoder.writeArray(this.fieldInfo, 9);
    }
    encoder.writeInt(this.ndtype, 10);
    if (this.props != null) {
      encoder.writeArray(this.props, 12);
    }
    encoder.writeInt(this.styleId, 13);
    if (this.children != null) {
      encoder.writeArray(this.children, 16);
    }
    encoder.endWrite();
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.id);
    parcel.writeInt(this.pid);
    parcel.writeInt(this.ttype);
    parcel.writeInt(this.ntype);
    parcel.writeString(this.name);
    parcel.writeString(this.dirName);
    parcel.writeString(this.alias);
    parcel.writeInt(this.sortId);
    parcel.writeInt(this.level);
    parcel.writeInt(this.ndtype);
    parcel.writeInt(this.styleId);
    // writeTypedArray writes each child through that child's writeToParcel, which flattens the
    // whole subtree; a null children array is written as a null marker and read back as null.
    parcel.writeTypedArray(this.children, flags);
  }
  
  public static final Creator<FactorTreeInfo> CREATOR = new Creator()
  {
    public FactorTreeInfo createFromParcel(Parcel parcel)
    {
      return new FactorTreeInfo(parcel);
    }
    
    public FactorTreeInfo[] newArray(int size)
    {
      return new FactorTreeInfo[size];
    }
  };
  static int cache_ntype = 0;
  static FieldInfo[] cache_fieldInfo;
  static int cache_ndtype = 0;
  static com.velrodor.taf.protocol.PickStock.FactorNodeProp[] cache_props;
  /**
   * Template arrays for readArray: each holds a single default instance, which the static block
   * below fills in.
   */
  static FactorTreeInfo[] cache_children = new FactorTreeInfo[1];
  
  static
  {
    cache_fieldInfo = new FieldInfo[1];
    cache_fieldInfo[0] = new FieldInfo();
    cache_props = new com.velrodor.taf.protocol.PickStock.FactorNodeProp[1];
    cache_props[0] = new com.velrodor.taf.protocol.PickStock.FactorNodeProp();
    cache_children[0] = new FactorTreeInfo();
  }
}
