package com.ch999.lib.upload.attachment.model.data

import java.io.Serializable
import java.util.HashMap

/**
 * 单个模板实体的上传参数模型。
 */
interface AttachmentTemplateUploadParam: Serializable {

    /** 原始参数。 */
    val rawParams: HashMap<String, String>

    /** 回调方法名。 */
    val jsCallback: String

    /** 业务编码。 */
    val businessCode: String
}
