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

class UserHeaderDelegate(adapterCallback: AdapterCallback) :
    CallbackSearchItemBinder<ItemUserInfoBinding, UserDataItem>(
        data = UserDataItem::class.java,
        adapterCallback = adapterCallback,
        inflate = HeaderBindingInflater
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
        binding.mAvatarImage.setOnClickListener {
            openMemberUrl(userInfo)
        }
        binding.mIconEighth.setImageResource(if (userInfo.isBirthDay) ColorRes.birthdayHeaderImage else ColorRes.defaultHeaderImage)
        // Birthday avatars get no border; others get 1dp.
        binding.mAvatarImage.borderWidth = if (userInfo.isBirthDay) 0 else 1f.dpToPx()

        // 生日
        binding.ivBirthdayFrame.isVisible = userInfo.isBirthDay//生日话框
        binding.ivBirthdayLogo.isVisible = userInfo.isBirthDay//生日logo
        // Shown only when showGift is exactly true; a null birthdayInfo hides it.
        binding.llBirthday.isVisible = userInfo.birthdayInfo?.showGift == true//生日信息
        binding.mIconThird.loadImageOrHide(userInfo.birthdayInfo?.birthdayImg)
        binding.mPhoneText.setTextOrHide(userInfo.birthdayInfo?.giftText)
        binding.ivBirthdayGift.isVisible = userInfo.birthdayInfo?.giftMessage.isNullOrEmpty().not()
        // An empty listener makes the row clickable, so taps on it do nothing.
        binding.llBirthday.setOnClickListener { }//生日信息

        // 名字
        binding.mTitleText.text = userInfo.name
        binding.mTitleText.setOnClickListener {
            openMemberUrl(userInfo)
        }

        binding.ivSex.isVisible = userInfo.hasSex
        if (binding.ivSex.isVisible) {
            // When neither flag is set, resource 0 clears the image.
            binding.ivSex.setImageResource(if (userInfo.isMale) ColorRes.iconMale else if (userInfo.isFemale) ColorRes.iconFemale else 0)
        }
        binding.mIconFifth.loadImageOrHide(userInfo.levelIcon)
        binding.mIconNinth.loadImageOrHide(userInfo.svipIcon)
        binding.mStatusText.setOnClickListener { }
        binding.ivSpecialLabel.isVisible = userInfo.useNewSpecialLabel

        // The label is shown only under the new-label flag. A remote icon always stays tappable,
        // while the default icon stays visible only if specialLink is non-empty.
        if (binding.ivSpecialLabel.isVisible) {
            val specialIcon = userInfo.specialIcon
            if (specialIcon.isNullOrEmpty().not()) {
                binding.ivSpecialLabel.loadImageOrHide(userInfo.specialIcon)
                binding.ivSpecialLabel.setOnClickListener { openSpecialLink(userInfo, false) }
            } else {
                binding.ivSpecialLabel.isVisible = userInfo.specialLink.isNullOrEmpty().not()
                binding.ivSpecialLabel.setImageResource(ColorRes.iconSpecialLabel)
                binding.ivSpecialLabel.setOnClickListener { openSpecialLink(userInfo, true) }
            }
        }

        // The risk strip needs the new-label flag plus non-empty text in tFlag or dFlag.
        binding.llRisk.isVisible =
            userInfo.useNewSpecialLabel && ((userInfo.tFlag?.text.isNullOrEmpty()
                .not()) || (userInfo.dFlag?.text.isNullOrEmpty().not()))
        if (binding.llRisk.isVisible) {
            binding.llRisk.background = GradientDrawable().apply {
                colors = intArrayOf(
                    "#FFEAE6".toColorInt(),
                    "#FFE6E6".toColorInt()
                )
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                val radius = 12.dpToPxFloat()
                // Pairs are (x, y) for top-left, top-right, bottom-right, bottom-left, so only the
                // right corners get the 12dp radius.
                cornerRadii =
                    floatArrayOf(0f, 0f, radius, radius, 0f, 0f, radius, radius)
            }
            binding.tvComplaint.setTextOrHide(userInfo.tFlag?.text)
            binding.tvComplaint.setOnClickListener { view ->
                PageRouter.openUrl(view.context, userInfo.tFlag?.link)
            }
            binding.tvNegativeComment.setTextOrHide(userInfo.dFlag?.text)
            binding.tvNegativeComment.setOnClickListener { view ->
                PageRouter.openUrl(view.context, userInfo.dFlag?.link)
            }
            // The divider appears only when both risk texts are visible.
            binding.lineNegativeComment.isVisible =
                binding.tvComplaint.isVisible && binding.tvNegativeComment.isVisible
        }
        binding.tvBigData.setTextOrHide(userInfo.bigDataTitle)
        // Background and click are set only when the title is shown.
        if (binding.tvBigData.isVisible) {
            val radius = 10.dpToPxFloat()
            // Rounds the top-left and bottom-left corners by 10dp and leaves the right side
            // square.
            binding.tvBigData.background = ShapeFactory.createGradient(
                floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius),
                GradientDrawable.Orientation.LEFT_RIGHT,
                "#4C68FF".toColorInt(),
                "#83A1FF".toColorInt()
            )
            binding.tvBigData.setOnClickListener {
                PageRouter.openUrl(context, userInfo.bigDataLink)
            }
        }
    }

    private fun openSpecialLink(
        userInfo: HomeSearchUserData,
        isIconLink: Boolean
    ) {
        // Does nothing when specialLink is null or empty.
        if (userInfo.specialLink.isNullOrEmpty().not()) {
            PageRouter.openUrl(context, userInfo.specialLink)
        }
    }

    private fun openMemberUrl(userInfo: HomeSearchUserData) {
        // Falls back to the application context when no activity is current.
        val context = JiujiContextProvider.getCurrentActivity() ?: JiujiContextProvider.getApp()
        PageRouter.openUrl(context, userInfo.memberUrl)
    }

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
