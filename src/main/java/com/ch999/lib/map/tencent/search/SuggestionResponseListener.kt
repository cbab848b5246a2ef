/*
 * Turns Tencent suggestion replies into the same PoiResult shape used for place search, so input
 * tips and search results reach listeners in one form.
 */
package com.ch999.lib.map.tencent.search

import com.ch999.lib.map.core.data.PoiResult
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.result.SuggestionResultObject

import mapapi.InputTipsListener

import galsatro.toPoiItem

internal class SuggestionResponseListener(private val listener: InputTipsListener) :
    HttpResponseListener<SuggestionResultObject> {

    override fun onSuccess(i: Int, response: SuggestionResultObject?) {
        // Null when either the response or its data is null; otherwise each suggestion becomes a
        // PoiItem, in the same order.
        val list =
            response?.takeIf { response.data != null }?.data?.map { it.toPoiItem() }

        val result = PoiResult(response != null, list, i)

        listener.onComplete(result)
    }

    override fun onFailure(i: Int, msg: String?, throwable: Throwable?) {
        // Failures keep only the code i; msg and throwable are not passed on.
        val result = PoiResult(false, null, i)

        listener.onComplete(result)
    }

}
