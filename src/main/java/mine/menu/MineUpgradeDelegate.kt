/*
 * Binds the version card row and drives upgrade and log actions from it. Binding fills in the menu
 * name, 版本 followed by the app version, and a red dot that is visible only when
 * UpgradeManager.isChecking() returns true at bind time. A tap asks UpgradeManager to check for an
 * update. A long press opens a bottom sheet with three entries: run the tap again, share the log
 * file, or upload the logs and show the returned file ids.
 */
package mine.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.adapter.MultiItemBindingAdapter
import app.bottomsheet.SimpleBottomSheetItemData
import app.common.showError
import app.core.ShareHelper
import app.databinding2.CardInfoBinding
import app.image.ImageLoader
import app.loading.DialogController
import app.net.callback.NoOpCallback
import app.upgrade.UpgradeManager
import app.logviewer.LogFacade
import common.StringUtils
import com.ch999.soldalin.user.bean.MineMenuItemBean
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.upload.library.FileUploadResult
import dialog.DefaultDialogHelper
import log.report.LogReporter

class MineUpgradeDelegate : MultiItemBindingAdapter<CardInfoBinding, MineMenuItemBean>(2) {

    override fun bindBinding(binding: CardInfoBinding, item: MineMenuItemBean) {
        ImageLoader.loadImage(item.icon, binding.image)
        binding.secondaryText.text = item.menuName
        binding.primaryText.text = "版本" + StringUtils.getAppVersion(context)
        binding.viewRedDot.visibility = if (UpgradeManager.isChecking()) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            onCheckUpdateClick()
        }
        binding.root.setOnLongClickListener {
            showUpdateMenu(it)
            // Returning true consumes the long press, so releasing the finger does not also fire
            // the click.
            return@setOnLongClickListener true
        }
    }

    private fun onCheckUpdateClick() {
        UpgradeManager.checkUpdate(context, false, UpgradeManager.getTimeMode())
    }

    fun showUpdateMenu(view: View) {
        // With no current AppCompatActivity the sheet is not shown, yet the long press is still
        // consumed.
        val activity = JiujiContextProvider.currentActivity as? AppCompatActivity
            ?: return
        val items = listOf(
            // 检查更新
            SimpleBottomSheetItemData(title = "检查更新") {
                // view is the row root passed by the long-click listener, so this runs
                // onCheckUpdateClick through the same click listener.
                view.callOnClick()
            },

            // 转发日志
            SimpleBottomSheetItemData(title = "转发日志") {
                val uri = ShareHelper.getFileUri(activity, LogFacade.getLogFile())
                ShareHelper(activity).shareUri(uri)
            },

            // 上报日志
            SimpleBottomSheetItemData(title = "上报日志") {
                (activity as? DialogController)?.showLoading()
                // The loading state is shown only when the activity is a DialogController, and
                // both callbacks dismiss it in that same way before reporting.
                LogReporter.reportLog(callback = object : NoOpCallback<List<FileUploadResult>>() {
                    override fun onSuccess(result: List<FileUploadResult>) {
                        super.onSuccess(result)
                        (activity as? DialogController)?.dismissLoading()
                        // Each uploaded file's fid goes on its own line, e.g. two results give
                        // 上报成功 followed by two id lines.
                        DefaultDialogHelper.showMessage(
                            activity,
                            "上报成功\n${result.joinToString("\n") { it.fid }}"
                        )
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        (activity as? DialogController)?.dismissLoading()
                        activity.showError(e)
                    }
                })
            }
        )
        DefaultDialogHelper.showBottomSheet(
            activity,
            *items.toTypedArray()
        )
    }


    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): CardInfoBinding {
        return CardInfoBinding.inflate(inflater, parent, false)
    }

    override fun getDataClass(): Class<MineMenuItemBean> {
        return MineMenuItemBean::class.java
    }

}
