package com.ch999.lib.statistics.albedor.model.data

/**
 * 页面埋点配置接口
 */
interface IAlbeDorPageConfig {
    /** 页面路径 */
    val path: String?
    /** 页面 ID（字符串类型），用于请求浏览次数 */
    val pageId: String?
    /** 是否展示查看次数 */
    val showViewRecord: Boolean
}
