/*
 * Describes one search factor (names, counts, a condition string and an id), which travels in two
 * forms. As a JCE struct it uses tags 0 to 7 through writeTo and readFrom; as an Android
 * Parcelable it uses writeToParcel and the Parcel constructor behind CREATOR. The Parcel form adds
 * isCheck and show_condition, which the JCE stream never carries. In each form the read order must
 * mirror the write order field by field.
 */
package com.velrodor.taf.protocol.DFD;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
* 因子信息
 */
public final class FSearchFactor extends  JceStruct implements Parcelable {

	public String factorName = "";
	public String displayName = "";
	public int resultNum = 0;
	public int dataType = 0;
	public String condition = "";
	public int conditionType = 0;
	public String conditionMultiple = "";
	public int id = 0;

	public FSearchFactor()
	{
	}

	@Override
	public void writeTo(JceEncoder _os)
	{
		_os.setDoublePrecision(_jce_double_precision_);
		// The string fields are written only when non-null, while the four int fields are always
		// written; on read every tag is optional, and the int reads pass the field's current value
		// as the default.
		if (null != factorName) 
		{
			_os.writeString(factorName, 0);
		}
		if (null != displayName) 
		{
			_os.writeString(displayName, 1);
		}
		_os.writeInt(resultNum, 2);
		_os.writeInt(dataType, 3);
		if (null != condition) 
		{
			_os.writeString(condition, 4);
		}
		_os.writeInt(conditionType, 5);
		if (null != conditionMultiple) 
		{
			_os.writeString(conditionMultiple, 6);
		}
		_os.writeInt(id, 7);
		_os.endWrite();
	}


	@Override
	public void display(StringBuilder _os, int _level)
	{
	}


	@Override
	public void readFrom(JceDecoder _is)
	{
		_is.beginRead();
		this.factorName = _is.readString(0, false);
		this.displayName = _is.readString(1, false);
		this.resultNum = _is.readInt(this.resultNum, 2, false);
		this.dataType = _is.readInt(this.dataType, 3, false);
		this.condition = _is.readString(4, false);
		this.conditionType = _is.readInt(this.conditionType, 5, false);
		this.conditionMultiple = _is.readString(6, false);
		this.id = _is.readInt(this.id, 7, false);
		this._jce_double_precision_ = _is.endRead();
	}

	public FSearchFactor(String factorName, String displayName, int resultNum, int dataType, String condition, int conditionType, String conditionMultiple, int id)
	{
		this.factorName = factorName;
		this.displayName = displayName;
		this.resultNum = resultNum;
		this.dataType = dataType;
		this.condition = condition;
		this.conditionType = conditionType;
		this.conditionMultiple = conditionMultiple;
		this.id = id;
	}


	@RequiresApi(api = Build.VERSION_CODES.Q)
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(factorName);
		dest.writeString(displayName);
		dest.writeInt(resultNum);
		dest.writeInt(dataType);
		dest.writeString(condition);
		dest.writeInt(conditionType);
		dest.writeString(conditionMultiple);
		dest.writeInt(id);

		// The boolean is stored as the int 1 or 0, and the Parcel constructor turns any positive
		// int back into true.
		dest.writeInt(isCheck ? 1 : 0);
		dest.writeString(show_condition);

	}

	/**
	 * Reads the eight protocol fields and then isCheck and show_condition, in exactly the order
	 * writeToParcel writes them; reordering either method breaks the other.
	 */
	protected FSearchFactor(Parcel in) {
		factorName = in.readString();
		displayName = in.readString();
		resultNum = in.readInt();
		dataType = in.readInt();
		condition = in.readString();
		conditionType = in.readInt();
		conditionMultiple = in.readString();
		id = in.readInt();

		isCheck = in.readInt() > 0;
		show_condition = in.readString();
	}

	/**
	 * CREATOR is the static field that Android looks up to rebuild a parcelled FSearchFactor, or
	 * an array of them.
	 */
	public static final Creator<FSearchFactor> CREATOR = new Creator<FSearchFactor>() {
		@RequiresApi(api = Build.VERSION_CODES.Q)
		@Override
		public FSearchFactor createFromParcel(Parcel in) {
			return new FSearchFactor(in);
		}

		@Override
		public FSearchFactor[] newArray(int size) {
			return new FSearchFactor[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * These default to false and empty, and readFrom never touches them, so a decoded factor keeps
	 * whatever values the instance already held.
	 */
	public boolean isCheck;
	public String show_condition = "";

	/**
	 * factor must be non-null, because its fields are read directly. All ten fields are copied by
	 * assignment, so the strings are shared, but Java strings are immutable and neither copy can
	 * change the other's text.
	 */
	public FSearchFactor(FSearchFactor factor) {
		this.factorName = factor.factorName;
		this.displayName = factor.displayName;
		this.resultNum = factor.resultNum;
		this.dataType = factor.dataType;
		this.condition = factor.condition;
		this.conditionType = factor.conditionType;
		this.conditionMultiple = factor.conditionMultiple;
		this.id = factor.id;
		this.isCheck = factor.isCheck;
		this.show_condition = factor.show_condition;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		isCheck = check;
	}

	public String getShow_condition() {
		return show_condition;
	}

	public void setShow_condition(String show_condition) {
		this.show_condition = show_condition;
	}
}
