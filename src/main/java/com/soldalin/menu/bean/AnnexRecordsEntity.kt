package com.soldalin.menu.bean

import com.ch999.soldalin.base.bean.AdjunctUploadFileBean

/**
 * 附件项
 */
data class AnnexRecordsEntity(
    var title: String,
    var annexData: MutableList<AdjunctUploadFileBean> = mutableListOf()
)
