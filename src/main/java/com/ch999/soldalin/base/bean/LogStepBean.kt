/*
 * Describes one log step: text, an optional styled span, user name, time, status and attached
 * files, with userName overridable by subclasses.
 */
package com.ch999.soldalin.base.bean

import android.text.SpannableStringBuilder

open class LogStepBean(
    var content: String? = null,
    var createTime: String? = null,
    open var userName: String? = null,
    var statusStr: String? = null,
    var contentSpan: SpannableStringBuilder? = null,
    var files: MutableList<AdjunctUploadFileBean>? = null,
)
