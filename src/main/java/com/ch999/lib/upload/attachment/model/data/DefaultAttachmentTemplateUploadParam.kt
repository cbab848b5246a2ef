/*
 * A serializable implementation of AttachmentTemplateUploadParam that carries a business code, a
 * jsCallback string and the raw string parameters.
 */
package com.ch999.lib.upload.attachment.model.data

import java.io.Serializable
import java.util.HashMap

data class DefaultAttachmentTemplateUploadParam(
    override val businessCode: String,
    override val jsCallback: String,
    override val rawParams: HashMap<String, String>
) : AttachmentTemplateUploadParam, Serializable
