/*
 * Holds an open time and a close time as strings, and prints itself as JSON through UPBaseBean.
 */
package com.velrodor.common.entity.bus;

import com.velrodor.common.entity.UPBaseBean;

public class WebTimeBean extends UPBaseBean {
    public String openTime;
    public String closeTime;

    public WebTimeBean(String openTime, String closeTime) {
        this.openTime = openTime;
        this.closeTime = closeTime;
    }
}
