/*
 * Forwards library content, single-item and collection queries to a repository through suspend
 * functions that return a Result. Only the content query first merges the shared extraParams into
 * its arguments.
 */
package app.library.presenter

import androidx.lifecycle.ViewModel
import com.ch999.soldalin.base.bean.JavaPagingData
import com.soldalin.library.home.model.data.LibraryCollectionBean
import com.soldalin.library.home.model.data.LibraryContentData
import com.soldalin.library.home.model.repository.NewLibraryRepository

class LibraryViewModel : ViewModel() {
    private val repository = NewLibraryRepository()
    val extraParams = mutableMapOf<String, Any>()
    suspend fun getLibraryContent(map: HashMap<String, Any>): Result<JavaPagingData<LibraryContentData>> {
        val map = mergeExtraParams(map)
        return repository.getLibraryContent(map)
    }

    suspend fun collectLibrary(map: Map<String, Any>): Result<LibraryCollectionBean> = repository.collectionLibrary(map)


    suspend fun getLibraryItem(map: Map<String, Any>): Result<LibraryContentData> {
        return repository.getLibraryItem(map)
    }

    /**
     * Writes into the caller's map and returns that same map; extra entries overwrite matching
     * keys, so map {page=1} with extraParams {page=3, type=2} becomes {page=3, type=2}.
     */
    fun mergeExtraParams(map: HashMap<String, Any>): Map<String, Any> {
        for (entry in extraParams) {
            map[entry.key] = entry.value
        }
        return map
    }
}
