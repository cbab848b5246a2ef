/*
 * Mutable Serializable description of a newly found app version. It holds the version code and
 * name, description, download URL, image, dialog title and button texts. It also holds flags for
 * forced update, background download, the arm64-v8a package and being below the lowest version.
 * Every field has a default, so an instance can be created empty and filled field by field.
 */
package com.ch999.upgrade.entity

import java.io.Serializable

class UpdateBean : Serializable {

    var appId: String? = null

    /**
     * 应用程序的名称
     */
    var appName: String? = null

    /**
     * 发现新版本的版本号
     */
    var versionCode = 1

    /**
     * 发现新版本的版本名字
     */
    var versionName: String? = ""

    /**
     * 新版本的描述信息
     */
    var description: String? = null


    /**
     * apk下载地址
     */
    var url: String? = null

    /**
     * 新版本的图片
     */
    var img: String? = null

    /**
     * APP标题
     */
    var title: String? = null

    /**
     * 是否强制更新
     */
    var isForced = false

    /**
     * 更新按钮
     */
    var confirm: String? = null

    /**
     * 取消按钮
     */
    var cancel: String? = null

    /**
     * 是否在后台默默的去下载
     */
    var downloadBackground = false

    /**
     * 是否下载arm64-v8a编译的压缩包
     */
    var arm64Download = false

    /**
     * 当前版本是否低于最低版本
     */
    var belowLowestVersion = false
}
