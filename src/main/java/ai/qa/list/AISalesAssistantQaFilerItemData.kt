/*
 * Holds one filter dropdown's title, options and display state, which FilterAdapter reads to
 * choose the text it shows.
 */
package ai.qa.list

import com.ch999.sales.ai.common.model.data.AISalesAssistantQaFilterOptionData

data class AISalesAssistantQaFilerItemData(
    val title: String?,
    var options: List<AISalesAssistantQaFilterOptionData>?,
    val width: Int,
    val showSelectedItemAsTitle: Boolean = true
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isExpanded: Boolean = false

    /**
     * 是否可用
     */
    var isEnabled: Boolean = false

    /**
     * 展示已选文案
     */
    var selectedLabel: String? = null

    /**
     * 标签
     */
    var labels: List<String>? = null
}
