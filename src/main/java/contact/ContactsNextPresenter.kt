/*
 * Fetches address-book entries for a department and a key on behalf of an activity, posting the
 * result to a LiveData that loadData connects to the activity's onContactsLoaded. attachContext
 * must come first, because the request reads the stored context.
 */
package contact

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.contact2.ContactApi
import callback2.JsonParser
import com.ch999.soldalin.base.bean.ContactDataBean
import com.soldalin.contact.activity.ContactsNextActivity
import okhttp3.Call
import org.json.JSONObject

class ContactsNextPresenter : BaseViewModel<ContactsNextActivity>() {

    private val requester = ContactApi()
    private var context: Context? = null

    private val contactData: MutableLiveData<Resource<ContactDataBean>> = MutableLiveData()

    override fun loadData() {
        // With no activity attached, no observer is registered.
        val activity = view ?: return
        contactData.observe(activity, ::onContactResult)
    }

    fun attachContext(context: Context) {
        this.context = context
    }

    fun loadContacts(departId: String?, key: String) {
        val json = JSONObject().apply {
            // org.json drops a key whose value is null, so a null departId with key "Tom" sends
            // {"key":"Tom"}.
            put("departId", departId)
            put("key", key)
        }
        // Throws if no context has been attached.
        requester.fetchAddressBook(context!!, json.toString(), object :
            JsonResponseValidator<ContactDataBean>(context, JsonParser()) {
            override fun onSucc(response: Any, s: String?, s1: String?, i: Int) {
                // The cast throws if the response is not a ContactDataBean.
                contactData.postValue(Resource.success(response as ContactDataBean))
            }

            override fun onError(call: Call, e: Exception, i: Int) {
                // An exception with a null message posts its string form instead.
                (e.message ?: e.toString()).let {
                    contactData.postValue(Resource.error(it))
                }
            }
        })
    }

    private fun onContactResult(result: Resource<ContactDataBean>) {
        view?.onContactsLoaded(result)
    }
}
