package com.velrodor.sdk.user.entity;

/**
 * 性别类型
 */
public enum UPGenderType {
    // 默认
    UPGenderTypeDEFAULT,
    // 女
    UPGenderTypeWOMEN,
    // 男
    UPGenderTypeMAN,
}
