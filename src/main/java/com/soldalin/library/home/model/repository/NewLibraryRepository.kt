/*
 * Wraps the library endpoints under one base path. Each suspend method builds a GET or POST
 * request through HttpClient, fills in its query, body or params, and returns the parsed reply as
 * a Result. The methods share only baseUrl and need no call order.
 */
package com.soldalin.library.home.model.repository

import com.ch999.soldalin.base.bean.JavaPagingData
import com.soldalin.library.home.model.data.LibraryCollectionBean
import com.soldalin.library.home.model.data.LibraryContentData
import com.soldalin.library.home.model.data.LibraryMainMenuData
import com.soldalin.library.home.model.data.LibraryScreenBean
import com.soldalin.library.home.model.data.MyLibraryCategoryListData
import net.ellazo.ApiConfig
import http.HttpClient
import com.google.gson.reflect.TypeToken

class NewLibraryRepository() : ApiConfig() {
    /**
     * Built once when the repository is created, so a later change in host is not seen by
     * this instance.
     */
    private val baseUrl = host + "/small-oa/library/"

    /**知识库相关接口*/
    suspend fun getLibraryMenu(source : Int?) : Result<LibraryMainMenuData> {
        return HttpClient.getAs(LibraryMainMenuData::class.java, baseUrl + "doc/app/dirs/v2").apply {
            // A null source sends no source parameter at all, unlike getFilter, which always sends one.
            source?.let {
                setQuery("source",source)
            }

        }.executeAsync()
    }

    suspend fun getLibraryItem(map: Map<String, Any>) : Result<LibraryContentData> {
        // The caller's map goes out unchanged as the POST body; getLibraryContent follows the same
        // pattern.
        return HttpClient.postAs(LibraryContentData::class.java, baseUrl + "doc/app/indexLableStatus/v1").setBody(map).executeAsync()
    }

    suspend fun getLibraryContent(map: Map<String, Any>) : Result<JavaPagingData<LibraryContentData>> {
        // A TypeToken keeps the generic argument that a plain Class object would lose to erasure,
        // so the paging wrapper's items parse as LibraryContentData.
        val type = object : TypeToken<JavaPagingData<LibraryContentData>>() {}.type
        return HttpClient.postWithType<JavaPagingData<LibraryContentData>>(baseUrl+"doc/app/index/v2",type).setBody(map).executeAsync()
    }

    suspend fun getMyLibraryCategory() : Result<MyLibraryCategoryListData> {
        return HttpClient.getAs(MyLibraryCategoryListData::class.java, baseUrl + "doc/app/indexTabType/v1").executeAsync()
    }

    //知识库获取筛选条件
    suspend fun getFilter(source:Int) : Result<LibraryScreenBean> {
        // source is a non-null Int here, so the query parameter is always present.
        return HttpClient.getAs(LibraryScreenBean::class.java, baseUrl +"doc/private/filterOption/v1").setQuery("source",source).executeAsync()
    }

    suspend fun collectionLibrary(map: Map<String, Any>) : Result<LibraryCollectionBean> {
       // Unlike the POST methods, this map goes through setParams on a GET request rather than as
       // a body.
       return HttpClient.getAs(LibraryCollectionBean::class.java, baseUrl +"docCollectRecord/appCollect/v1").setParams(map).executeAsync()
    }
}
