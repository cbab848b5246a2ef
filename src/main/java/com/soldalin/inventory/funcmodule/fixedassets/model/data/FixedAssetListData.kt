package com.soldalin.inventory.funcmodule.fixedassets.model.data

import com.ch999.soldalin.base.bean.PagingBean

/**
 * 我的资产列表
 *
 * @param pageData 分页信息
 * @param noCount 没上传的资产
 * @param okCount 上传的资产
 */
data class FixedAssetListData(
    val pageData: PagingBean<FixedAssetData>?, val noCount: String?, val okCount: String?
)
