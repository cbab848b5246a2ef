/*
 * Shows a list of app and device facts, one title and value per row, so they can be read and
 * copied. onCreate inflates the layout, attaches the adapter and then fills it through
 * initDeviceList. Long-pressing a row copies that row's copyContent to the clipboard when it is
 * set and not empty. The system version is worked out once: it uses reflection to detect HarmonyOS
 * and, on those devices, adds the platform version read from a system property.
 */
package com.ch999.soldalin.user.view.activity

import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.ch999.soldalin.user.bean.DeviceBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.smtt.sdk.WebSettings
import app.common.AppConfig
import app.databinding2.ToolbarRecyclerBinding
import com.blankj.utilcode.util.DeviceUtils
import res.R
import app.ui2.UserSession
import app.dialog5.UiUtils
import common.StringUtils

class DeviceInfoActivity : SoldalinBaseActivity() {

    private val adapter: DeviceAdapter by lazy { DeviceAdapter(R.layout.item_device, arrayListOf()) }

    private lateinit var binding: ToolbarRecyclerBinding

    /**
     * Computed lazily, so the reflection runs at most once per activity instance; on HarmonyOS the
     * row reads "鸿蒙 <platform version> (<SDK name>)", elsewhere only the SDK version name.
     */
    private val versionText by lazy {
        if (isHarmonyOs()) {
            "鸿蒙 ${getPlatformVersion()} (${DeviceUtils.getSDKVersionName()})"
        } else {
            DeviceUtils.getSDKVersionName()
        }
    }

    private fun initDeviceList() {
        val list = arrayListOf<DeviceBean>()

        val domain = DeviceBean("租户域名", AppConfig.domainSuffix)
        // The row shows only the domain suffix, but copying it yields the suffix and the server
        // info on two lines.
        domain.copyContent = "${AppConfig.domainSuffix}\n${UserSession.getInstance().getServerInfo()}"
        list.add(domain)
        val version = "Android/${StringUtils.getVersionName(this)}"
        list.add(DeviceBean("APP版本", version))
        val brand = "${DeviceUtils.getManufacturer()} ${DeviceUtils.getModel()}"
        list.add(DeviceBean("设备型号", brand))
        list.add(DeviceBean("系统版本", getSystemVersion()))
        // Skip the incremental version when the display id already contains it
        val buildVersion = "${Build.DISPLAY}".let {
            // If DISPLAY is "ABC.123" and INCREMENTAL is "123", only "ABC.123" is shown; with
            // INCREMENTAL "456" the row shows "456" and "ABC.123" on two lines.
            if (it.contains(Build.VERSION.INCREMENTAL)) {
                "${Build.DISPLAY}"
            } else {
                "${Build.VERSION.INCREMENTAL}\n${Build.DISPLAY}"
            }
        }
        list.add(DeviceBean("构建版本", buildVersion))
        list.add(DeviceBean("分辨率", "${ScreenUtils.getScreenWidth()} x ${ScreenUtils.getScreenHeight()}"))
        list.add(DeviceBean("UA", WebSettings.getDefaultUserAgent(this)))
        adapter.setList(list)
        // The position is looked up in the local list passed to setList, and getOrNull turns an
        // out-of-range position into a no-op; returning false does not mark the long click as
        // consumed.
        adapter.setOnItemLongClickListener { _, _, position ->
            list.getOrNull(position)?.copyContent?.let { content ->
                if (content.isNotEmpty()) {
                    ClipboardUtils.copyText(content)
                }
            }
            false
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The adapter is attached empty and filled right after by initDeviceList.
        binding.recyclerView.adapter = adapter
        initDeviceList()
    }


    private fun getSystemVersion(): String {
        return versionText
    }

    fun isHarmonyOs(): Boolean {
        try {
            // Any Throwable, such as the class being absent on devices without this API, makes the
            // check return false; a null brand also compares as false, and the match ignores case.
            val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand")
                .invoke(buildExClass)
                ?.toString()

            return "Harmony".equals(osBrand, true)
        } catch (e: Throwable) {
            return false
        }
    }

    private fun getPlatformVersion(): String? {
        return getSystemProperty("hw_sc.build.platform.version")
    }

    private fun getSystemProperty(key: String): String? {
        var value: String? = null
        try {
            // Calls the static SystemProperties.get(String) through reflection; any Exception is
            // printed and null is returned.
            val classType = Class.forName("android.os.SystemProperties")
            val getMethod = classType.getMethod("get", String::class.java)
            value = getMethod.invoke(null, key) as String?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    inner class DeviceAdapter(layoutResId: Int, data: MutableList<DeviceBean>) :
        BaseQuickAdapter<DeviceBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: DeviceBean) {
            holder.setText(R.id.tv_title, item.title)
            holder.setText(R.id.tv_name, item.name)
            val container = holder.getView<LinearLayout>(R.id.ll_item)
            val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
            // The margin is set on every bind, 10dp for spacer rows and 0 otherwise, so a recycled
            // view does not keep the margin from its previous row.
            layoutParams.topMargin = UiUtils.dpToPx(context, if (item.isSpace) 10f else 0f)

        }
    }

}
