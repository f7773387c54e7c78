/*
 * Event object posted on UPLiveDataBus under the TAG key, so any observer of that key gets each
 * show or hide request. setValueAndShow posts isShow true with every field filled. hide posts
 * isShow false with only the set code, code and name taken from a session.
 */
package com.velrodor.common.entity.bus;

import com.velrodor.common.util.UPLiveDataBus;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.quote.model.Session2;

public class ShowInterval implements Serializable {

    public static final String TAG = "ShowInterval";
    @SerializedName("isShow")
    public  boolean isShow;
    @SerializedName("maxHeight")
    public  int maxHeight;
    @SerializedName("dialogType")
    public  String dialogType;
    @SerializedName("startDate")
    public  String startDate;
    @SerializedName("endDate")
    public  String endDate;
    @SerializedName("category")
    public  int category;
    @SerializedName("setCode")
    public  int setCode;
    @SerializedName("code")
    public  String code;
    @SerializedName("name")
    public  String name;

    public ShowInterval(){

    }
    public ShowInterval(boolean isShow){
        this.isShow = isShow;
    }

    /**
     * Creates a new instance for each call and posts it, so observers get a separate object each
     * time, not a shared mutable one.
     */
    public static void setValueAndShow(int maxHeight, String dialogType, String startDate, String endDate, int setCode, String code, String name, int category) {
        ShowInterval interval = new ShowInterval(true);
        interval.maxHeight = maxHeight;
        interval.dialogType = dialogType;
        interval.startDate = startDate;
        interval.endDate = endDate;
        interval.setCode = setCode;
        interval.code = code;
        interval.name = name;
        interval.category = category;
        UPLiveDataBus.getInstance().with(TAG).postValue(interval);
    }

    /**
     * With a null session it still posts a hide event, with setCode 0 and null code and name. The
     * date fields, dialog type, height and category are never set on hide.
     */
    public static void hide(Session2 session) {
        ShowInterval interval = new ShowInterval(false);
        if(session!=null){
            interval.setCode = session.setCode;
            interval.code = session.code;
            interval.name = session.name;
        }
        UPLiveDataBus.getInstance().with(TAG).postValue(interval);
    }
}
