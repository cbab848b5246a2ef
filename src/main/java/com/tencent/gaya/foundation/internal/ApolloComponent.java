/*
 * Serves remote configuration to the SDK and acts as the shared context for the service and
 * endpoint it owns. onCreated must run first, because it builds the service, endpoint, handlers
 * and the per-environment maps that every later call reads. init gathers GUID, SDK versions, keys
 * and bundle id, then hands them to ApolloService, and marks the component initialized once the
 * service calls back. getConfig checks the memory store for the current environment, then the
 * persisted namespace, and otherwise returns an empty config. Stores and namespaces are created
 * lazily per environment under the component's monitor, so setEnv changes which cache later reads
 * use.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.tools.Config;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.framework.BizContext;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;

import java.util.HashMap;
import java.util.Map;

/**
 * Registered under SDKCloudControl, so the framework resolves that interface to this class; it
 * also implements ApolloContext and passes itself to the objects it creates.
 */
@SDKCompRefer(interfaceCls = SDKCloudControl.class)
public class ApolloComponent extends StatelessComponent implements SDKCloudControl, ApolloContext {

    // 调试相关变量
    private String debugBundleId;
    /**
     * Debug overrides read when init parameters are built: a non-null value here replaces the
     * fixed base SDK version, and the GUID below replaces the SUID taken from SDKInfo.
     */
    private String debugBaseSdkVersion;
    private String debugGuid;

    // 当前的环境
    private String environment = ApolloEnv.ENVIRONMENT_PRODUCT;

    // 标识是否初始化完成
    private boolean initialized;
    // 标识是否已经开启Apollo
    private boolean started = false;

    // 上下文对象
    private Context context;

    /**
     * Keyed by environment name; getConfigStore and getConfigNamespace fill an entry on first
     * access for each environment, and the close and release helpers walk these maps under the
     * same lock.
     */
    private Map<String, ConfigStore> configStores;
    private Map<String, ApolloNamespace> namespaces;

    // 处理相关服务
    private ApolloService apolloService;

    // 处理请求
    private ApolloEndpoint endpoint;

    // 线程Handler
    private ApolloHandlers handlers;

    ////////////////////////////////////// 外部接口 ///////////////////////////////////////////
    @Override
    public void onCreated(SDKContext sdkContext) {
        // Runs before the assignments below, which read the inherited mContext.
        super.onCreated(sdkContext);
        ApolloLog.info(LOG_TAG, "GayaApollo onCreated");
        context = mContext;
        // Service and endpoint receive this component as their ApolloContext, so they always see
        // its current environment, stores and handlers.
        apolloService = new ApolloService(this);
        endpoint = new ApolloEndpoint(this);
        handlers = new ApolloHandlers();
        // The maps are created only here, so getConfigStore, getConfigNamespace or destroy called
        // before onCreated would meet a null map.
        configStores = new HashMap<String, ConfigStore>();
        namespaces = new HashMap<String, ApolloNamespace>();
    }

    /**
     * Leaves all state unset; the setup happens in onCreated.
     */
    public ApolloComponent() {
        ApolloLog.info(LOG_TAG, "GayaApollo constructor");
    }

    /**
     * Starts at most once per started cycle: the first call builds the parameters and hands them
     * to the service, and later calls only log until destroy clears the flag. Debug setters and
     * setEnv must be called before this to take effect.
     */
    @Override
    public void init(final Context context, final InitListener listener) {
        // 初始化阿波罗
        if (!started) {
            // Set first so that getConfig, which schedules a start whenever started is false, does
            // not launch a second one.
            started = true;
            InitParams initParams = new InitParams();
            SDKInfo sdkInfo = mBizContext.getComponent(SDKInfo.class);
            if (sdkInfo != null) {
                // The SUID from SDKInfo is the default GUID; it stays null if that component is
                // absent.
                initParams.guid = sdkInfo.getSdkSUID();
            }

            // 使用用户指定GUID
            if (debugGuid != null) {
                ApolloLog.warn(LOG_TAG, "user debug guid:" + debugGuid);
                initParams.guid = debugGuid;
            }

            initParams.platform = "Android";
            Map<String, String> extendParam = new HashMap<>();
            // Values come from the file setInitParam writes; a key that was never set reads as an
            // empty string, not null.
            extendParam.put("map_sdk_version", getInitParam("INIT_PARAM_MAP_SDK_VERSION"));
            extendParam.put("nav_sdk_version", getInitParam("INIT_PARAM_NAV_SDK_VERSION"));
            extendParam.put("base_sdk_version", "0.6.0");
            extendParam.put("map_sdk_apikey", getInitParam("INIT_PARAM_MAP_SDK_KEY"));
            extendParam.put("nav_sdk_apikey", getInitParam("INIT_PARAM_NAV_SDK_KEY"));
            extendParam.put("nav_device_id", getInitParam("INIT_PARAM_NAV_DEVICE_ID"));

            // bundleId优先调用包名，如果用户有设置使用用户设置的bundleId
            extendParam.put("bundle_id", this.context.getPackageName());
            // For example, after setDebugBundleId("com.demo") the request carries com.demo instead
            // of the app's package name.
            if (debugBundleId != null) {
                extendParam.put("bundle_id", debugBundleId);
            }

            if (debugBaseSdkVersion != null) {
                extendParam.put("base_sdk_version", debugBaseSdkVersion);
            }
            initParams.extendParam = extendParam;
            initParams.environment = environment;
            // The wrapper marks the component initialized on any result code, success or failure,
            // and then forwards the result to the caller's listener if one was given.
            apolloService.init(initParams, new InitListener() {
                @Override
                public void onInitialized(int code, String errorMsg) {
                    initialized = true;
                    if (listener != null) {
                        listener.onInitialized(code, errorMsg);
                    }
                }
            });
        } else {
            ApolloLog.warn(LOG_TAG, "apollo is already started");
        }
    }

