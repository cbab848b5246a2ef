/*
 * Binds ContactsDetailAlbeDorData into a tracked frame. The item's contents are never read;
 * binding only sets a fixed intent parameter name on the track view.
 */
package contacts.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.TrackedFrameBinding
import com.ch999.soldalin.contacts.detail.model.data.ContactsDetailAlbeDorData

/**
 * 页面追踪适配器，为 [ContactsDetailAlbeDorData] 设置意图参数名
 */
internal class ContactTrackAdapter : MultiItemBindingAdapter<TrackedFrameBinding, ContactsDetailAlbeDorData>(6) {
    override val itemClass: Class<ContactsDetailAlbeDorData> = ContactsDetailAlbeDorData::class.java

    override fun bindItem(binding: TrackedFrameBinding, item: ContactsDetailAlbeDorData) {
        // The same constant is applied on every bind, whichever item is passed.
        binding.trackView.setIntentParamName("Ch999ID")
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TrackedFrameBinding {
        return TrackedFrameBinding.inflate(inflater, parent, false)
    }
}
