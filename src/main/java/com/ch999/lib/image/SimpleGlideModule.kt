/*
 * Registers app-wide Glide defaults so that requests built from the default options decode bitmaps
 * with PREFER_ARGB_8888.
 */
package com.ch999.lib.image

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

/**
 * 统一配置 Glide 的默认解码策略，保证全局使用 ARGB_8888。
 */
class SimpleGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Replaces the builder's default RequestOptions with one that carries only the format
        // setting.
        builder.setDefaultRequestOptions(
            RequestOptions()
                // 全局保持 ARGB_8888
                .format(DecodeFormat.PREFER_ARGB_8888)
        )
    }
}
