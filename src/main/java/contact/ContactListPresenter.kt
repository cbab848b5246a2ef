/*
 * Fetches address-book entries for a department and a search key, then hands the result to a
 * fragment. attachContext must be called before loadContacts, because the request uses the stored
 * context. The response or error is posted to contactDataData, which loadData wires to the
 * fragment's onContactsLoaded.
 */
package contact

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.contact2.ContactApi
import app.ui4.LoadingDialog
import callback2.JsonParser
import com.ch999.soldalin.base.bean.ContactDataBean
import com.soldalin.contact.fragment.ContactNewFragment
import okhttp3.Call
import org.json.JSONObject

class ContactListPresenter : BaseViewModel<ContactNewFragment>() {

    private val requester = ContactApi()
    private var context: Context? = null
    private var contactHelper: LoadingDialog? = null

    private val contactDataData: MutableLiveData<Resource<ContactDataBean>> = MutableLiveData()

    override fun loadData() {
        // Without a fragment, no observer is registered and results are dropped.
        val fragment = view ?: return
        contactDataData.observe(fragment, ::onContactResult)
    }

    fun attachContext(context: Context) {
        this.context = context
        // Each call builds a new LoadingDialog bound to the given context.
        this.contactHelper = LoadingDialog(context)
    }

    fun loadContacts(departId: String, key: String) {
        // Payload example: departId "12" and key "Tom" give {"departId":"12","key":"Tom"}.
        val json = JSONObject().apply {
            put("departId", departId)
            put("key", key)
        }
        // Throws if attachContext has not been called yet.
        requester.fetchAddressBook(context!!, json.toString(), object :
            JsonResponseValidator<ContactDataBean>(context, JsonParser()) {
            override fun onSucc(response: Any, s: String?, s1: String?, i: Int) {
                // Throws ClassCastException if the parsed response is not a ContactDataBean.
                contactDataData.postValue(
                    Resource.success(
                        response as ContactDataBean
                    )
                )
            }

            override fun onError(call: Call, e: Exception, i: Int) {
                // An exception with a null message posts its string form, so the view still
                // receives an error state.
                contactDataData.postValue(Resource.error(e.message ?: e.toString()))
            }
        })
    }

    private fun onContactResult(result: Resource<ContactDataBean>) {
        view?.onContactsLoaded(result)
    }
}
