/*
 * Serializable, Gson-mapped start and end date strings, with optional industry and stock codes. It
 * can default to a window from DateUtils and can turn either date into an int by dropping hyphens.
 */
package com.velrodor.common.entity.bus;

import android.text.TextUtils;

import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class IntervalDate implements Serializable {
    public static final String TAG = "IntervalDate";
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("induCode")
    public String induCode;//行业
    @SerializedName("stockCode")
    public String stockCode;//股票

    public IntervalDate() {

    }
    public IntervalDate(String startDate,String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * With true, fills a window from 60 days before now to today using DateUtils. With false, both
     * dates stay null.
     */
    public IntervalDate(boolean isAuto) {
        if(isAuto) {
            startDate = getDefaultStartDate();
            endDate = getDefaultEndDate();
        }
    }

    public static String getDefaultEndDate() {
        return DateUtils.getToday();
    }

    public static String getDefaultStartDate() {
        return DateUtils.getDateDaysAgo(new Date(), 60);
    }

    /**
     * Removes every hyphen and parses what is left, so "12-34-56" gives 123456. It returns 0 for a
     * null or empty string or when AndroidUtils.isDouble rejects the digits.
     */
    public int getIntEndDate(){
        if(!TextUtils.isEmpty(endDate)) {
            String digits = endDate.replace("-", "");
            if(AndroidUtils.isDouble(digits)) {
                return Integer.parseInt(digits);
            }
        }
        return 0;
    }

    /**
     * Same conversion as getIntEndDate, applied to startDate.
     */
    public int getIntStartDate(){
        if(!TextUtils.isEmpty(startDate)) {
            String digits = startDate.replace("-", "");
            if(AndroidUtils.isDouble(digits)) {
                return Integer.parseInt(digits);
            }
        }
        return 0;
    }
}
