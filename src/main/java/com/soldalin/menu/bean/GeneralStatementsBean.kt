package com.soldalin.menu.bean

/**
 * One table cell or heading; every field has a default, so it can be built with no arguments.
 */
data class GeneralStatementsBean(
    var msg: String ="",//回显数据
    var title: String ="",//标题
    var leftNavigation: Boolean = false,//第一个标识
    var isHelp: Boolean = false,//是否帮助
    var textColor: String ="",//标题颜色
    var backgroundColor: String ="",//标题背景色
    var link: String ="",//帮助链接
    var key: String ="",//键
    var titleNavigation: Boolean = false,//标识
    var bottomNavigation: Boolean = false,//底部标识
    var width: String ="",//宽度
    var sorting: Boolean = false,//是否排序
    var description: String = "",//描述
)
