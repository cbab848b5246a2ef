/*
 * Binds a contact-edit list with two row kinds. Item type 1 shows an avatar, and every other type
 * shows a labelled input field with a live character counter. The avatar row loads a remote image
 * through a Glide target that falls back to the first letter of the name. The input row attaches a
 * text watcher that writes each edit back into its ContactInfoData. Each watcher is kept in the
 * EditText's tag, so a recycled view drops its old watcher before it is bound again.
 */
package adapter3

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.ch999.soldalin.contacts.detail.model.data.ContactInfoData
import com.ch999.soldalin.contacts.detail.model.data.ContactsAvatarData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.js.custom.widget.DeleteEditText
import de.hdodenhof.circleimageview.CircleImageView
import app.image.ImageLoader
import res.ContactsLayoutIds
import res.ContactsViewIds
import res.DrawableRes
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

internal class ContactsDetailAdapter:BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder>() {
    init {
        addItemType(1,ContactsLayoutIds.itemContactsAvatar)
        addItemType(2,ContactsLayoutIds.itemContactsInput)
        addChildClickViewIds(ContactsViewIds.ivAvatar)
    }
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when(item.itemType){
           1->{
               // An item with type 1 that is not a ContactsAvatarData is left unbound instead of
               // throwing.
               val avatarData = item as? ContactsAvatarData ?: return

               val ivAvatar=helper.getView<CircleImageView>(ContactsViewIds.ivAvatar)
               val tvName = helper.getView<TextView>(ContactsViewIds.tvAvatarName)
               // A non-null uri, such as a locally picked image, takes precedence over the remote
               // avatar.
               if(avatarData.uri==null){
                   ImageLoader.loadWithCallback(avatarData.avatar,DrawableRes.avatarPlaceholder,AvatarLoadTarget(ivAvatar,tvName,avatarData))

               }else{
                   ivAvatar.setImageURI(avatarData.uri)
               }

           }else->{
               val info = item as? ContactInfoData ?: return
               helper.setText(ContactsViewIds.tvName,info.name?:"")
                   .setText(ContactsViewIds.tvCount,"0/${if(info.limit==0) 20 else info.limit}")
               val editText = helper.getView<DeleteEditText>(ContactsViewIds.etInput)
               if (info.inputType == 1) {
                   editText.inputType = 131074
               } else {
                   editText.inputType = 131073
               }
               // The first filter strips line breaks from inserted text. The second caps the
               // length at the same limit the counter shows.
               editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                   source.toString().replace("\n","")
               },InputFilter.LengthFilter(if(info.limit!=0) info.limit else 20))
               editText.hint="请输入${info.name}信息"
               // Removing the previous watcher keeps a recycled row from writing edits into the
               // item it showed before.
               if(editText.tag is TextWatcher){
                   editText.removeTextChangedListener(editText.tag as TextWatcher)
               }
               val textWatcher= InputCounterWatcher(item,helper,info)
               editText.addTextChangedListener(textWatcher)
               editText.tag = textWatcher
               // This runs after the new watcher is attached, so it fires onTextChanged, which
               // stores the trimmed value and replaces the "0/" count.
               editText.setText(info.value)
           }
        }
     }


   private class AvatarLoadTarget(private val imageView: CircleImageView, private val nameView: TextView,private  val avatarData: ContactsAvatarData):CustomTarget<Drawable>(){
       override fun onLoadCleared(placeholder: Drawable?) {

       }

       override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
           imageView.setImageDrawable(resource)
           nameView.visibility=View.GONE
           nameView.text=""
       }

       override fun onLoadFailed(errorDrawable: Drawable?) {
           super.onLoadFailed(errorDrawable)
           if(errorDrawable!=null){
               imageView.setImageDrawable(errorDrawable)
           }

           nameView.visibility=View.VISIBLE
           // Shows only the first character, so "Lee" displays "L". A null or empty name shows
           // nothing.
           nameView.text=if(avatarData.userName.isNullOrEmpty()) "" else avatarData.userName!!.substring(0,1)
       }
   }

    companion object{
        private class InputCounterWatcher(private val entity:MultiItemEntity, private val holder:BaseViewHolder,private  val data:ContactInfoData):TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The trimmed text is what gets stored and counted. With limit 0, "  ab " saves
                // "ab" and shows "2/20".
                s.toString().trim().let {
                    (entity as ContactInfoData).value=it
                    holder.setText(ContactsViewIds.tvCount,"${it.length}/${if (data.limit==0) 20 else data.limit}")
                }

            }

            override fun afterTextChanged(s: Editable) {

            }
        }
    }

}