    /**
     * Never returns null: memory store first, then storage, then an empty ApolloConfig. Reads
     * before initialization still go through, so they only see values cached or stored earlier.
     */
    @Override
    public Config getConfig(String businessId, String moduleId, String configId) {
        // A read before any init starts one in the background through scheduleInit, but this call
        // does not wait for it.
        if (!started) {
            // 启动内部往下层请求
            scheduleInit();
        }
        // 如果还没有初始化好，则打印日志
        if (!initialized) {
            ApolloLog.warn(LOG_TAG, "apollo is not initialized");
        }
        ApolloService service = apolloService;
        // The composite key is used for the memory store, while the namespace is queried with the
        // three ids separately.
        String configKey = ConfigKeys.buildKey(businessId, moduleId, configId);
        // service.context is this component, so the store for the environment that is current at
        // call time is read.
        String value = service.context.getConfigStore().get(configKey);
        if (value != null) {
            ApolloLog.debug("apollo-ApolloManager", "got config from memory cache. configKey:" + configKey
                    + " configData:" + value + " env:" + service.context.getEnvironment());
            return new ApolloConfig(value);
        }
        // A storage hit is returned but not copied into the memory store.
        String storedValue = service.context.getConfigNamespace().get(businessId, moduleId, configId);
        if (storedValue != null) {
            ApolloLog.debug("apollo-ApolloManager", "got config from storage. configKey:" + configKey
                    + " configData:" + storedValue + " env:" + service.context.getEnvironment());
            return new ApolloConfig(storedValue);
        }
        ApolloLog.debug("apollo-ApolloManager", "got empty config. configKey:" + configKey
                + " env:" + service.context.getEnvironment());
        return new ApolloConfig();
    }

    /**
     * 清除缓存数据
     */
    @Override
    public void clearData() {
        // Only logs when not initialized; it then closes the current environment's store and
        // releases its namespace, and leaves other environments untouched.
        if (!initialized) {
            ApolloLog.error(LOG_TAG, "apollo is not initialized");
        }
        ApolloService service = apolloService;
        service.context.getConfigStore().close();
        service.context.getConfigNamespace().release();
    }

    /**
     * Does nothing unless initialization completed; otherwise closes every environment's store and
     * clears both flags, so a later init or getConfig can start again.
     */
    @Override
    public void destroy() {
        if (!initialized) {
            return;
        }
        closeConfigStores();
        started = false;
        initialized = false;
    }

    /////////////////////////////////// 对外仅调试时方法 ////////////////////////////////////////
    /**
     * @param bundleId 业务侧对应的包名
     */
    @Override
    public void setDebugBundleId(String bundleId) {
        debugBundleId = bundleId;
    }

    @Override
    public void setDebugBaseSDKVersion(String version) {
        debugBaseSdkVersion = version;
    }

    @Override
    public void setDebugGuid(String guid) {
        debugGuid = guid;
    }

    @Override
    public void setEnv(String env) {
        // Switches the store and namespace that later lookups use; the request host is chosen from
        // the environment only inside ApolloService.init.
        environment = env;
    }

    @Override
    public void setInitParam(String paramKey, String paramValue) {
        // Persists to a private SharedPreferences file, so values survive restarts and are picked
        // up by the next init; apply writes asynchronously. Requires onCreated to have set
        // context.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME_INIT_PARAM, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(paramKey, paramValue);
        editor.apply();
    }

    /**
     * Returns early when already started; otherwise posts an ApolloInitTask to the main handler,
     * so the start runs asynchronously on the main thread.
     */
    private void scheduleInit() {
        if (started) {
            return;
        }
        // 启动内部往下层请求
        handlers.mainHandler.post(new ApolloInitTask(this));
    }

