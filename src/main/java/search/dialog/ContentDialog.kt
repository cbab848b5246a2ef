/*
 * Shows a dialog whose content, window style and title come from one DialogHolder, built lazily by
 * the overridable createHolder; the first show builds the content and calls onContentViewReady
 * once.
 */
package search.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

open class ContentDialog(context: Context, val contentLayoutId: Int, val title: CharSequence?) :
        Dialog(context) {
    var shown = false
    private val holder: Lazy<DialogHolder> = lazy { this.createHolder() }
    /**
     * All six holder properties share one instance, and it is built here during construction. So
     * holder must stay declared above them, and any createHolder override runs before the
     * subclass's own properties are set.
     */
    val bodyHolder: DialogHolder = getHolder()
    val contentHolder: DialogHolder = getHolder()
    val buttonHolder: DialogHolder = getHolder()
    val sizeHolder: DialogHolder = getHolder()
    val messageHolder: DialogHolder = getHolder()
    val footerHolder: DialogHolder = getHolder()

    open fun createHolder(): DialogHolder {
        return DialogHolder(context, this, contentLayoutId, title)
    }

    val messageView: TextView?
        get() = messageHolder.messageView

    val contentView: View
        get() = contentHolder.contentView

    open fun onContentViewReady(contentView: View) {}

    fun getHolder(): DialogHolder {
        return holder.value
    }

    /**
     * Only has an effect before the first show, since that is when the holder applies the window
     * layout.
     */
    fun setHeight(height: Int) {
        sizeHolder.height = height
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        holder.value.setTitleText(title)
    }

    /**
     * Later calls skip the setup and only show the dialog again.
     */
    override fun show() {
        if (!shown) {
            shown = true
            holder.value.show()
            onContentViewReady(contentView)
        }

        super.show()
    }
}
