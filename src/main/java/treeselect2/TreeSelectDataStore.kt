/*
 * Carries tree-select inputs and results between screens. The registry key, type and config are
 * written as Intent extras when present. The all and selected node lists go into the Intent unless
 * the key's registered data delegate reports usesIntent() as false; in that case they are kept in
 * an in-memory map under the registry key. Reads apply the same routing to find the lists again
 * and cast each element to the requested node class, so putData must run before the reads for the
 * same key.
 */
package treeselect2

import android.app.Activity
import android.content.Intent
import java.io.Serializable
import tree.selection.TreeSelectConfig2
import ui.treeselect.TreeNode
import ui.treeselect.TreeSelectResult

class TreeSelectDataStore : TreeSelectIntentPutter {
    /**
     * Maps a registry key to a map from list key to list; it only fills for delegates that bypass
     * the Intent, and clearOthers keeps it to at most one registry key.
     */
    private val dataByRegistry = mutableMapOf<String, MutableMap<String, List<*>>>()

    override fun putData(
        intent: Intent?,
        registryKey: String?,
        treeSelectType: Int?,
        treeSelectParams: TreeSelectConfig2?,
        allData: List<TreeNode<*>>?,
        selectedData: List<TreeNode<*>>?
    ) {
        if (registryKey != null) {
            intent?.putExtra("registryKey", registryKey)
        }
        if (treeSelectType != null) {
            intent?.putExtra("type", treeSelectType)
        }
        if (treeSelectParams != null) {
            writeParams(intent, treeSelectParams)
        }
        // Both lists use the same routing; a null list writes nothing and leaves any earlier value
        // for that key in place.
        writeList(intent, KEY_ALL_DATA, allData, registryKey)
        writeList(intent, KEY_SELECTED_DATA, selectedData, registryKey)
    }

    fun <T : TreeNode<T>> getAllData(
        intent: Intent?,
        classOfT: Class<T>,
        registryKey: String?
    ): List<T> {
        val list = readList(intent, KEY_ALL_DATA, registryKey)
        return castList(list, classOfT)
    }

    fun <T : TreeNode<T>> getSelectedData(
        intent: Intent?,
        classOfT: Class<T>,
        registryKey: String?
    ): List<T> {
        val list = readList(intent, KEY_SELECTED_DATA, registryKey)
        return castList(list, classOfT)
    }

    fun <T : TreeNode<T>> getResult(
        requestCode: Int?,
        resultCode: Int,
        intent: Intent?,
        classOfT: Class<T>,
        registryKey: String?
    ): TreeSelectResult<T> {
        // Only a request code of null, 0 or 1 together with RESULT_OK counts as a result; for
        // example, request code 2 or RESULT_CANCELED yields type 0 and two empty lists.
        return if ((requestCode == null || requestCode == 0 || requestCode == 1) && resultCode == Activity.RESULT_OK) {
            TreeSelectResult(
                treeSelectType = getType(intent),
                allData = getAllData(intent, classOfT, registryKey.orEmpty().ifEmpty { KEY_COMMON }),
                selectedItemList = getSelectedData(intent, classOfT, registryKey.orEmpty().ifEmpty { KEY_COMMON })
            )
        } else {
            TreeSelectResult(0, emptyList(), emptyList())
        }
    }

    fun getParams(intent: Intent?): TreeSelectConfig2? {
        // The safe cast gives null when the extra is missing or is not a TreeSelectConfig2.
        return intent?.getSerializableExtra("params") as? TreeSelectConfig2
    }

    /**
     * A missing Intent or extra gives type 0, the same value a rejected result reports.
     */
    fun getType(intent: Intent?): Int = intent?.getIntExtra("type", 0) ?: 0

    fun getRegistryKey(intent: Intent?): String {
        // A null or empty key maps to "common", which matches the fallback in getResult.
        val key = intent?.getStringExtra("registryKey").orEmpty().ifEmpty {
            KEY_COMMON
        }
        return key
    }

    private fun writeParams(intent: Intent?, params: TreeSelectConfig2) {
        intent?.putExtra("params", params)
    }

    // 委托不经 Intent 传递数据时，数据只在内存中保留当前 registryKey 的一份
    private fun writeList(intent: Intent?, key: String, list: List<*>?, registryKey: String?) {
        if (list == null) return
        when {
            registryKey.isNullOrEmpty() -> {
                // A list that is not Serializable is copied into an ArrayList so the Serializable
                // overload of putExtra applies.
                intent?.putExtra(key, list as? Serializable ?: ArrayList(list))
            }

            // A key with no registered delegate yields null, and null != false holds, so it also
            // goes into the Intent; only an explicit usesIntent() of false reaches the map.
            TreeSelectHelper.instance.getDataDelegate<Any>(registryKey)?.usesIntent() != false -> {
                intent?.putExtra(key, list as? Serializable ?: ArrayList(list))
            }

            else -> {
                // Other keys are dropped before this put, so reading lists for an earlier key
                // afterwards returns null and ends as an empty list.
                clearOthers(registryKey)
                getOrCreateMap(registryKey)[key] = list
            }
        }
    }

    private fun readList(intent: Intent?, key: String, registryKey: String?): List<*>? {
        return when {
            registryKey.isNullOrEmpty() || TreeSelectHelper.instance.getDataDelegate<Any>(
                registryKey
            )?.usesIntent() != false -> {
                // runCatching turns a failed deserialization into null, and the safe cast discards
                // an extra of another type; castList then turns either case into an empty list.
                runCatching {
                    intent?.getSerializableExtra(key) as? List<*>
                }.getOrNull()
            }

            else -> getMap(registryKey)?.get(key)
        }
    }

    /**
     * Builds a new list; Class.cast throws ClassCastException for an element of another type and
     * returns null for a null element, which is skipped.
     */
    private fun <T : TreeNode<T>> castList(source: List<*>?, classOfT: Class<T>): List<T> {
        val list = mutableListOf<T>()
        source?.forEach { item ->
            classOfT.cast(item)?.let(list::add)
        }
        return list
    }

    /**
     * Removes entries through the iterator so the map can be changed while it is walked.
     */
    private fun clearOthers(registryKey: String) {
        val iterator = dataByRegistry.entries.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().key != registryKey) iterator.remove()
        }
    }

    private fun getOrCreateMap(registryKey: String): MutableMap<String, List<*>> {
        return dataByRegistry.getOrPut(registryKey) { mutableMapOf() }
    }

    private fun getMap(registryKey: String): MutableMap<String, List<*>>? {
        return dataByRegistry[registryKey]
    }

    companion object {
        private const val KEY_ALL_DATA = "all_data"
        private const val KEY_SELECTED_DATA = "selected_data"
        private const val KEY_COMMON = "common"
    }
}
