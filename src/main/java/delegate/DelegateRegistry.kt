package delegate

/**
 * Factories of TreeSelectHelper by registry key; a later registration under the same key replaces
 * the earlier one.
 */
class DelegateRegistry {
    private val dataDelegates = mutableMapOf<String, TreeSelectFactory<*>>()
    private val listDelegates = mutableMapOf<String, TreeSelectListFactory<*>>()

    fun registerDelegate(registryKey: String, delegate: TreeSelectFactory<*>) {
        dataDelegates[registryKey] = delegate
    }

    fun registerListDelegate(registryKey: String, delegate: TreeSelectListFactory<*>) {
        listDelegates[registryKey] = delegate
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getDataDelegate(registryKey: String): TreeSelectFactory<T>? =
        dataDelegates[registryKey] as TreeSelectFactory<T>?

    @Suppress("UNCHECKED_CAST")
    fun <T> getListDelegate(registryKey: String): TreeSelectListFactory<T>? =
        listDelegates[registryKey] as TreeSelectListFactory<T>?
}
