package library.model

/** The tabs of a library document's detail: title shown on the tab, and the type a launch intent names in "tabType". */
enum class TabType(val title: String, val type: Int) {
    ARTICLE("文章", 0),
    ATTACHMENT("附件", 1),
    CONFIG("审批", 2),
    LOG("日志", 3)
}
