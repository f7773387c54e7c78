package com.velrodor.common.entity;

import json.JsonField;

/**
 * Success is judged by the flag or by code 200 or 0; ERR_CODE_SUCCESS is not consulted by
 * isSuccess.
 */
public class UPBaseRsp2<T> extends UPBaseBean{
    public static final String ERR_CODE_SUCCESS = "1000";
    public boolean success;

    @JsonField("errcode")
    public int code ;
    @JsonField("msg")
    public String errmsg;

    @JsonField("data")
    public T data;

    public UPBaseRsp2(){
    }

    public boolean isSuccess() {
        if (success || code == 200 || code == 0) {
            return true;
        }
        return false;
    }

    public  UPBaseRsp2(int code, String errmsg){
        this.code = code;
        this.errmsg = errmsg;
    }

}
