/*
 * Interface whose companion holds four Int constants, 0, 1, 3 and 4, with 2 unused.
 */
package com.soldalin.home.bean

interface BaseOrderSearchData {
    companion object{
        const val BASE_DATA = 0
        const val IMEI_DATA = 1
        const val SHARE_DATA = 3
        const val EXTRA_SEARCH_DATA = 4
    }
}
