/*
 * Fetches configuration from the server and moves it into the in-memory store. init picks the host
 * for the environment, queues a sync of stored configs into the cache, and then posts the network
 * request on the worker handler. A successful reply is saved to the namespace, and a second sync
 * runs before the listener hears the result. Network and cache work run on the worker handler;
 * success and failure notices are posted to the main handler.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.JsonResolver;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public final class ApolloService {

    private static final String LOG_TAG = "apollo-ApolloService";

    // 上下文对象
    public ApolloContext context;

    /**
     * @param importModel 上下文对象
     */
    public ApolloService(ApolloContext importModel) {
        context = importModel;
    }

    /**
     * 获取配置
     */
    private void requestConfig(final SDKCloudControl.InitParams importParams, final ResultCallback onInited) {
        // base carries guid and platform; extend carries the versions, keys and bundle id gathered
        // by the component.
        ApolloRequestParams arPrarams = new ApolloRequestParams();
        Map<String, String> aInitInnerParams = new HashMap<String, String>();
        aInitInnerParams.put("guid", importParams.guid);
        aInitInnerParams.put("platform", importParams.platform);
        arPrarams.base = aInitInnerParams;
        arPrarams.extend = importParams.extendParam;
        ApolloRequest request = new ApolloRequest();
        request.params = arPrarams;
        // Request-level extend is whatever the namespace's getExtend returns.
        request.extend = context.getConfigNamespace().getExtend();

        String jsonRet;
        ApolloResponse apolloResp;
        ApolloEndpoint endpoint = context.getEndpoint();
        jsonRet = ApolloEndpoint.buildRequestBody(request);

        String baseUrl = "https://"
                + endpoint.apolloHost
                + "/api/v1/1d8fb24";
        String reqUrl = baseUrl + "/get-diff-config";
        ApolloLog.debug(LOG_TAG, "request url:" + reqUrl + " postData:" + jsonRet);
        byte[] postData = jsonRet.getBytes(Charset.defaultCharset());

        SDKNetwork sdkNetwork = endpoint.context.getBizContext().getComponent(SDKNetwork.class);
        // Runs synchronously on the worker thread; the timeout passed is 15 * 8 * 1000 = 120000.
        NetResponse netResponse = sdkNetwork.doRequest(sdkNetwork.newBuilder()
                .url(reqUrl)
                .postData(postData)
                .header("Content-Type", "application/json")
                .timeOut(15 * 8 * 1000)
                .netMethod(NetRequest.NetMethod.POST)
                .build());
        JsonResolver.JsonNetResponse<ApolloResponse> jsonNetResponse =
                new JsonResolver.JsonNetResponse<ApolloResponse>(netResponse, ApolloResponse.class);

        if (jsonNetResponse.available()) {
            ApolloLog.debug(LOG_TAG, "response statusCode:" +
                    jsonNetResponse.getStatusCode() +
                    " json:" + jsonNetResponse.getJson());
            // 获取解析后的对象
            apolloResp = jsonNetResponse.getModel();
            // Client-side codes keep status non-zero: -90001 when the parsed model is null, -90002
            // for a network exception, -90003 when no reason is available.
            if (apolloResp == null) {
                apolloResp = new ApolloResponse(-90001, "client error. resp is null");
            }

        } else {
            NetResponse.RawDataBody rawDataBody = jsonNetResponse.getDataBody();
            Exception exception;
            if (rawDataBody != null && (exception = rawDataBody.exception()) != null) {
                apolloResp = new ApolloResponse(-90002, "client error. exception:" + exception.toString());
            } else {
                apolloResp = new ApolloResponse(-90003, "client error. unknown reason");
            }
        }

        // On success the data is saved first, and the queued sync refreshes the memory store
        // before the caller receives the sync's result.
        if (apolloResp.status == 0) {
            context.getConfigNamespace().save(apolloResp.data);
            syncConfig(new ResultCallback() {
                @Override
                public void onResult(int code, String msg) {
                    invokeCallback(onInited, code, msg);
                }
            });
        } else {
            // Failures reach the callback on the main handler as code 1 with the status in the
            // message; status -90002, for example, gives "resp.status:-90002".
            if (onInited != null) {
                final ApolloResponse failedResp = apolloResp;
                context.getHandlers().mainHandler.post(new Runnable() {
                    public void run() {
                        notifyFailure(onInited, failedResp);
                    }
                });
            }
        }
    }

    /**
     * 将配置信息加载进内存
     *
     * @param onInited
     */
    private void syncConfigsToCache(final ResultCallback onInited) {
        // The namespace is read before the lock is taken; the cache is then replaced whole under
        // the write lock, so readers never see a half-filled map.
        Map<String, String> configs = context.getConfigNamespace().getAllConfigs();
        ConfigStore store = context.getConfigStore();
        // 获取文件内存锁
        store.lock.writeLock().lock();
        try {
            store.cache.clear();
            store.cache.putAll(configs);
        } finally {
            store.lock.writeLock().unlock();
        }
        // Posted even when onInited is null, in which case notifySuccess does nothing.
        context.getHandlers().mainHandler.post(new Runnable() {
            public void run() {
                notifySuccess(onInited);
            }
        });
        return;
    }

    ///////////////////////////////// Apollo组件的内部实现 ///////////////////////////////////////

    /**
     * 根据当前环境初始化
     *
     * @param importParams
     * @param onInited
     */
    public final void init(final SDKCloudControl.InitParams importParams, final SDKCloudControl.InitListener onInited) {
        // 首先获取不同环境的请求地址
        if (SDKCloudControl.ApolloEnv.ENVIRONMENT_PRODUCT.equals(importParams.environment)) {
            // Product and test environments select their hosts; any other value leaves the host
            // unchanged.
            context.getEndpoint().apolloHost = "apollo.lbs.example";
        } else if (SDKCloudControl.ApolloEnv.ENVIRONMENT_TEST.equals(importParams.environment)) {
            context.getEndpoint().apolloHost = "apollo-preview.lbs.example";
        }
        // Loads previously stored configs into memory at once, with no callback, so getConfig can
        // answer from cache before the network reply arrives.
        syncConfig(null);
        final ResultCallback initCallback = new ResultCallback() {
            public void onResult(int code, String msg) {
                notifyInitResult(onInited, code, msg);
            }
        };
        // Posted after the sync above on the same worker handler.
        context.getHandlers().workerHandler.post(new Runnable() {
            public void run() {
                requestConfig(importParams, initCallback);
            }
        });
    }

    /**
     * 将存储的配置同步到正在使用的缓存
     *
     * @param onInited
     */
    public final void syncConfig(final ResultCallback onInited) {
        // Runs the cache sync on the worker handler, so callers on the main thread do not block on
        // storage.
        ApolloHandlers handlers = context.getHandlers();
        handlers.workerHandler.post(new Runnable() {
            public void run() {
                syncConfigsToCache(onInited);
            }
        });
    }

    /**
     * Null-safe and synchronous: the callback runs on the caller's thread.
     */
    public static void invokeCallback(ResultCallback resultCallback, int i, String str) {
        if (resultCallback != null) {
            resultCallback.onResult(i, str);
        }
    }

    public interface ResultCallback {
        void onResult(int code, String message);
    }

    /**
     * Expects a non-null callback; requestConfig checks this before posting.
     */
    public static void notifyFailure(ResultCallback c, ApolloResponse apolloResp) {
        c.onResult(1, "resp.status:" + apolloResp.status);
    }

    public static void notifySuccess(ResultCallback c) {
        if (c != null) {
            c.onResult(0, null);
        }
    }

    /**
     * Ignores a null listener. Code 0 becomes (0, "ok"), code 1 keeps 1 with a remote-sync prefix,
     * and 2 or any other code is reported as 2; code 7, for example, gives (2, "unknown fail.
     * msg:...").
     */
    public static void notifyInitResult(SDKCloudControl.InitListener listener, int code, String msg) {
        if (listener == null) {
            return;
        }
        if (code == 0) {
            listener.onInitialized(0, "ok");
        } else if (code == 1) {
            listener.onInitialized(1, "sync remote fail. msg:" + msg);
        } else if (code == 2) {
            listener.onInitialized(2, "fail. msg:" + msg);
        } else {
            listener.onInitialized(2, "unknown fail. msg:" + msg);
        }
    }

}
