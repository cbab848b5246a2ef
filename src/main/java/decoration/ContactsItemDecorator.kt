package decoration

import androidx.appcompat.app.AppCompatActivity
import app.binding8.ConstraintImagesTextBinding
import app.binding8.FrameToolbarBinding
import app.binding8.SwipeContactItemBinding
import app.contacts2.ContactsListCallback
import com.ch999.soldalin.contacts.list.model.data.ContactsSubDepartmentItemData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData

/**
 * What the app adds to the contacts module's lists: the selection marks on department and user
 * rows, the list's selection presenter and the contacts cache's trace settings. The app registers
 * its implementation at start (app.init.AppInitializer.initServices); the lists read it through
 * [getInstance].
 */
interface ContactsItemDecorator {
    val isDebug: Boolean
    val isLogExecutionTime: Boolean

    fun logMessage(o: Any?)

    /** Runs after the department row is bound; o is the row's extra (the selection state, if any). */
    fun bindDepartment(binding: ConstraintImagesTextBinding, item: ContactsSubDepartmentItemData, o: Any?)

    /** Runs after the user row is bound; o is the row's payload (the selection state, if any). */
    fun bindUser(binding: SwipeContactItemBinding, item: ContactsUserItemData, o: Any?)

    fun createPresenter(activity: AppCompatActivity, binding: FrameToolbarBinding): ContactsListCallback

    companion object {
        private var decorator: ContactsItemDecorator? = null

        @JvmStatic
        fun register(decorator: ContactsItemDecorator) {
            this.decorator = decorator
        }

        @JvmStatic
        fun getInstance(): ContactsItemDecorator =
            decorator ?: error("no ContactsItemDecorator registered (app.init.AppInitializer.initServices)")
    }
}
