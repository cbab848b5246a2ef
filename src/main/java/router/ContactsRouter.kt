package router

import android.content.Context
import contacts.ContactsRouteLauncher
import contacts.clipboard.ContactsClipboard

/** Opens what a contacts search hit names: a colleague's profile, a department, a store, a call. */
object ContactsRouter {
    fun openStaffDetail(context: Context, staffId: String) = ContactsClipboard.openPersonInfo(context, staffId)

    fun openDepartDetail(context: Context, departId: String) = ContactsRouteLauncher.openDepartment(context, departId)

    fun openAreaDetail(context: Context, areaId: String) =
        Router.RouteBuilder().path("app/storeDetail?departId=$areaId").from(context).navigate()

    /** Dials the number; staffId names the colleague called, when it is one. */
    fun call(context: Context, phoneNumber: String, staffId: String?) = ContactsClipboard.call(context, phoneNumber)
}
