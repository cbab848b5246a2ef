package com.soldalin.library.home.model.data

import paging.PageResult

//一个Page list 的格式
data class LibraryHomeData(//item 的 展示 样式列表
    val directoryTree: List<LibraryHomeDirectoryData>?,
    //item 的 数据内容
    val libraryContent: PageResult<LibraryHomeItemData>?
){
    companion object{
        fun from(source: LibraryHomeShareData): LibraryHomeData{
            // Sets isShared on the source's own records, which the result then reuses as the same
            // list, so the source is changed too.
            source.libraryContent?.records?.let {
                it.forEach {
                    it.isShared = true
                }
            }
            val pageResult = object : PageResult<LibraryHomeItemData>(){
            }
            pageResult.apply {
                // A null libraryContent yields a page with every count 0 and null records.
                total = source.libraryContent?.total?:0
                size =  source.libraryContent?.size?:0
                current = source.libraryContent?.current?:0
                pages = source.libraryContent?.pages?:0
                records = source.libraryContent?.records
            }
            return LibraryHomeData(source.directoryTree,pageResult)

        }

        const val TYPE_DIRECTORY = 1
        const val TYPE_ITEM_TITLE = 2
        const val TYPE_SELF_ITEM = 3
        const val TYPE_SHARED_ITEM = 4

    }
}
