/*
 * Registers this app's area, department, store and role picker factories under string keys with
 * the shared TreeSelectHelper, and adds helpers that open them. Activity pickers start through
 * SelectorLauncher with a key that selects the controller the helper builds. The home web area
 * picker loads its data first and then shows a dialog by key. The helpers pass only keys, so the
 * factories behind them come from ensureRegistered.
 */
package app.areaselect

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.common.showErrorIfFailed
import app.loading.ProgressDialogController
import app.recycler.selector.SelectorLauncher
import app.select.ActivityTreeSelectHook
import app.select.DialogTreeSelect
import app.select.DismissableTreeSelect
import com.ch999.soldalin.base.bean.MultiSelectAreaData
import com.ch999.soldalin.base.bean.MultiSelectDepartmentData
import com.ch999.soldalin.base.bean.RoleData
import kotlinx.coroutines.launch
import delegate.TreeSelectFactory
import delegate.TreeSelectListFactory
import tree.selection.Listener
import tree.selection.MultiSelectListener
import tree.selection.SingleSelectListener
import tree.selection.TreeSelectConfig
import tree.selection.TreeSelectConfig2
import treeselect2.TreeSelectHelper

object SoldaLinAreaSelect {

    /**
     * Set before the factories are registered, so each later call to ensureRegistered returns at
     * once.
     */
    private var registered = false

    fun ensureRegistered() {
        if(registered) return
        registered=true
        registerFactories()
    }

    /**
     * registerDelegate keys map to factories that build an activity controller from the activity
     * and key. registerListDelegate keys build dialog selects from data the caller supplies.
     */
    private fun registerFactories() {
        val helper = TreeSelectHelper.instance
        helper.registerDelegate(
            "single_store_and_department",
            object : TreeSelectFactory<MultiSelectDepartmentData> {
                override fun createDelegate(
                    activity: Activity,
                    registryKey: String
                ): ActivityTreeSelectHook<MultiSelectDepartmentData> {
                    return SingleStoreAndDepartmentActivityController(activity, registryKey)
                }
            })
        // The key "3" opens the multi-area activity controller.
        helper.registerDelegate(
            "3",
            object : TreeSelectFactory<MultiSelectAreaData> {
                override fun createDelegate(
                    activity: Activity,
                    registryKey: String
                ): ActivityTreeSelectHook<MultiSelectAreaData> {
                    return MultiAreaSelectActivityController(activity, registryKey)
                }
            })
        helper.registerListDelegate(
            "3_home_web",
            object : TreeSelectListFactory<MultiSelectAreaData> {
                override fun createDialog(
                    dialog: Dialog,
                    data: List<MultiSelectAreaData>,
                    config: TreeSelectConfig2?,
                    callback: Listener<MultiSelectAreaData>
                ): DismissableTreeSelect<MultiSelectAreaData> {
                    // This local config shadows the config parameter, so this dialog always uses
                    // its own settings: no select linkage, independent parents, store state controls.
                    val config = TreeSelectConfig.create()
                    config.isDisableSelectLinkage = true
                    config.setIndependentParentSelection(true)
                    // With these settings, a checked parent does not check its children.
                    config.showStoreStateControlLayout = true
                    // The factory is looked up by key with an unchecked type, so the caller must
                    // pass data and a listener of the type its dialog shows.
                    return DialogTreeSelect(
                        dialog,
                        3,
                        data,
                        config,
                        callback
                    )
                }
            })
        // The default key of createAreaSelect, so that helper opens this controller unless the
        // caller gives another key.
        helper.registerDelegate(
            "3_report",
            object : TreeSelectFactory<MultiSelectAreaData> {
                override fun createDelegate(
                    activity: Activity,
                    registryKey: String
                ): ActivityTreeSelectHook<MultiSelectAreaData> {
                    return AreaSelectStubController(activity, registryKey)
                }
            })
        helper.registerDelegate(
            "3_asset",
            object : TreeSelectFactory<MultiSelectDepartmentData> {
                override fun createDelegate(
                    activity: Activity,
                    registryKey: String
                ): ActivityTreeSelectHook<MultiSelectDepartmentData> {
                    return MultiAssetAreaActivityController(activity, registryKey)
                }
            })
        // The default key of createDepartmentSelect.
        helper.registerDelegate(
            "multi_select_department",
            object : TreeSelectFactory<MultiSelectDepartmentData> {
                override fun createDelegate(
                    activity: Activity,
                    registryKey: String
                ): ActivityTreeSelectHook<MultiSelectDepartmentData> {
                    return MultiSelectDepartmentActivityController(activity, registryKey)
                }
            })
        // Unlike "3_home_web", this factory passes the caller's config through unchanged.
        helper.registerListDelegate(
            "multiple_role_dialog",
            object : TreeSelectListFactory<RoleData> {
                override fun createDialog(
                    dialog: Dialog,
                    data: List<RoleData>,
                    config: TreeSelectConfig2?,
                    callback: Listener<RoleData>
                ): DismissableTreeSelect<RoleData> {
                    // The config may be null here.
                    return RoleSelectController(dialog, data, config, callback)
                }
            })
    }

