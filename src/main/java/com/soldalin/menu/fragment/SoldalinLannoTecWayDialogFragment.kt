/*
 * Adapts the base way-selection dialog for this app by supplying a repository, a device type read
 * from stored area data, and a failure-only warning. The area comes from JSON saved in shared
 * preferences and is parsed lazily on first use. newInstance packs the list, cswId and
 * normalButton flag into the fragment arguments.
 */
package com.soldalin.menu.fragment

import android.os.Bundle
import app.util4.AppUtils
import app.api.LannoTecRepository
import com.ch999.device.cut.model.bean.LannoTecWayBean
import com.ch999.device.cut.model.repository.ILannoTecRepository
import com.ch999.device.cut.view.dialog.LannoTecWayDialogFragment
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import storage.SpHelper
import app.ui4.DialogUtils
import java.io.Serializable

class SoldalinLannoTecWayDialogFragment : LannoTecWayDialogFragment() {

    /**
     * 全局的区域信息
     */
    val areaData: AreaBean.AreaData? by lazy(SpAreaLoader)

    override fun getRepository(): ILannoTecRepository {
        return LannoTecRepository()
    }

    override fun getDeviceType(): Int {
        // If the area or its code is missing, an empty string is passed to parseIntSafe.
        return AppUtils.parseIntSafe(areaData?.code ?: "")
    }

    /**
     * 失败的话给提示信息。
     */
    override fun showResultMessage(success: Boolean, msg: String) {
        // A successful result shows nothing.
        if (!success) DialogUtils.showWarningOkDialog(requireActivity(), msg, false)
    }

    companion object {

        fun newInstance(
            lannoTecWayList: List<LannoTecWayBean?>?,
            cswId: String?,
            normalButton: Boolean
        ): SoldalinLannoTecWayDialogFragment {
            val lannoTecWayDialogFragment = SoldalinLannoTecWayDialogFragment()
            val bundle = Bundle()
            // The safe cast stores null under the key when the list is not Serializable.
            bundle.putSerializable(lannoTecWayDialogFragment.getListArgumentKey(), lannoTecWayList as? Serializable)
            bundle.putString("cswId", cswId)
            bundle.putBoolean("normalButton", normalButton)
            lannoTecWayDialogFragment.setArguments(bundle)
            return lannoTecWayDialogFragment
        }
    }


    /**
     * Serves as the lazy initializer, so each fragment instance reads preferences at most once.
     */
    object SpAreaLoader : () -> AreaBean.AreaData? {
        override fun invoke(): AreaBean.AreaData? {
            val areaJson = SpHelper.getString("sp_key_area", null)
            return try {
                // Any parse exception yields null instead of crashing.
                Gson().fromJson(areaJson, AreaBean.AreaData::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
