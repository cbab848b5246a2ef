/*
 * Nests file records in named groups: list holds the groups, and each group's children carry file
 * metadata.
 */
package com.ch999.soldalin.user.bean

class AnnexRecordsDataEntity {

    var list: List<RecordsDataEntity>? = null

    class RecordsDataEntity {
        /**
         * Fields default to empty strings and zero instead of null; only list and children are
         * nullable.
         */
        var name: String = ""
        var children: List<ChildrenBean>? = null

        class ChildrenBean {
            var createTime: String = ""
            var extension: String = ""
            var fid: String = ""
            var fileName: String = ""
            var fileUrl: String = ""
            var remark: String = ""
            var businessId: Int = 0
            var id: Int = 0
            var type: Int = 0
        }
    }
}
