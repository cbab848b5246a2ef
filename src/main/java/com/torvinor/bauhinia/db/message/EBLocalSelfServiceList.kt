/*
 * Message extra that carries a list of function configs. It previews as a fixed label and turns
 * off both the common message background and long-press on its content. The two config type
 * constants are integer codes, 1 and 2, kept beside the extra type.
 */
package com.torvinor.bauhinia.db.message

import com.ch999.im.imui.model.IMWelcomeInfoBean

class EBLocalSelfServiceList(
    val list: List<IMWelcomeInfoBean.FunctionConfigsBean>?
) : EBCommonExtra(EXTRA_TYPE) {

    override val previewContent: String
        get() = "[自助服务列表]"
    override val isUseCommonMessageBackground: Boolean
        get() = false
    override val isContentLongClickEnable: Boolean
        get() = false

    companion object {
        const val EXTRA_TYPE = "localSelfServiceList"
        const val CONFIG_TYPE_URL = 1
        const val CONFIG_TYPE_DIALOG = 2
    }
}
