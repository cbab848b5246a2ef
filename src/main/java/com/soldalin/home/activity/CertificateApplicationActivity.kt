/*
 * Collects an area, a computer type, a location and an optional comment, then sends them as a JSON
 * string through the view model's submitCertificate. The data id from the launching intent starts
 * a certificate load, and its result, handled by onDeviceInfoLoaded, supplies the device id and
 * the type options. The area comes back from a routed picker screen through onActivityResult. The
 * choices are kept in activity fields, which onSubmitClicked checks before buildRequestJson reads
 * them, and a successful submission closes the screen.
 */
package com.soldalin.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.mvp.BaseViewModelActivity
import app.common.mvvm.Resource
import app.databinding.FilterBinding
import app.dialog5.DialogBuilder
import app.dialog5.DialogUtils
import app.home.viewmodel.CertificateApplicationViewModel
import app.ui4.SingleChoiceDialog
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.CommonDialogtBean
import com.soldalin.home.bean.CertBean
import org.json.JSONObject
import router.Router

class CertificateApplicationActivity : BaseViewModelActivity<CertificateApplicationViewModel>() {

    private lateinit var binding: FilterBinding

    private var areaData: AreaBean.AreaData? = null
    private var dataId: String? = null
    private var deviceType: String? = null
    /**
     * Taken from the latest successful load result, not from the intent.
     */
    private var deviceId: String? = null

    /**
     * Links the area picker launch to its result in onActivityResult, which ignores other request
     * codes.
     */
    private val areaRequestCode = 10001
    /**
     * Rebuilt on each successful load, and onTypeSelected looks entries up by picker position, so
     * its order must match the list given to the dialog.
     */
    private val certificateTypes = ArrayList<CommonDialogtBean>()
    /**
     * Stays true until the first type load finishes, so the load started in onCreate fills the
     * list without opening the picker.
     */
    private var firstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadDeviceFromIntent()
        bindClickListeners()
    }

    override fun getViewModelClass(): Class<CertificateApplicationViewModel> {
        return CertificateApplicationViewModel::class.java
    }

    /**
     * 从 Intent 获取数据 ID 并加载设备数据
     */
    fun loadDeviceFromIntent() {
        dataId = intent.getStringExtra("data")
        viewModel?.setContext(this)
        // With no data extra no load starts, the type list stays empty, and later type clicks in
        // loadCertificateTypes do nothing.
        dataId?.let { viewModel?.loadCertificate(it) }
    }

    /**
     * 绑定按钮点击事件
     */
    fun bindClickListeners() {
        binding.firstLayout.setOnClickListener { openAreaPicker(it) }
        binding.secondLayout.setOnClickListener { onSelectTypeClicked(it) }
        binding.firstLabel.setOnClickListener { onSubmitClicked(it) }
    }

    /**
     * 打开地区选择页面
     */
    private fun openAreaPicker(view: View) {
        Router.RouteBuilder()
            .path("app/changeArea")
            .requestCode(areaRequestCode)
            .activity(this)
            .navigate()
    }

    /**
     * 设备类型下拉选择
     */
    private fun onSelectTypeClicked(view: View) {
        loadCertificateTypes()
    }

    /**
     * 提交申请
     */
    private fun onSubmitClicked(view: View) {
        // The checks run in the order area, type, location, and the first one missing shows its
        // warning and stops; the comment field is optional.
        if (areaData == null) {
            DialogUtils.showWarningMessage(this, "请选择电脑所在地区")
            return
        }
        if (deviceType == null) {
            DialogUtils.showWarningMessage(this, "请选择电脑类型")
            return
        }
        if (binding.secondInput.text.toString().isEmpty()) {
            DialogUtils.showWarningMessage(this, "请输入电脑位置")
            return
        }
        viewModel?.submitCertificate(buildRequestJson())
    }

    /**
     * 构建提交数据
     */
    fun buildRequestJson(): String {
        val json = JSONObject()
        // Android's org.json removes a key when it is put with a null value, so a missing area
        // code or device id leaves that field out of the JSON.
        json.put("areaId", areaData?.code)
        json.put("pcLocation", binding.secondInput.text.toString())
        json.put("type", deviceType)
        json.put("deviceId", deviceId)
        json.put("comment", binding.firstInput.text.toString())
        return json.toString()
    }

    /**
     * 类型列表为空时重新加载，否则直接显示选择弹窗
     */
    fun loadCertificateTypes() {
        // An empty list means the first load failed or returned no types, so a reload is asked
        // for, and because firstLoad is already false its result opens the picker.
        if (certificateTypes.isEmpty()) {
            dataId?.let { viewModel?.loadCertificate(it) }
        } else {
            showTypePicker()
        }
    }

    // 设备信息加载结果
    fun onDeviceInfoLoaded(result: Resource<CertBean>) {
        if (result.isSuccess) {
            deviceId = result.data?.deviceId
            certificateTypes.clear()
            result.data?.certificateType?.let {
                certificateTypes.addAll(it.map { type ->
                    CommonDialogtBean(
                        type.label, type.value.toString()
                    )
                })
            }
            // Example: the onCreate load succeeds with three types, so the flag flips and nothing
            // opens; a later reload started by a click reaches showTypePicker.
            if (firstLoad)
                firstLoad = false
            else
                showTypePicker()
        } else {
            // Clearing the flag on failure as well means the next successful reload opens the
            // picker.
            firstLoad = false
            DialogUtils.createShortMessageDialog(this, result.message)
        }
    }

    // 显示设备类型选择弹窗
    fun showTypePicker() {
        if (certificateTypes.isEmpty()) {
            DialogUtils.showWarningMessage(context, "没有电脑类型")
            return
        }
        SingleChoiceDialog(this, "选择电脑类型", certificateTypes).setOnItemSelectListener { dialog, bean, idx ->
            onTypeSelected(dialog, bean, idx)
        }
    }

    private fun onTypeSelected(dialog: DialogBuilder, data: CommonDialogtBean, i: Int) {
        dialog.dismiss2()
        // Reads from certificateTypes by the picker position, not from the data argument.
        deviceType = certificateTypes[i].value
        binding.fourthLabel.text = certificateTypes[i].name
    }

    fun onSubmitResult(result: Resource<Any>) {
        if (result.isSuccess) {
            // On success the screen closes once the dialog is confirmed; on failure the dialog is
            // only dismissed, so the entered values stay for another try.
            DialogUtils.showConfirmDialog(this, "申请成功", "确定", false) { di, _ ->
                di?.dismiss()
                finish()
            }
        } else {
            DialogUtils.showConfirmDialog(this, result.message, "确定", false) { di, _ -> di?.dismiss() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == areaRequestCode && resultCode == RESULT_OK && data != null) {
            // The picker screen returns the chosen area as a serializable extra named areaInfo.
            val areaInfo = data.getSerializableExtra("areaInfo") as AreaBean.AreaData
            this.areaData = areaInfo
            binding.thirdLabel.text = this.areaData?.area
        }
    }
}
