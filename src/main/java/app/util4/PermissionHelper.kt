/*
 * Gathers permission-related UI helpers: turning permission names or groups into localized labels,
 * showing rationale dialogs that lead to the app settings page, and a bottom sheet for choosing
 * gallery, camera or file picking. Paths where a permission is missing converge on
 * showPermissionRationale. One route is requestMissingPermissions, which filters to permissions
 * still not granted and names their shared group. The other is createPermissionNoticeDialog, which
 * picks a fixed message by notice type and, by default, shows the notification notice at most once
 * per seven days using a timestamp in SpHelper. The object also carries small view helpers for dp
 * conversion, window dimming, a centered custom toast, a restyled confirm dialog and a themed time
 * picker builder.
 */
package app.util4

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.ch999.View.ImageGalleryActivity
import com.ch999.lib.common.provider.JiujiContextProvider
import com.luck.picture.lib.entity.LocalMedia
import dialog.DefaultDialogHelper
import dialog2.CommonDialog
import app.ColorRes
import app.IncludeLayoutIds
import app.StringRes
import app.ViewIds
import app.dialog5.DialogBuilder
import app.dialog5.DialogUtils
import app.dialog5.UiUtils
import app.permission.ImagePicker
import app.permission.PermissionPageManager
import app.ui.binding3.FourTextBinding
import app.util5.ColorUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import storage.SpHelper
import com.blankj.utilcode.constant.PermissionConstants
import ui.permission.PermissionRequestDialog
import com.luck.picture.lib.listener.OnResultCallbackListener

/**
 * Permission helper utilities — aggregates permission dialogs, toast, and misc helpers
 */
object PermissionHelper {

    // -----------------------------------------------------------------
    // 获取权限中文
    // -----------------------------------------------------------------

    fun getPermissionLabel(context: Context?, permission: String?): String = when {
        // A null or empty permission maps to the unknown label; every branch dereferences context
        // with !!, so a null context throws.
        TextUtils.isEmpty(permission) -> context!!.getString(StringRes.unknown)
        // Both the manifest constant and the bare group name are accepted, because
        // getPermissionGroupName passes group names such as "CAMERA" here.
        permission == Manifest.permission.CAMERA || permission == "CAMERA" -> context!!.getString(StringRes.camera)
        permission == "LOCATION" || permission == Manifest.permission.ACCESS_FINE_LOCATION
                || permission == Manifest.permission.ACCESS_COARSE_LOCATION ->
            context!!.getString(StringRes.location)

        permission == "STORAGE" || permission == Manifest.permission.WRITE_EXTERNAL_STORAGE
                || permission == Manifest.permission.READ_EXTERNAL_STORAGE ->
            context!!.getString(StringRes.storage)

        permission == "PHONE" || permission == Manifest.permission.READ_PHONE_STATE ->
            context!!.getString(StringRes.phone)

        permission == "MICROPHONE" || permission == Manifest.permission.RECORD_AUDIO ->
            context!!.getString(StringRes.microphone)

        else -> context!!.getString(StringRes.unknown)
    }

    /**
     * For each permission, the first group in groupNames whose PermissionConstants list contains
     * it is taken; a permission in no group yields null. Example: READ_EXTERNAL_STORAGE plus
     * WRITE_EXTERNAL_STORAGE both resolve to STORAGE, giving one group and the storage label.
     * CAMERA plus RECORD_AUDIO give two groups, result is "", and the unknown label comes back.
     */
    fun getPermissionGroupName(context: Context?, vararg permissions: String?): String? {
        val groupNames = arrayOf("CAMERA", "STORAGE", "LOCATION", "PHONE", "MICROPHONE")
        val groups = ArrayList<String?>()
        for (permission in permissions) {
            var currentGroup: String? = null
            for (groupName in groupNames) {
                val details = PermissionConstants.getPermissions(groupName)
                for (detail in details) {
                    if (permission == detail) {
                        currentGroup = groupName
                        break
                    }
                }
                if (!TextUtils.isEmpty(currentGroup)) {
                    break
                }
            }
            // contains also matches null, so repeated groups and repeated unmatched permissions
            // collapse into one entry each.
            if (!groups.contains(currentGroup)) {
                groups.add(currentGroup)
            }
        }
        val result = if (groups.size == 1) groups[0] else ""
        // A single unmatched permission leaves groups = [null], so null is returned without a
        // label lookup.
        return if (result != null) getPermissionLabel(context, result) else result
    }