    /**
     * Builds the same parameters as the inline code in init: GUID from SDKInfo or the debug
     * override, platform, versions and keys from saved init params, and bundle id from the package
     * name or its override.
     */
    private InitParams buildInitParams() {
        InitParams initParams = new InitParams();
        SDKInfo sdkInfo = mBizContext.getComponent(SDKInfo.class);
        if (sdkInfo != null) {
            initParams.guid = sdkInfo.getSdkSUID();
        }

        // 使用用户指定GUID
        if (debugGuid != null) {
            ApolloLog.warn(LOG_TAG, "user debug guid:" + debugGuid);
            initParams.guid = debugGuid;
        }

        initParams.platform = "Android";
        Map<String, String> extendParam = new HashMap<>();
        extendParam.put("map_sdk_version", getInitParam("INIT_PARAM_MAP_SDK_VERSION"));
        extendParam.put("nav_sdk_version", getInitParam("INIT_PARAM_NAV_SDK_VERSION"));
        extendParam.put("base_sdk_version", "0.6.0");
        extendParam.put("map_sdk_apikey", getInitParam("INIT_PARAM_MAP_SDK_KEY"));
        extendParam.put("nav_sdk_apikey", getInitParam("INIT_PARAM_NAV_SDK_KEY"));
        extendParam.put("nav_device_id", getInitParam("INIT_PARAM_NAV_DEVICE_ID"));

        // bundleId优先调用包名，如果用户有设置使用用户设置的bundleId
        extendParam.put("bundle_id", context.getPackageName());
        if (debugBundleId != null) {
            extendParam.put("bundle_id", debugBundleId);
        }

        if (debugBaseSdkVersion != null) {
            extendParam.put("base_sdk_version", debugBaseSdkVersion);
        }
        initParams.extendParam = extendParam;
        initParams.environment = environment;
        return initParams;
    }

    /**
     * Reads the file setInitParam writes; missing keys yield an empty string.
     */
    private String getInitParam(String paramKey) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME_INIT_PARAM, Context.MODE_PRIVATE);
        return sp.getString(paramKey, "");
    }

    /////////////////////////////////// 实现ApolloContext中获取相关对象  ///////////////////////////
    @Override
    public final BizContext getBizContext() {
        return this.mBizContext;
    }

    @Override
    public final ApolloHandlers getHandlers() {
        return handlers;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final String getEnvironment() {
        return environment;
    }

    /**
     * Synchronized on the component, so concurrent first calls for an environment share one store.
     * After setEnv to the test environment, for example, the first call creates and caches its
     * store, and the production store stays in the map.
     */
    @Override
    public final ConfigStore getConfigStore() {
        synchronized (ApolloComponent.this) {
            // 根据当前环境，拿到对应环境的缓存
            ConfigStore store = configStores.get(environment);
            if (store == null) {
                store = new ConfigStore();
                configStores.put(environment, store);
            }
            return store;
        }
    }

    /**
     * Same lazy pattern as getConfigStore; each namespace is built with this context and the
     * environment name.
     */
    @Override
    public final ApolloNamespace getConfigNamespace() {
        synchronized (ApolloComponent.this) {
            // 根据当前环境，拿到对应环境的命名空间
            ApolloNamespace namespace = namespaces.get(environment);
            if (namespace == null) {
                namespace = new ApolloNamespace(this, environment);
                namespaces.put(environment, namespace);
            }
            return namespace;
        }
    }

    @Override
    public final ApolloEndpoint getEndpoint() {
        return endpoint;
    }

    /////////////////////////////////// 内部方法  ///////////////////////////////////////////////
    private void releaseNamespaces() {
        synchronized (ApolloComponent.this) {
            for (Map.Entry<String, ApolloNamespace> entry : namespaces.entrySet()) {
                ApolloNamespace namespace = entry.getValue();
                if (namespace != null) {
                    namespace.release();
                }
            }
        }
    }

    /**
     * Holds the component lock while iterating, so getConfigStore cannot add an entry mid-loop;
     * closed stores remain in the map and are returned again for their environment.
     */
    private void closeConfigStores() {
        synchronized (ApolloComponent.this) {
            for (Map.Entry<String, ConfigStore> entry : configStores.entrySet()) {
                ConfigStore store = entry.getValue();
                if (store != null) {
                    store.close();
                }
            }
        }
    }

    private static final String LOG_TAG = "apollo-GayaApollo";

    /**
     * Shared by setInitParam and getInitParam; renaming it would orphan previously saved values.
     */
    private static final String SP_NAME_INIT_PARAM = "apollo_init_param";

}
