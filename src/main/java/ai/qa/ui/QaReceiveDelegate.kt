/*
 * Binds a received question item into an icon-text row. The row always shows the question title.
 * It shows a minute:second answer countdown only while the question's state is 1 and it has
 * seconds left.
 */
package ai.qa.ui

import android.view.View

import app.multitype.ViewBindingItemProvider

import app.binding9.IconTextBinding

class QaReceiveDelegate :
    ViewBindingItemProvider<IconTextBinding, QaReceiveItem>(
        QaReceiveItem::class.java,
        IconTextBinding::inflate
    ) {

    override fun bindBinding(binding: IconTextBinding, item: QaReceiveItem) {
        binding.titleText.text = item.question.title
        val state = item.question.state == 1
        binding.subtitleText.visibility =
            if (state && item.question.displayRemainingSeconds > 0)
                View.VISIBLE else View.GONE
        if (binding.subtitleText.visibility == View.VISIBLE) {
            binding.subtitleText.text =
                formatCountDown(item.question.displayRemainingSeconds)
        }
    }


    /**
     * Example: 125 seconds gives minute 2 and second 5, shown as 02:05. Minutes above 99 print
     * with more digits.
     */
    fun formatCountDown(seconds: Long): String {
        val minute = seconds / 60
        val second = seconds % 60
        return String.format("本题答题倒计时：%02d:%02d", minute, second)
    }

}