    /**
     * The AreaSelectCallback turns a whole-tree result into onCleared, and any other result into
     * setSelectedList.
     */
    fun createAreaSelect(
        activity: AppCompatActivity,
        registryKey: String = "3_report",
        callback: AreaSelectCallback<MultiSelectAreaData>,
    ) =
        SelectorLauncher.create(
            activity,
            registryKey,
            MultiSelectAreaData::class.java,
            null,
            mutableListOf(),
            false,
            callback
        )

    /**
     * allData is handed to the launcher. The default is a new empty list on each call, so calls
     * never share one list.
     */
    fun createDepartmentSelect(
        activity: AppCompatActivity,
        registryKey: String = "multi_select_department",
        callback: MultiSelectListener<MultiSelectDepartmentData>,
        allData: MutableList<MultiSelectDepartmentData> = mutableListOf(),
    ) =
        SelectorLauncher.create(
            activity,
            registryKey,
            MultiSelectDepartmentData::class.java,
            null,
            allData,
            false,
            callback
        )

    /**
     * Data comes through HomeWebAreaSelectDataUtil, so only a load that finds the cache empty
     * fetches. Repeat opens reuse the cached areas.
     */
    fun showHomeWebAreaDialog(
        activity: AppCompatActivity,
        callback: MultiSelectListener<MultiSelectDepartmentData>,
    ) {
        activity.lifecycleScope.launch {
            val loadingDialog = ProgressDialogController(activity)
            loadingDialog.showLoading()
            val result = HomeWebAreaSelectDataUtil.getAreaList()
            // Dismissed before the result is checked, so the progress dialog closes on both
            // success and failure.
            loadingDialog.dismissLoading()
            if (result.isSuccess) {
                val data = result.getOrThrow()
                // toMutableList gives the dialog a new list, so changes to that list do not alter
                // the cached one.
                TreeSelectHelper.instance.showDialog(
                    activity,
                    "3_home_web",
                    data.toMutableList(),
                    null,
                    MultiSelectListener<MultiSelectDepartmentData> {
                        callback.setSelectedList(it)
                    })
            }
            // Runs after the success branch, so a failed load shows no picker and ends here.
            result.showErrorIfFailed()
        }
    }

    /**
     * Opens the single-select store and department picker with an empty list and no preset config.
     */
    fun createSingleStoreDialog(
        activity: AppCompatActivity,
        callback: SingleSelectListener<MultiSelectDepartmentData>,
    ) = SelectorLauncher.create(
        activity,
        "single_store_and_department",
        MultiSelectDepartmentData::class.java,
        null,
        mutableListOf(),
        false,
        callback
    )
}
