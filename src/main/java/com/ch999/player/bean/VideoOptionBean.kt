package com.ch999.player.bean

/**
 * 播放器选项实体Bean
 **/
data class VideoOptionBean(
    var content: String,
    var  value: Any?,
    var  subContent: String = "",
    var  isChecked: Boolean = false)
