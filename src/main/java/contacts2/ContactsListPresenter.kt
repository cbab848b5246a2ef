/*
 * Drives a contacts list screen inside a FrameToolbarBinding, supplying ContactsListBase with its
 * views and with a list callback created by ContactsItemDecorator. onPostInit reads the starting
 * department, the select flag and the event action from the intent before the first refresh. In
 * select mode, a department click reloads the list on the same screen instead of using the base
 * behaviour. A user tap is either consumed by the callback or sent as ContactsUserChooseData over
 * MainThreadBus, after which the activity finishes.
 */
package contacts2

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding8.FrameToolbarBinding
import app.binding8.LinearRecyclerBinding
import app.bus.MainThreadBus
import app.bus.Message2
import app.contacts2.ContactsListBase
import app.contacts2.ContactsListCallback
import app.contacts2.SelectableItem
import app.res3.ToastHelper
import app.ui2.UserSession
import com.ch999.soldalin.base.bean.ContactsUserChooseData
import com.ch999.soldalin.contacts.common.model.data.ContactIntentData
import com.ch999.soldalin.contacts.common.model.data.DepartmentData
import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserItemData
import com.ch999.soldalin.contacts.widget.ContactsMoreDepartmentView
import com.ch999.lib.view.searchview.SearchView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import contacts.viewmodel.ContactsViewModel
import extension.optStringExtra
import decoration.ContactsItemDecorator

open class ContactsListPresenter(
    private val activity: AppCompatActivity,
    private val binding: FrameToolbarBinding,
    private val contactsViewModel: ContactsViewModel
) : ContactsListBase() {

    /**
     * Message id for the chosen-user event, 0 when the intent has none.
     */
    private var eventAction = 0
    private var isSelect = false
    private var multiSelect = false
    /**
     * Department the screen opened with; the first department click in select mode clears it,
     * which turns caching off.
     */
    private var currentDepartId: String? = null

    /**
     * Created once, on the first getViewModel() call, and reused after that.
     */
    private val lazyPresenter = lazy {
        ContactsItemDecorator.getInstance().createPresenter(getActivity(), binding)
    }

    override fun getHostFragment(): Fragment? = null
    override fun getLifecycleOwner(): LifecycleOwner = getActivity()

    override fun getActivity(): AppCompatActivity {
        return activity
    }

    override fun getBinding(): LinearRecyclerBinding {
        return binding.footer.header
    }

    fun isSelectMode2(): Boolean {
        // True when the intent asked for selection or getViewModel().hasMore() is true.
        return isSelect || getViewModel().hasMore()
    }

    /**
     * Caching is on only in select mode while the list still shows the opening department.
     * Example: opened with departId A, caching is on; after a click on department B,
     * currentDepartId is null and getDepartId() is B, so caching is off.
     */
    override fun isCacheEnabled(): Boolean {
        return if (isSelect) getDepartId() == currentDepartId else false
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.header.list
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.header.refresh
    }

    override fun getSearchView(): SearchView {
        return binding.footer.footer.searchView
    }

    override fun getViewModel(): ContactsListCallback {
        return lazyPresenter.value
    }

    override fun getContactsViewModel(): ContactsViewModel {
        return contactsViewModel
    }

    override fun handleDepartInfo(result: Result<ContactsDepartmentInfoData>) {
        super.handleDepartInfo(result)
        // In select mode, each loaded department starts scrolled to its first row.
        if (isSelectMode2()) {
            val manager = getRecyclerView().layoutManager
            if (manager is LinearLayoutManager) {
                manager.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    override fun onDepartmentClick(department: DepartmentData) {
        // Hides the state view before switching ids, then requests the new department's list on
        // this screen.
        if (isSelectMode2()) {
            currentDepartId = null
            hideStateView()
            setDepartId(department.departId)
            setPreviousDepartId(department.departId)
            refreshStateView()
            requestList()
        } else {
            super.onDepartmentClick(department)
        }
    }

    override fun onPostInit() {
        super.onPostInit()
        // Order matters here. currentDepartId copies the id just read, so isCacheEnabled matches
        // the opening department, and the refreshes run last, once the intent data is set.
        setDepartId(getActivity().intent.optStringExtra("departId"))
        currentDepartId = getDepartId()
        setPreviousDepartId(getDepartId())
        isSelect = getActivity().intent.getBooleanExtra("isSelect", false)
        eventAction = getActivity().intent.getIntExtra("eventAction", 0)
        setIntentData(ContactIntentData.from(getActivity().intent.extras))
        refreshStateView()
        refreshOnEmpty()
    }

    override fun getDepartName(): TextView {
        return binding.toolbar.getCenterTextView()
    }

    override fun initSearchAndList() {
        super.initSearchAndList()
        // clear() on the callback runs after the base list is set up; in
        // ModuleSelectUserHelperImpl, that is where the selection controller is built.
        getViewModel().clear()
    }

    override fun onUserItemClick(itemData: ContactsUserItemData) {
        // A true result means the callback took the click (in multi-select mode it toggles the
        // user), so nothing else happens.
        if (getViewModel().isSelected(itemData.user)) {
            return
        }
        if (!isSelect) {
            super.onUserItemClick(itemData)
        } else {
            val user = itemData.user
            val toast = getActivity().intent.optStringExtra("selectSelfToastMessage")

            // Selecting oneself is refused when a message for that case was passed in
            if (toast != null && toast.length > 0 && user.staffId == UserSession.getUserId()) {
                ToastHelper.show(toast)
                return
            }

            // The chosen user goes out as a ContactsUserChooseData payload on a Message2 carrying
            // eventAction, and then the screen closes.
            val message = Message2(eventAction)
            message.setPayload(
                ContactsUserChooseData(
                    user.staffId,
                    user.staffName,
                    user.avatar,
                    user.mobile,
                    user.workDuty,
                    user.depart?.departDisplayString
                )
            )
            MainThreadBus.getInstance().dispatch(message)
            getActivity().finish()
        }
    }

    override fun isSelectMode(): Boolean {
        return multiSelect
    }

    override fun createRequest(): SelectableItem {
        val request = super.createRequest()
        // Each list request carries the select flag read from the intent.
        request.isSelected = isSelect
        return request
    }

    override fun getMoreDepartView(): ContactsMoreDepartmentView {
        return binding.footer.departmentView
    }

    override fun getContext3(): Context {
        return getActivity()
    }
}
