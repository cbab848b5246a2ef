/*
 * Holds the request host and turns an ApolloRequest into the JSON body that ApolloService posts.
 */
package com.tencent.gaya.foundation.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApolloEndpoint {

    /**
     * Starts at the product host; ApolloService.init overwrites it for the product or test
     * environment, and any other environment keeps the previous value.
     */
    public String apolloHost = HOST_PRODUCT;

    public static String buildRequestBody(ApolloRequest request) {
        // Returns null for a null request or a JSON error. The gray object is added only when
        // params and params.base exist, giving
        // {"gray":{"base":{...},"extend":{...}},"extend":...}.
        if (request == null) {
            return null;
        }
        try {
            JSONObject data = new JSONObject();
            if (request.params != null && request.params.base != null) {
                JSONObject gray = new JSONObject();
                JSONObject base = new JSONObject(request.params.base);
                gray.put("base", base);
                gray.put("extend", new JSONObject(request.params.extend));
                data.put("gray", gray);
            }

            data.put("extend", request.extend);
            return data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    public ApolloContext context;

    /**
     * @param importModel 上下文对象
     */
    public ApolloEndpoint(ApolloContext importModel) {
        context = importModel;
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    private static final String HOST_PRODUCT = "apollo.lbs.example";

}
