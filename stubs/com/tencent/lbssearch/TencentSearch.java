// Stand-in for the Tencent map search SDK (com.tencent.lbssearch.TencentSearch): there is no place-search service
// here, so every request fails on the main thread with a message saying so.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

public class TencentSearch {
    public static final int ERROR_NO_SERVICE = -1;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void search(SearchParam param, HttpResponseListener<SearchResultObject> listener) {
        fail(listener);
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<SuggestionResultObject> listener) {
        fail(listener);
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<Geo2AddressResultObject> listener) {
        fail(listener);
    }

    public void address2geo(Address2GeoParam param, HttpResponseListener<Address2GeoResultObject> listener) {
        fail(listener);
    }

    private void fail(HttpResponseListener<?> listener) {
        if (listener == null) return;
        handler.post(() -> listener.onFailure(ERROR_NO_SERVICE, "no map search service", new IllegalStateException("no map search service")));
    }
}