    @JvmStatic
    fun buildDividerDialog(context: Context, listener: OnTimeSelectListener): TimePickerBuilder {
        return TimePickerBuilder(context, listener)
            .setTextColorOut(ContextCompat.getColor(context, ColorRes.divider_line))
            .setTitleColor(ContextCompat.getColor(context, ColorRes.divider_line))
            .setTextColorCenter(ContextCompat.getColor(context, ColorRes.divider_message_default))
            .setCancelColor(ContextCompat.getColor(context, ColorRes.divider_cance_default))
            .setSubmitColor(ContextCompat.getColor(context, ColorRes.divider_confirm_default))
            .setDividerColor(ContextCompat.getColor(context, ColorRes.divider_button_default))
    }

    /**
     * 请求权限，授权后启动拍摄，否则提示缺少的权限
     */
    fun requestDefaultPermissions(activity: Activity) {
        // On grant the camera capture starts. Otherwise the returned permissions go to
        // requestMissingPermissions, which re-checks each one and shows a rationale only for those
        // still not granted.
        PermissionRequestDialog(activity)
            .requestByIdPairs(4103) { granted: Boolean, permissions: Array<String> ->
                if (granted) {
                    ImagePicker.startCameraCapture(activity)
                } else {
                    requestMissingPermissions(activity, *permissions)
                }
            }
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel for positive values. Example: 10 dp
     * at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    // Opens image gallery from given list and position. Using ImageGalleryActivity.

    fun openImageGallery(context: Context, imgList: java.util.ArrayList<String>, position: Int) {
        ImageGalleryActivity.launchSimple(
            context,
            imgList,
            2,
            position,
            ""
        )
    }

    /**
     * The bounds make a square widthDp on each side, converted to pixels. This matters where a
     * drawable is drawn with its own bounds instead of being sized by its holder.
     */
    fun getScaledDrawable(context: Context, resId: Int, widthDp: Int): Drawable {
        val drawable = context.resources.getDrawable(resId)
        val size = UiUtils.dpToPx(context, widthDp.toFloat())
        drawable.setBounds(0, 0, size, size)
        return drawable
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /**
     * Any alpha other than exactly 1 turns on dimming behind the window. Reassigning attributes at
     * the end is what pushes the changed alpha to the window.
     */
    fun setWindowAlpha(activity: Activity, alpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = alpha
        if (alpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity.window.attributes = lp
    }

    /**
     * A null or empty message shows nothing. Otherwise the text goes into the inflated
     * include_font layout, shown briefly at screen center.
     */
    fun showToast(context: Context, warning: String?) {
        if (TextUtils.isEmpty(warning)) return
        val inflater = LayoutInflater.from(context)
        val layout =
            inflater.inflate(IncludeLayoutIds.include_font, null)
        val title = layout.findViewById<TextView>(ViewIds.font)
        title.text = warning
        val toast = Toast(context)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.setView(layout)
        toast.show()
    }

    /**
     * The dialog is stripped to its content plus one full-width button: title and confirm button
     * hidden, neutral container padding removed, divider shown. The remaining ViewIds.btn button
     * is made 44 dp tall, transparent and blue with 14sp text. Each step is null-safe, so a null
     * dialog is returned unchanged.
     */
    fun createStyledDialog(
        context: Context,
        title: String?,
        content: String?,
    ): DialogBuilder? {
        val dialog = DialogUtils.showHtmlConfirmDialog(context, "", title, content, false, null)
        dialog?.getContentView()?.findViewById<View>(ViewIds.lyt_title)?.visibility = View.GONE
        dialog?.getContentView()?.findViewById<View>(ViewIds.btn_confirm_default)?.visibility = View.GONE
        dialog?.getContentView()?.findViewById<View>(ViewIds.ll_neutral_container)?.setPadding(0, 0, 0, 0)
        dialog?.getContentView()?.findViewById<View>(ViewIds.btns_divider)?.visibility = View.VISIBLE

        val btnCancel = dialog?.getContentView()?.findViewById<TextView>(ViewIds.btn)
        val params = btnCancel?.layoutParams as? LinearLayout.LayoutParams
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = UiUtils.dpToPx(context, 44f)
        btnCancel?.setBackgroundColor(Color.TRANSPARENT)
        btnCancel?.setTextColor(context.resources.getColor(ColorRes.btn_text_blue))
        btnCancel?.textSize = 14f

        return dialog
    }

    /**
     * Bottom sheet with gallery, camera, an optional file chooser and a cancel entry. cancelSetter
     * receives false when an option is taken and true on cancel. Each option sets optionChosen
     * before dismiss2, so the dismiss listener attached below does not also report a cancel.
     */
    fun showPermissionDialog(
        activity: Activity?,
        fragment: Fragment?,
        requestId: Int,
        chooser: ChooserListener?,
        callback: OnResultCallbackListener<LocalMedia>,
        cancelSetter: ((Boolean) -> Unit)?,
    ) {
        val dialog = DialogBuilder(activity)
        val binding = FourTextBinding.inflate(LayoutInflater.from(activity))
        var optionChosen = false
        binding.firstText.setOnClickListener(View.OnClickListener {
            optionChosen = true
            cancelSetter?.invoke(false)
            dialog.dismiss2()
            AppUtils.requestMediaPicker(activity, fragment, requestId, callback)
        })
        binding.secondText.setOnClickListener(View.OnClickListener {
            optionChosen = true
            cancelSetter?.invoke(false)
            dialog.dismiss2()
            // activity is dereferenced with !! here, so the camera option needs a non-null
            // activity. On refusal, notice type 16789508 selects the camera-or-storage message in
            // createPermissionNoticeDialog.
            PermissionRequestDialog(activity!!).requestByIdBoolean(4103) { granted: Boolean ->
                if (granted) {
                    // A non-null fragment starts the capture from the fragment; otherwise it
                    // starts from the activity.
                    fragment?.let { ImagePicker.startCameraCaptureFromFragment(it) }
                        ?: ImagePicker.startCameraCapture(activity)
                } else {
                    createPermissionNoticeDialog(activity, 16789508)
                }
            }
        })

        // The file option and its divider appear only when a chooser is supplied.
        binding.fourthText.visibility = if (chooser != null) View.VISIBLE else View.GONE
        binding.divider.visibility = if (chooser != null) View.VISIBLE else View.GONE
        if (chooser != null) {
            binding.fourthText.setOnClickListener(View.OnClickListener {
                optionChosen = true
                cancelSetter?.invoke(false)
                dialog.dismiss2()
                chooser.pickFiles(requestId)
            })
        }

        // The cancel entry reports true and leaves optionChosen false.
        binding.thirdText.setOnClickListener(View.OnClickListener {
            cancelSetter?.invoke(true)
            dialog.dismiss2()
        })
        dialog.setContentView2(binding.root)
        dialog.setGravity2(Gravity.BOTTOM)
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.createDialog()
        dialog.show()
        val bottomDialog = dialog.getDialog()
        // Any dismissal without a chosen option, including back or an outside touch, reports true
        // through cancelSetter.
        bottomDialog?.setOnDismissListener { dialog1: DialogInterface? ->
            if (!optionChosen) {
                cancelSetter?.invoke(true)
            }
        }
    }

    /**
     * Passes no chooser and no cancel callback, so the file option is hidden and dismissals are
     * not reported.
     */
    fun showSimplePermissionDialog(
        activity: Activity?,
        fragment: Fragment?,
        requestId: Int,
        callback: OnResultCallbackListener<LocalMedia>,
    ) {
        showPermissionDialog(activity, fragment, requestId, null, callback, null)
    }

    /**
     * Keeps only permissions not yet granted; if all are granted, nothing is shown. The dialog
     * message is just the group label, or the unknown label when the missing permissions span
     * several groups.
     */
    fun requestMissingPermissions(context: Context, vararg permissions: String) {
        val missing = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                missing.add(permission)
            }
        }
        if (missing.size == 0) {
            return
        }
        val arr = missing.toTypedArray()
        val groupName = getPermissionGroupName(context, *arr)
        showPermissionRationale(context, groupName)
    }

    /**
     * Uses the context itself when it is an Activity, else the current activity from
     * JiujiContextProvider. With neither, no dialog is shown and null is returned. The trailing
     * lambda opens the app's settings page through PermissionPageManager.
     */
    fun showPermissionRationale(context: Context, message: String?): CommonDialog? {
        var activity = context as? Activity
        if (activity == null) {
            activity = JiujiContextProvider.getCurrentActivity()
            if (activity == null) {
                return null
            }
        }
        return DefaultDialogHelper.showDialogWithTwoButtons(
            activity,
            message,
            null,
            context.getString(StringRes.setting),
            null,
            context.getString(StringRes.ignore),
        ) { PermissionPageManager(context).openAppSettings() }
    }

    /**
     * Throttling applies only when autoDismiss is true and noticeType is 16789506; every other
     * case goes straight to the message.
     */
    fun createPermissionNoticeDialog(
        context: Context,
        noticeType: Int,
        autoDismiss: Boolean = true,
    ): Dialog? {
        // Check if we should show based on time interval
        if (autoDismiss) {
            if (noticeType == 16789506) {
                // Check time interval for notification permission (7 days)
                val lastTimeStr = SpHelper.getString("permission_notify", "0")!!
                // The stored value defaults to "0". toLong throws if the stored string is not
                // numeric.
                val lastTime = lastTimeStr.toLong()
                if (lastTime > 0) {
                    val currentTime = System.currentTimeMillis()
                    // Example: shown three days ago gives 259200000 ms, below the limit, so null
                    // is returned. At eight days the notice is shown and the timestamp is renewed.
                    // A first call stores the time and shows it.
                    if (currentTime - lastTime < 604800000L) {
                        return null // Don't show again within a week
                    }
                    // Update the timestamp
                    SpHelper.putString("permission_notify", System.currentTimeMillis().toString())
                } else {
                    // Set the timestamp
                    SpHelper.putString(
                        "permission_notify",
                        System.currentTimeMillis().toString()
                    )
                }
            }
        }

        // Notice types not listed below keep this generic message.
        var message = "尊敬的用户您好，为了更好的为您服务，您需要开通一些必要权限，谢谢。"
        when (noticeType) {
            10101 -> message = "您还没有开启定位服务，是否开启？"
            16789505 -> message =
                "您还未开启通讯录权限，开启后方便您查找联系人信息，现在去开启吧"

            16789506 -> message =
                "您还未开启通知功能，开启后将为您提供实时消息、订单进度等信息通知，避免错过重要消息，现在去开启吧"

            16789507 -> message =
                "您还未开启定位权限，开启您的定位权限后为您提供精准的位置信息，现在去开启吧"

            16789508 -> message =
                "您还未开启手机摄像头或存储权限，开启后可进行扫码和拍摄，现在去开启吧"

            16789509 -> message =
                "您还未开启手机存储权限，开启后可上传和保存图片，现在去开启吧"
        }

        // The dialog is created through showPermissionRationale, so this also returns null when no
        // activity is available.
        return showPermissionRationale(context, message)
    }

}
