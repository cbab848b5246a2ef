/*
 * Result holder with a count, a log id and a nullable list of word entries.
 */
package com.soldalin.home.bean

class ScanIMEIBean {
    var wordsResultNum = 0
    var logId: String? = null
    var wordsResultList: List<WordsResultListBean>? = null

    class WordsResultListBean {
        var words: String? = null
    }
}
