/*
 * Wraps a nullable list of CaptureProductInfoData entries under productVoList.
 */
package com.ch999.soldalin.base.bean

data class CaptureProductListData(
    val productVoList: List<CaptureProductInfoData>?
)
