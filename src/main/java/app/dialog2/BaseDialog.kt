/*
 * Builds a dialog whose widgets come from a subclass through createViews, and fills them from its
 * DialogController once the base controller has applied. The controller from DefaultDialog is
 * wrapped so that bindViews always runs after the base apply step. Every DialogViews getter here
 * simply forwards to the lazily created views.
 */
package app.dialog2

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog6.Controller
import app.dialog6.ControllerWrapper
import app.dialog6.DefaultDialog

abstract class BaseDialog(context: Context, @JvmField val params: DialogController) : DefaultDialog(context, params), DialogViews {

    /**
     * Created on first access, either by a getter call or by the bind step. createViews must
     * return an object other than this dialog, or each getter would end up calling itself.
     */
    val views by lazy { createViews() }

    override fun createController(): Controller {
        val controller: Controller = super.createController()
        return object : ControllerWrapper(controller) {
            override fun apply() {
                super.apply()
                this@BaseDialog.getParams().bindViews(this@BaseDialog, views)
            }
        }
    }

    abstract fun createViews(): DialogViews

    override fun getParams(): DialogController = params
    override fun getInputView(): EditText? = views.getInputView()
    override fun getTitleView(): TextView? = views.getTitleView()
    override fun getNegativeViews(): MutableList<View>? = views.getNegativeViews()
    override fun getRecyclerView(): RecyclerView? = views.getRecyclerView()
    override fun getNegativeButton(): TextView? = views.getNegativeButton()
    override fun getIconView(): ImageView? = views.getIconView()
    override fun getTitleViews(): MutableList<View>? = views.getTitleViews()
    override fun getPositiveButton(): TextView? = views.getPositiveButton()
    override fun getMessageView(): TextView? = views.getMessageView()

}
