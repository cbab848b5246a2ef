package com.soldalin.inventory.check.model.data

/**
 * Instantiates a new `StockInputPermissionData`.
 *
 * @param inputPermission      the input permission
 * @param snRecognizePermission the sn recognize permission
 */
data class StockInputPermissionData(
    /**
     * 输入权限
     * 0 不限制
     * 1 不可手动输入
     * @return the input permission
     */
    public val inputPermission: Boolean,
    /**
     * 手机识别权限
     * 0 无权限
     * 1 有权限
     * @return the sn recognize permission
     */
    public val snRecognizePermission: Boolean
)
