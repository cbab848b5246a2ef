package com.ch999.soldalin.order.inspection.process.model.data

import android.net.Uri
import com.ch999.upload.library.FileUploadResult
import java.io.Serializable

/**
 * 补充信息图片
 */
data class LanbeDexStepOptionRemarkImageData(
        var imageUrl: String?
) : Serializable {

    /** 图片上传结果 */
    @Transient
    var uploadResult: FileUploadResult? = null

    /** 选择图片时临时使用的 */
    @Transient
    var selectedImage: Uri? = null

    /** 是否是添加按钮 */
    @Transient
    var isAdd: Boolean = false
}
