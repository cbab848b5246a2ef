/*
 * Shows the user's QR code screen. onCreate inflates ContentPageBinding, wires the two tab clicks,
 * observes the view model's qrCodeLiveData and then asks it to load. A successful result is cached
 * in qrCodeData and drawn by updateCodeView, which picks a layout from the number of codes. A
 * failure, or an unusable count, shows a warning dialog that finishes the activity. The first draw
 * and every tab click both go through updateTabSelection, which styles phoneText and levelText as
 * the left and right tabs and shows the chosen code's image and hint.
 */
package com.ch999.soldalin.user.module.qrcode.view.activity

import android.os.Bundle
import android.view.View
import app.base.mvp.BaseViewModelActivity
import app.databinding2.ContentPageBinding
import app.image.ImageLoader
import app.permission.FullScreenAdapter
import app.res2.ColorRes
import app.res2.DrawableIds
import app.ui2.ColorUtils2
import app.ui4.DialogUtils
import com.ch999.soldalin.user.module.qrcode.model.data.QrCodeData
import com.ch999.soldalin.user.module.qrcode.model.data.QrCodeItemData
import user.qrcode.QrCodeViewModel

class MyQrCodeActivity : BaseViewModelActivity<QrCodeViewModel>() {
    private var _binding: ContentPageBinding? = null
    /**
     * Throws if read before onCreate assigns _binding, so every view access must come after
     * inflation.
     */
    private val binding get() = _binding!!
    /**
     * Cached so the click listeners can read codeList long after the result arrived.
     */
    private var qrCodeData: QrCodeData? = null

    override fun getViewModelClass(): Class<QrCodeViewModel> {
        return QrCodeViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ContentPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        FullScreenAdapter.applyStatusBarStyle(this, ColorUtils2.getColor(ColorRes.statusBar), false)
        // Listeners and the observer are set up before the load request, so the result has an
        // observer when it arrives.
        bindClickListeners()
        observeQrCodeData()
        requestQrCode()
    }

    private fun requestQrCode() {
        viewModel?.loadQrCode()
    }

    private fun observeQrCodeData() {
        viewModel?.qrCodeLiveData?.observe(this) { result ->
            result.onSuccess { data ->
                qrCodeData = data
                updateCodeView()
            }
            // On failure, the header is hidden and confirming the dialog closes the screen.
            result.exceptionOrNull()?.let {
                binding.headerLayout.visibility = View.GONE
                DialogUtils.showWarningDialog(this, it.message, "确定", false) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
            }
        }
    }

    private fun updateCodeView() {
        // A null list counts as empty, so it falls through to the warning branch.
        val codeList = qrCodeData?.codeList ?: arrayListOf()
        // Exactly one code gives a single view, exactly two give tabs, and zero or three or more
        // end the screen.
        when (codeList.size) {
            1 -> {
                binding.headerLayout.visibility = View.VISIBLE
                val data = codeList[0]
                binding.toolbar.setCenterTitle(data.title)
                ImageLoader.loadImage(data.codeUrl, binding.avatarImage)
                binding.nameText.text = data.hint
            }

            2 -> {
                binding.headerLayout.visibility = View.VISIBLE
                binding.phoneText.isEnabled = true
                binding.levelText.isEnabled = true
                // The first item with select set is the default. For flags [false, true] the index
                // is 1. With no flag set, -1 becomes 0.
                val defaultIndex = codeList.indexOfFirst { it.select }.takeIf { it != -1 } ?: 0
                setTabTitles(codeList[0].title, codeList[1].title)
                // An index of 0 means the left tab (phoneText) starts selected.
                updateTabSelection(defaultIndex == 0, codeList[defaultIndex])
            }

            else -> {
                binding.headerLayout.visibility = View.GONE
                // The dialog's button both dismisses it and finishes the activity.
                DialogUtils.showWarningDialog(this, "暂无二维码，请联系运营人员检查微信开放平台配置", "确定", false) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
            }
        }
    }

    private fun setTabTitles(firstTitle: String, secondTitle: String) {
        binding.phoneText.text = firstTitle
        binding.levelText.text = secondTitle
    }

    private fun bindClickListeners() {
        // Before any data loads, qrCodeData is null, so the item is null and only the tab styling
        // changes.
        binding.phoneText.setOnClickListener {
            updateTabSelection(selectLeft = true, item = qrCodeData?.codeList?.get(0))
        }
        binding.levelText.setOnClickListener {
            updateTabSelection(selectLeft = false, item = qrCodeData?.codeList?.get(1))
        }
    }

    /**
     * Tab colors and backgrounds are mirrored: selectLeft gives phoneText the selected color and
     * left-selected drawable, while levelText gets the unselected ones.
     */
    private fun updateTabSelection(selectLeft: Boolean, item: QrCodeItemData?) {
        binding.phoneText.setTextColor(
            ColorUtils2.getColor(
                if (selectLeft) ColorRes.selectedText else ColorRes.unselectedText
            )
        )
        binding.levelText.setTextColor(
            ColorUtils2.getColor(
                if (selectLeft) ColorRes.unselectedText else ColorRes.selectedText
            )
        )
        binding.phoneText.setBackgroundResource(
            if (selectLeft) DrawableIds.leftSelected else DrawableIds.leftUnselected
        )
        binding.levelText.setBackgroundResource(
            if (selectLeft) DrawableIds.rightUnselected else DrawableIds.rightSelected
        )

        // Styles are applied before this check, so a null item still switches the tab look but
        // leaves the image and hint unchanged.
        val data = item ?: return
        ImageLoader.loadImage(data.codeUrl, binding.avatarImage)
        binding.nameText.text = data.hint
    }
}
