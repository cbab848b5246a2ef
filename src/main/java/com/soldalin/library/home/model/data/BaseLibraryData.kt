/*
 * Holds shared constants: a home-page type string and list item-type codes 0 to 5. The divider,
 * title and empty data classes hard-code matching default types, so any change here must be made
 * there too.
 */
package com.soldalin.library.home.model.data

class BaseLibraryData {
    companion object{

        //首页标识
        const val LIBRARY_FRAGMENT_HOME_TYPE = "0"

        //分割线
        const val LIBRARY_DIVIDER = 0

        //菜单导航
        const val LIBRARY_MENU = 1

        //分类标题
        const val LIBRARY_CATEGORY_TITLE = 2

        //文件内容
        const val LIBRARY_CONTENT = 3

        //展开菜单
        const val LIBRARY_SCROLL_MENU = 4
        //空布局
        const val LIBRARY_EMPTY = 5

    }

}
