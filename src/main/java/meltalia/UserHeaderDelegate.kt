/*
 * Binds the user header of a search result: avatar, birthday decorations, name, sex and level
 * icons, a special label, a right-hand pill of two flags and a subtitle. bind unwraps
 * UserDataItem.data and hands it to bindHeader, which sets every view's visibility from the data
 * each time, so recycled rows carry no stale state. Taps open URLs through PageRouter: the flag
 * pills use the tapped view's context, the special label and subtitle use the binder's context,
 * and the avatar and name use the current activity or the application.
 */
package meltalia

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import app.databinding.ItemUserInfoBinding
import app.image.ImageLoader
import app.ui.loadImageOrHide
import app.util5.dpToPx
import app.util5.dpToPxFloat
import app.util4.PageRouter
import app.util5.setTextOrHide
import search.CallbackSearchItemBinder
import com.ch999.lib.common.provider.JiujiContextProvider
import com.soldalin.home.search.model.data.HomeSearchUserData
import menu.adapter.AdapterCallback
import res.ColorRes
import widget.drawable.ShapeFactory

/**
 * The adapter callback is only forwarded to the base binder together with the item class and
 * HeaderBindingInflater.
 */
class UserHeaderDelegate(adapterCallback: AdapterCallback) :
    CallbackSearchItemBinder<ItemUserInfoBinding, UserDataItem>(
        itemDataClass = UserDataItem::class.java,
        adapterCallback = adapterCallback,
        onCreateViewBinding = HeaderBindingInflater
    ) {

    override fun bind(
        binding: ItemUserInfoBinding,
        item: UserDataItem,
    ) {
        bindHeader(binding, item.data)
    }

    private fun bindHeader(
        binding: ItemUserInfoBinding,
        userInfo: HomeSearchUserData
    ) {
        ImageLoader.loadImage(userInfo.avatar, binding.mAvatarImage, ColorRes.avatarPlaceholder, 300)
        // The avatar and the name both open the member URL.
        binding.mAvatarImage.setOnClickListener {
            openMemberUrl(userInfo)
        }
        // A birthday swaps the frame image and drops the avatar border, which is otherwise 1dp
        // wide.
        binding.mIconEighth.setImageResource(if (userInfo.isBirthDay) ColorRes.birthdayHeaderImage else ColorRes.defaultHeaderImage)
        binding.mAvatarImage.borderWidth = if (userInfo.isBirthDay) 0 else 1f.dpToPx()

        // 生日
        binding.mIconFirst.isVisible = userInfo.isBirthDay//生日话框
        binding.mIconSecond.isVisible = userInfo.isBirthDay//生日logo
        // A null birthdayInfo hides the gift layout, since the comparison with true fails.
        binding.mLayoutLeft.isVisible = userInfo.birthdayInfo?.showGift == true//生日信息
        loadImageOrHide(binding.mIconThird, userInfo.birthdayInfo?.birthdayImg)
        binding.mPhoneText.setTextOrHide(userInfo.birthdayInfo?.giftText)
        // This icon follows giftMessage, while the text beside it comes from giftText.
        binding.mIconFourth.isVisible = userInfo.birthdayInfo?.giftMessage.isNullOrEmpty().not()
        binding.mLayoutLeft.setOnClickListener { }//生日信息

        // 名字
        binding.mTitleText.text = userInfo.name
        binding.mTitleText.setOnClickListener {
            openMemberUrl(userInfo)
        }

        // The sex icon appears only when hasSex is set; if neither isMale nor isFemale holds,
        // resource 0 leaves it with no image.
        binding.mIconSixth.isVisible = userInfo.hasSex
        if (binding.mIconSixth.isVisible) {
            binding.mIconSixth.setImageResource(if (userInfo.isMale) ColorRes.iconMale else if (userInfo.isFemale) ColorRes.iconFemale else 0)
        }
        loadImageOrHide(binding.mIconFifth, userInfo.levelIcon)
        loadImageOrHide(binding.mIconNinth, userInfo.svipIcon)
        binding.mStatusText.setOnClickListener { }
        // The special label can show only when useNewSpecialLabel is set; everything below refines
        // that choice.
        binding.mIconSeventh.isVisible = userInfo.useNewSpecialLabel

        if (binding.mIconSeventh.isVisible) {
            val specialIcon = userInfo.specialIcon
            // A remote icon is loaded and tapped with false; without one, the bundled icon is used
            // and stays visible only if specialLink is non-empty, tapped with true.
            if (specialIcon.isNullOrEmpty().not()) {
                loadImageOrHide(binding.mIconSeventh, userInfo.specialIcon)
                binding.mIconSeventh.setOnClickListener { openSpecialLink(userInfo, false) }
            } else {
                binding.mIconSeventh.isVisible = userInfo.specialLink.isNullOrEmpty().not()
                binding.mIconSeventh.setImageResource(ColorRes.iconSpecialLabel)
                binding.mIconSeventh.setOnClickListener { openSpecialLink(userInfo, true) }
            }
        }

        // The pill needs useNewSpecialLabel and at least one non-empty flag text; for example
        // tFlag "A" with a null dFlag shows the pill with only mNameText.
        binding.mLayoutRight.isVisible =
            userInfo.useNewSpecialLabel && ((userInfo.tFlag?.text.isNullOrEmpty()
                .not()) || (userInfo.dFlag?.text.isNullOrEmpty().not()))
        if (binding.mLayoutRight.isVisible) {
            // Corner radii go in pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the right side is rounded by 12dp.
            binding.mLayoutRight.background = GradientDrawable().apply {
                colors = intArrayOf(
                    "#FFEAE6".toColorInt(),
                    "#FFE6E6".toColorInt()
                )
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                val radius = 12.dpToPxFloat()
                cornerRadii =
                    floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
            }
            binding.mNameText.setTextOrHide(userInfo.tFlag?.text)
            binding.mNameText.setOnClickListener { view ->
                PageRouter.openUrl(view.context, userInfo.tFlag?.link)
            }
            binding.mAddressText.setTextOrHide(userInfo.dFlag?.text)
            binding.mAddressText.setOnClickListener { view ->
                PageRouter.openUrl(view.context, userInfo.dFlag?.link)
            }
            // The middle divider appears only when both flag texts are showing.
            binding.mDividerMiddle.isVisible =
                binding.mNameText.isVisible && binding.mAddressText.isVisible
        }
        binding.mSubtitleText.setTextOrHide(userInfo.bigDataTitle)
        // The gradient background and click handler are set only when the subtitle has text.
        if (binding.mSubtitleText.isVisible) {
            val radius = 10.dpToPxFloat()
            binding.mSubtitleText.background = ShapeFactory.createCornerGradient(
                floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius),
                GradientDrawable.Orientation.LEFT_RIGHT,
                "#4C68FF".toColorInt(),
                "#83A1FF".toColorInt()
            )
            binding.mSubtitleText.setOnClickListener {
                PageRouter.openUrl(context, userInfo.bigDataLink)
            }
        }
    }

    private fun openSpecialLink(
        userInfo: HomeSearchUserData,
        isIconLink: Boolean
    ) {
        // A null or empty specialLink makes the tap do nothing.
        if (userInfo.specialLink.isNullOrEmpty().not()) {
            PageRouter.openUrl(context, userInfo.specialLink)
        }
    }

    private fun openMemberUrl(userInfo: HomeSearchUserData) {
        // The current activity is preferred, and the application is the fallback when there is
        // none.
        val context = JiujiContextProvider.getCurrentActivity() ?: JiujiContextProvider.getApplication()
        PageRouter.openUrl(context, userInfo.memberUrl)
    }

    /**
     * Function object passed as onCreateViewBinding; it forwards its arguments unchanged to
     * ItemUserInfoBinding.inflate.
     */
    object HeaderBindingInflater : (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> ItemUserInfoBinding {

        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            root: Boolean
        ): ItemUserInfoBinding {
            return ItemUserInfoBinding.inflate(
                inflater,
                parent,
                root,
            )
        }

    }

}
