/*
 * Turns Tencent search replies into a PoiResult and hands it to the caller's listener once per
 * reply, on success or failure.
 */
package com.ch999.lib.map.tencent.search

import com.ch999.lib.map.core.data.PoiResult
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.result.SearchResultObject

import mapapi.PoiSearchListener

import galsatro.toPoiItem

internal class PoiSearchResponseListener(val listener: PoiSearchListener): HttpResponseListener<SearchResultObject> {
    override fun onSuccess(i: Int, poiResult: SearchResultObject?) {
        val list = poiResult?.takeIf { poiResult.data != null }?.data?.map { it.toPoiItem() }

        // Success depends only on a non-null response, so a response whose data is null gives
        // PoiResult(true, null, i).
        val result = PoiResult(poiResult != null, list, i)

        listener.onComplete(result)
    }

    override fun onFailure(i: Int, msg: String?, throwable: Throwable?) {
        val result = PoiResult(false, null,i )

        listener.onComplete(result)
    }
}
