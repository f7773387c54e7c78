/*
 * Base for beans whose toString prints the whole object as JSON through JsonUtils.
 */
package com.velrodor.common.entity;

import androidx.annotation.NonNull;

import com.velrodor.common.util.JsonUtils;

public class UPBaseBean {
    @NonNull
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
