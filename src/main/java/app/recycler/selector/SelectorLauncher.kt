/*
 * Wraps an activity-result launcher for a tree-selection screen together with the node list that
 * screen edits. Factory.create registers the result contract on the activity. The intent is built
 * from the registry key, selection type, input config and current allData. An OK result is parsed
 * back into a TreeSelectResult. Unless ignoreAllData is set, the returned tree replaces allData in
 * place before the callback runs, so the launcher's allData reflects the selection.
 */
package app.recycler.selector

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import tree.selection.Listener
import tree.selection.TreeSelectConfig2
import treeselect.TreeOperator
import treeselect2.TreeSelectHelper
import ui.treeselect.TreeNode
import ui.treeselect.TreeSelectResult

class SelectorLauncher<T : TreeNode<T>>(
    private val launcher: ActivityResultLauncher<TreeSelectConfig2?>,
    val allData: List<T>
) {
    fun launch(input: TreeSelectConfig2? = null) {
        launcher.launch(input)
    }

    fun clear() {
        TreeOperator.resetNodes(allData)
    }

    companion object Factory {
        /**
         * Must be called before the activity reaches STARTED, as registerForActivityResult
         * requires.
         */
        fun <T : TreeNode<T>> create(
            activity: AppCompatActivity,
            registryKey: String,
            classOfT: Class<T>,
            treeSelectType: Int?,
            allData: MutableList<T>,
            ignoreAllData: Boolean,
            callback: Listener<T>
        ): SelectorLauncher<T> {
            val launcher = activity.registerForActivityResult(object :
                ActivityResultContract<TreeSelectConfig2?, TreeSelectResult<T>?>() {
                override fun createIntent(context: Context, input: TreeSelectConfig2?): Intent {
                    return TreeSelectHelper.instance.buildIntent(
                        activity, registryKey, treeSelectType, input, allData
                    )
                }

                override fun parseResult(resultCode: Int, intent: Intent?): TreeSelectResult<T>? {
                    if (resultCode == Activity.RESULT_OK) {
                        return TreeSelectHelper.instance.getResult(
                            null, resultCode, intent, classOfT, registryKey
                        )
                    }

                    // Cancelled or other result codes yield null, which the callback below
                    // ignores.
                    return null
                }
            }
            ) { result: TreeSelectResult<T>? ->
                if (result == null) return@registerForActivityResult

                if (!ignoreAllData) {
                    allData.clear()
                    allData.addAll(result.getAllData())
                }

                callback.accept(result)
            }

            return SelectorLauncher(launcher, allData)
        }
    }
}
