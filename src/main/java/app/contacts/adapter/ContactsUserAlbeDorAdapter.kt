/*
 * Binds a single AlbeDor view row and tells it which screen hosts it: with no fragment the page
 * name is the canonical name of ContactsDepartmentActivity, otherwise that of ContactsFragment.
 * The fragment itself, possibly null, is passed along too, together with the intent parameter name
 * departId, and the item's data is not read.
 */
package app.contacts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.MultiItemBindingAdapter
import app.binding8.AlbeDorBinding
import com.ch999.soldalin.contacts.department.view.ContactsDepartmentActivity
import com.ch999.soldalin.contacts.list.model.data.ContactsUserAlbeDorData
import com.ch999.soldalin.contacts.list.view.fragment.ContactsFragment

internal class ContactsUserAlbeDorAdapter(
    private val fragment: Fragment?
) : MultiItemBindingAdapter<AlbeDorBinding, ContactsUserAlbeDorData>(100) {
    override fun getDataClass(): Class<ContactsUserAlbeDorData> = ContactsUserAlbeDorData::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): AlbeDorBinding {
        return AlbeDorBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(
        binding: AlbeDorBinding,
        item: ContactsUserAlbeDorData
    ) {
        binding.albeDorView.setPageName(if(fragment == null) ContactsDepartmentActivity::class.java.canonicalName else ContactsFragment::class.java.canonicalName)
        binding.albeDorView.setFragment(fragment)
        binding.albeDorView.setIntentParamName("departId")
    }
}
