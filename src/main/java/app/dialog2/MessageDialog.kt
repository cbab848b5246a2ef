/*
 * Stores the title, message, icon and button settings of a simple message dialog and copies them
 * into a DialogViews set when bindViews is called. The setters only store values, so nothing
 * reaches the widgets until bindViews runs. bindViews reads through the open getters, which lets a
 * subclass override a getter to change what is shown. Button clicks go to the stored listener, or
 * dismiss the dialog when no listener is set.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import app.dialog6.DialogParams
import app.util5.DialogUtils

open class MessageDialog : DialogParams(), DialogController {

    /**
     * A drawable resource id. When it is null, bindViews leaves the icon view's image as the
     * layout set it.
     */
    private var iconRes: Int? = null
    private var message: CharSequence? = null

    private var negativeText: CharSequence? = null
    private var negativeListener: DialogInterface.OnClickListener? = null

    private var positiveText: CharSequence? = null
    private var positiveListener: DialogInterface.OnClickListener? = null
    /**
     * A color int for the positive button text. Null keeps the button's existing color.
     */
    private var positiveTextColor: Int? = null
    private var title: CharSequence? = null

    open fun getNegativeListener(): DialogInterface.OnClickListener? = negativeListener

    open fun getNegativeText(): CharSequence? = negativeText

    open fun getIconRes(): Int? = iconRes

    open fun getMessage(): CharSequence? = message

    open fun getPositiveListener(): DialogInterface.OnClickListener? = positiveListener

    open fun getPositiveText(): CharSequence? = positiveText

    open fun getPositiveTextColor(): Int? = positiveTextColor

    open fun getTitle(): CharSequence? = title

    open fun setNegativeListener(negativeListener: DialogInterface.OnClickListener?) {
        this.negativeListener = negativeListener
    }

    override fun setNegativeText(negativeText: CharSequence?) {
        this.negativeText = negativeText
    }

    open fun setMessage(message: CharSequence?) {
        this.message = message
    }

    open fun setPositiveTextColor(positiveTextColor: Int?) {
        this.positiveTextColor = positiveTextColor
    }

    override fun setPositiveListener(positiveListener: DialogInterface.OnClickListener?) {
        this.positiveListener = positiveListener
    }

    override fun setPositiveText(positiveText: CharSequence?) {
        this.positiveText = positiveText
    }

    override fun setTitle(title: CharSequence?) {
        this.title = title
    }

    /**
     * Returns without touching anything if either argument is null. A title of null or "" hides
     * the title view. The title group then follows that view, so when there is no title view at
     * all the group is hidden too.
     */
    override fun bindViews(dialog: Dialog?, views: DialogViews?) {
        if (dialog == null) return
        if (views == null) return

        val titleView = views.getTitleView()
        titleView?.text = getTitle()
        if (titleView != null) {
            titleView.visibility = if (getTitle().isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        val showTitleViews = titleView != null && titleView.visibility == View.VISIBLE
        views.getTitleViews()?.forEach { it?.visibility = if (showTitleViews) View.VISIBLE else View.GONE }

        val messageView = views.getMessageView()
        messageView?.text = getMessage()

        val negativeButton = views.getNegativeButton()
        negativeButton?.text = getNegativeText()
        if (negativeButton != null) {
            // The button is hidden for null or empty text, so the negative button only appears
            // once it has text. Its group follows the same rule as the title group.
            negativeButton.visibility = if (getNegativeText().isNullOrEmpty()) View.GONE else View.VISIBLE
            negativeButton.setOnClickListener {
                onNegativeClick(dialog, it)
            }
        }
        val showNegative = negativeButton != null && negativeButton.visibility == View.VISIBLE
        views.getNegativeViews()?.forEach { it?.visibility = if (showNegative) View.VISIBLE else View.GONE }


        val positiveButton = views.getPositiveButton()
        // Unlike the negative button, the positive button's visibility is never changed here, so
        // it stays as the layout set it even when its text is empty.
        positiveButton?.text = getPositiveText()
        positiveButton?.setOnClickListener {
            onPositiveClick(dialog, it)
        }
        getPositiveTextColor()?.let {
            positiveButton?.setTextColor(it)
        }

        getIconRes()?.let {
            views.getIconView()?.setImageResource(it)
        }

        views.getIconView()?.setOnClickListener {
            onIconClick(dialog, it)
        }
    }

    /**
     * A set listener receives BUTTON_NEGATIVE and is not followed by an automatic dismiss. The
     * dialog is dismissed here only when no listener is set.
     */
    private fun onNegativeClick(dialog: Dialog, view: View) {
        if (getNegativeListener() != null) {
            getNegativeListener()?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        } else {
            DialogUtils.dismiss(dialog)
        }
    }

    private fun onPositiveClick(dialog: Dialog, view: View) {
        if (getPositiveListener() != null) {
            getPositiveListener()?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        } else {
            DialogUtils.dismiss(dialog)
        }
    }


    /**
     * Any tap on the icon dismisses the dialog, and the icon's click listener is attached even
     * when no icon resource is set.
     */
    private fun onIconClick(dialog: Dialog, view: View) {
        DialogUtils.dismiss(dialog)
    }

}
