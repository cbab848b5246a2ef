/*
 * Holds one attachment template as the app models it, and converts it to and from the upload
 * library's template type. toTemplateData stores this object in the library object's tag.
 * fromTemplateData can then return that same instance instead of rebuilding it, which keeps fields
 * such as fid and imageType.
 */
package com.ch999.soldalin.dependency.upload.model.data

import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData

data class SoldalinAttachmentTemplateUploadTemplateData(
    val id:String?,
    val name: String?,
    val description: String?,
    val examplePicUrl: String?,
    val examplePicName: String?,
    val require: Boolean,
    var uploadedImage: String?,
    var imageType: Int
) {
    var fid: String? = null

    fun toTemplateData(): AttachmentTemplateUploadTemplateData {
        // A null id becomes an empty string in the library object.
        return AttachmentTemplateUploadTemplateData(id?:"",
            name,
            description,
            require,
            examplePicUrl,
            examplePicName,
            uploadedImage
        ).also {
            it.tag = this
        }
    }

    companion object {
        fun fromTemplateData(src: AttachmentTemplateUploadTemplateData): SoldalinAttachmentTemplateUploadTemplateData {
            val tag = src.tag
            return if (tag is SoldalinAttachmentTemplateUploadTemplateData) {
                tag
            } else {
                // Without a matching tag, title and both descriptions are turned into strings with
                // toString, and imageType starts at 0.
                SoldalinAttachmentTemplateUploadTemplateData(src.id,
                    src.title?.toString(),
                    src.desc?.toString(),
                    src.exampleImage,
                    src.exampleDesc?.toString(),
                    src.isRequired,
                    src.uploadedImage,
                    0
                )
            }.also {
                //刷新已上传数据
                it.uploadedImage = src.uploadedImage
            }
        }
    }
}
