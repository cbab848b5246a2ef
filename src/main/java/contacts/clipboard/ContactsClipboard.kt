package contacts.clipboard

import android.content.Context
import android.content.Intent
import android.provider.Settings
import app.res3.ToastHelper
import app.ui3.ClipboardUtils
import app.util4.AppUtils
import com.ch999.soldalin.contacts.common.model.data.DepartmentData
import contacts.ContactsRouteLauncher
import router.Router

/**
 * The contacts screens' actions on a person or department: copy a value, phone or text a number,
 * open a department or a colleague's profile, open the network settings.
 */
object ContactsClipboard {
    val instance: ContactsClipboard get() = this

    /** Copies text to the clipboard and says so; empty text is not copied. */
    fun copy(context: Context, text: String?) {
        if (text.isNullOrEmpty()) return
        ClipboardUtils.copyToClipboard(context, text)
        ToastHelper.show("已复制")
    }

    fun copyText(context: Context, text: String?) = copy(context, text)

    fun copyMobile(context: Context, mobile: String?) = copy(context, mobile)

    /** The link to a colleague's profile by staff id (the department card's heads); null for none. */
    fun formatStaffId(staffId: String?): String? =
        staffId?.takeIf { it.isNotEmpty() }?.let { "app/contactDetail?Ch999ID=$it" }

    fun call(context: Context, mobile: String?) {
        if (mobile.isNullOrEmpty()) return
        AppUtils.dialPhone(context, mobile)
    }

    fun sendMessage(context: Context, mobile: String?) {
        if (mobile.isNullOrEmpty()) return
        runCatching { AppUtils.sendSms(context, mobile) }
    }

    fun openNetworkSettings(context: Context) {
        runCatching { context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    /** Opens the department's own contacts list (route of ContactsDepartmentActivity). */
    fun openDepartment(context: Context, department: DepartmentData) {
        ContactsRouteLauncher.openDepartment(context, department.departId)
    }

    /** Opens a colleague's profile (route of ContactsDetailActivity, which reads "Ch999ID"). */
    fun openPersonInfo(context: Context, staffId: String?) {
        Router.RouteBuilder().path("app/contactDetail?Ch999ID=${staffId.orEmpty()}").from(context).navigate()
    }
}
