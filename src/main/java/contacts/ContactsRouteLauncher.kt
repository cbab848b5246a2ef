package contacts

import android.content.Context
import router.Router

/** Opens the contacts screens by route. */
object ContactsRouteLauncher {
    /** A department's own contacts list (ContactsDepartmentActivity, route app/native/ContactSelect). */
    fun openDepartment(context: Context, departId: String?) {
        Router.RouteBuilder().path("app/native/ContactSelect?departId=${departId.orEmpty()}").from(context).navigate()
    }
}
