/*
 * Holds a nullable list of Floor records with two mutable flags. Each Floor nests its Item
 * entries, a MoreBtn, content labels and a HomeSourceInfo. An Item titled "+" serves as a
 * placeholder that newAddMenu builds and isAddMenu detects.
 */
package com.ch999.soldalin.base.bean

class HomeFloorBean(val floor: List<Floor>?, var cache: Boolean, var showMeldaTo: Boolean) {

    class Floor(var limitDay: Int, var hideTag: Boolean, var associated: String, var content: String?, var flag: Boolean, var floorType: Int, var image: String, var items: List<Item>?, var customItem: Any?, var link: String, var moreBtn: MoreBtn, var spacing: Int, var title: String, var type: Int, var contentLabel: List<ContentLabelBean>?, var date: String?,
        val sourceInfo: HomeSourceInfo?, var notLoadWeb: Boolean
    ) {

        /**
         * Declared outside the constructor, so it starts at 0 for every Floor until callers set
         * it, as do the two fields below.
         */
        var lastMeasureHeight = 0

        var lastMeasureHeight2 =0

        var tabPosition = 0
        class Item(
            var id: String? = null,
            var content: String,
            var image: String,
            var isNew: Boolean,
            var link: String,
            var title: String,
            var type: Int,
            var code:String?=null,
            var name:String?=null,
            var delPermission:Boolean?=false,
            var titleTextColor: String? = null,
            var titleBgColor: String? = null
        ) {
            /**
             * Compares only the title, so any Item whose title is exactly "+" counts, whatever its
             * other fields hold.
             */
            fun isAddMenu(): Boolean {
                return title == TITLE_ADD_SYMBOL
            }

            companion object {
                private const val TITLE_ADD_SYMBOL = "+"
                /**
                 * Builds an Item with empty strings, type 0, null id, code and name, and the "+"
                 * title, so isAddMenu returns true for it.
                 */
                fun newAddMenu() = Item(
                    content = "",
                    image = "",
                    isNew = false,
                    link = "",
                    title = TITLE_ADD_SYMBOL,
                    type = 0
                )
            }
        }

        class MoreBtn(val link: String?, val name: String?)

        class ContentLabelBean:java.io.Serializable {
            var name: String? = null
            var color: String? = null
        }



    }
}
