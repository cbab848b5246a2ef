/*
 * Holds the library home screen's repositories and two parameter maps, and exposes suspend calls
 * that forward to those repositories. Content queries first pass the caller's parameters through
 * mergeParams, which adds either the default or the extra map depending on a flag. loadData does
 * nothing here, so data is only fetched when these calls are made.
 */
package library.viewmodel

import app.base.network.UserPermissionsRepository
import app.common.mvvm.BaseViewModel
import com.soldalin.library.home.model.repository.NewLibraryRepository
import com.soldalin.library.home.view.LibraryHomeActivity

class LibraryHomeViewModel : BaseViewModel<LibraryHomeActivity>() {

    private val libraryRepository = NewLibraryRepository()
    private val permissionRepository = UserPermissionsRepository();

    /**
     * Merged into content queries when extraParamsFlag is false; extraParams is used when it is
     * true.
     */
    val defaultParams: MutableMap<String, Any> = mutableMapOf()
    val extraParams: MutableMap<String, Any> = mutableMapOf()

    /**
     * 资料库是否可编辑
     */
    var editable = false


    override fun loadData() {
    }

    suspend fun getMyLibraryCategory() =
        libraryRepository.getMyLibraryCategory()

    /* 资料库列表 */
    suspend fun getLibraryContent(
        extraParamsFlag: Boolean,
        params: HashMap<String, Any>
    ) = libraryRepository.getLibraryContent(mergeParams(extraParamsFlag, params))

    /* 查询具体资料库 */
    suspend fun getLibraryItem(params: Map<String, Any>) =
        libraryRepository.getLibraryItem(params)

    /* 收藏 */
    suspend fun collectLibrary(params: Map<String, Any>) =
        libraryRepository.collectionLibrary(params)

    /* 菜单 */
    suspend fun getLibraryMenu(libraryId: Int?) =
        libraryRepository.getLibraryMenu(libraryId)

    /* 权限 */
    suspend fun getLibraryPermission(codeList: List<String>) =
        permissionRepository.getBusinessPermission(codeList)

    /**
     * 合并默认入参与自定义入参
     */
    fun mergeParams(
        extraParamsFlag: Boolean,
        params: HashMap<String, Any>
    ): MutableMap<String, Any> {
        // finalParams is the caller's own HashMap, so it is changed in place and returned. On a
        // key clash the stored value wins: with params {page=1} and extraParams {page=2,type=3}
        // under flag true, the result is {page=2,type=3}.
        val finalParams = params
        if (extraParamsFlag) {
            extraParams.forEach {
                finalParams[it.key] = it.value
            }
        } else {
            defaultParams.forEach {
                finalParams[it.key] = it.value
            }
        }
        return finalParams
    }

}
