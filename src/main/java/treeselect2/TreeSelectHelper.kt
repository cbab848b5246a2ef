/*
 * Shared entry point for tree selection. It passes dialog display to DefaultTreeSelector, Intent
 * data and result reading to TreeSelectDataStore, delegate lookup to DelegateRegistry and dp
 * conversion to DpConverter, and builds one-button dialogs and toasts through companion hooks that
 * can be replaced. The private constructor leaves instance as the only helper, and the store asks
 * that instance's delegates how to route lists, so delegates registered here decide whether lists
 * travel in the Intent or stay in memory.
 */
package treeselect2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import app.dialog8.DialogFactory
import app.res3.ToastDisplay
import app.res3.ToastHelper
import delegate.DelegateRegistry
import delegate.TreeSelectFactory
import delegate.TreeSelectListFactory
import dialog.DefaultDialogHelper
import dialog2.CommonDialog
import tree.selection.Listener
import tree.selection.MultiSelectListener
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode
import ui.treeselect.TreeSelectResult

/**
 * Entry point helper for tree-select UI.
 */
class TreeSelectHelper private constructor() : TreeSelectDialogLauncher,
    TreeSelectIntentPutter {

    /**
     * Per-key delegates; registerDelegate fills it, and TreeSelectDataStore queries it through
     * instance on every list write and read.
     */
    private val delegates = DelegateRegistry()
    private val launcher = DefaultTreeSelector()
    /**
     * A single store exists because instance is the only helper, so lists that putData keeps in
     * memory are visible to later getAllData and getResult calls made through instance.
     */
    private val store = TreeSelectDataStore()
    private val dpConverter = DpConverter()

    companion object {
        val instance = TreeSelectHelper()

        // Replaceable toast hook; the default ignores the context, drops a null text and passes
        // only the text to ToastHelper.
        var toaster: ToastDisplay = object : ToastDisplay {
            override fun show(context: Context?, text: CharSequence?) {
                ToastHelper.show(text ?: return)
            }
        }

        // Replaceable factory behind buildDialog; assigning another one changes every dialog built
        // after that.
        var dialogFactory: DialogFactory = DefaultDialogHelper.instance
    }

    override fun <T : TreeNode<T>> showDialog(
        activity: Activity,
        registryKey: String,
        data: List<T>,
        treeSelectParams: TreeSelectConfig2?,
        callback: Listener<T>
    ): Dialog {
        return launcher.showDialog(activity, registryKey, data, treeSelectParams, callback)
    }

    /**
     * DefaultTreeSelector does not override this, so the interface default runs and calls
     * launcher.showDialog with the multi-select callback.
     */
    override fun <T : TreeNode<T>> showDialogMultiple(
        activity: Activity,
        registryKey: String,
        data: List<T>,
        treeSelectParams: TreeSelectConfig2?,
        callback: MultiSelectListener<T>
    ): Dialog {
        return launcher.showDialogMultiple(activity, registryKey, data, treeSelectParams, callback)
    }

    /**
     * The omitted arguments take their defaults from TreeSelectIntentPutter, because an overriding
     * function in Kotlin cannot declare its own defaults.
     */
    override fun putData(
        intent: Intent?,
        registryKey: String?,
        treeSelectType: Int?,
        treeSelectParams: TreeSelectConfig2?,
        allData: List<TreeNode<*>>?,
        selectedData: List<TreeNode<*>>?
    ) {
        store.putData(
            intent = intent,
            registryKey = registryKey,
            treeSelectType = treeSelectType,
            treeSelectParams = treeSelectParams,
            allData = allData,
            selectedData = selectedData
        )
    }

    /**
     * The launcher writes the Intent through instance.putData, so the registry key, type, config
     * and allData follow the store's routing, and no selected list is written.
     */
    fun buildIntent(
        activity: Activity,
        registryKey: String,
        treeSelectType: Int?,
        treeSelectParams: TreeSelectConfig2?,
        allData: List<TreeNode<*>>?
    ): Intent {
        return launcher.buildIntent(activity, registryKey, treeSelectType, treeSelectParams, allData)
    }


    fun dpToPx(context: Context, dp: Number): Int {
        return dpConverter.dpToPx(context, dp)
    }

    fun <T> getDataDelegate(
        registryKey: String
    ): TreeSelectFactory<T>? {
        return delegates.getDataDelegate(registryKey)
    }

    /**
     * Reads with the key exactly as given, without the "common" fallback that getResult applies,
     * so pass the same key that was used for putData.
     */
    fun <T : TreeNode<T>> getAllData(
        intent: Intent?, classOfT: Class<T>,
        registryKey: String?
    ): List<T> {
        return store.getAllData(intent = intent, classOfT = classOfT, registryKey = registryKey)
    }

    fun <T> getListDelegate(
        registryKey: String
    ): TreeSelectListFactory<T>? {
        return delegates.getListDelegate(registryKey)
    }

    /**
     * Gives "common" when the Intent holds no key, and that value can be passed to getAllData.
     */
    fun getRegistryKey(intent: Intent?): String {
        return store.getRegistryKey(intent)
    }

    fun <T : TreeNode<T>> getResult(
        requestCode: Int?,
        resultCode: Int,
        intent: Intent?,
        classOfT: Class<T>,
        registryKey: String?
    ): TreeSelectResult<T> {
        return store.getResult(
            requestCode = requestCode,
            resultCode = resultCode,
            intent = intent,
            classOfT = classOfT,
            registryKey = registryKey
        )
    }

    fun getParams(intent: Intent?): TreeSelectConfig2? {
        return store.getParams(intent)
    }

    fun getType(intent: Intent?): Int {
        return store.getType(intent)
    }

    fun registerDelegate(registryKey: String, delegate: TreeSelectFactory<*>) {
        delegates.registerDelegate(registryKey, delegate)
    }

    fun registerListDelegate(registryKey: String, delegate: TreeSelectListFactory<*>) {
        delegates.registerListDelegate(registryKey, delegate)
    }

    /**
     * positiveText defaults to the ok string resolved from the given activity; all arguments go
     * unchanged to showDialogWithOneButton on the current dialogFactory.
     */
    fun buildDialog(
            activity: Activity,
            title: CharSequence? = null,
            message: CharSequence? = null,
            positiveText: CharSequence? = activity.getString(R.string.ok),
            positiveCallback: (() -> Unit)? = null
    ): CommonDialog {
        return dialogFactory.showDialogWithOneButton(
                activity,
                title,
                message,
                positiveText,
                positiveCallback
        )
    }

    /**
     * Reads toaster at call time, so a replacement assigned later applies to every following call.
     */
    fun showToast(context: Context, sequence: CharSequence) {
        toaster.show(context, sequence)
    }
}
