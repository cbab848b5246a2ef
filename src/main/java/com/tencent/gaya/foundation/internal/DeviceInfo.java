/*
 * Collects device and app properties for one SDK context, caching most values after the first
 * read. getDuid and getSuid first move a value from a secondary store into the default store, then
 * read the default store, and only then fetch or generate a new identifier. duid and screenSize
 * are static, so once set they are shared by every instance. Duid, screen size and SUID come back
 * as empty strings while the privacy option is off; the other getters read package info, display
 * metrics, options or manifest meta-data on demand.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.tools.SDKAndroidTools;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.foundation.api.comps.tools.SDKFunc;
import com.tencent.gaya.foundation.api.comps.tools.files.FileSharePrefer;
import com.tencent.gaya.framework.BizOptions;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.SDKOptions;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;

import java.net.URLEncoder;

public final class DeviceInfo {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 静态参数

    // 各属性的默认值
    public static String emptyValue = "";
    // 设备唯一id
    public static String duid;
    // 缓存的屏幕宽高
    public static String screenSize;

    // 屏幕密度
    public static float density = -1;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 成员属性

    public final SDKContext sdkContext;
    public final int bizId;
    public final Context appContext;
    public final BizOptions options;

    // 屏幕宽
    public int screenWidth = -1;
    // 屏幕高
    public int screenHeight = -1;

    // 应用名
    public String appName;
    // 包名
    public String packageName;
    /** API Key */
    public String apiKey;
    /** app版本 */
    public String appVersion;
    /** SDK 版本名 */
    public String versionName = null;
    public String versionMinor = null;
    public String versionRevision = null;
    public String versionDebug = null;
    public int versionCode = -1;
    public String suid;

    /** duid回调 */
    public Streams.Callback<String> duidCallback;
    /**
     * Supplies the value stored as duid, either blocking or through a callback, depending on
     * getDuid's flag.
     */
    public final OaidFetcher duidFetcher = new OaidFetcher();

    public int[] pixelSizes;

    /**
     * bizId, app context and options are taken from the SDKContext once and never change.
     */
    public DeviceInfo(SDKContext sdkContext) {
        this.sdkContext = sdkContext;
        bizId = sdkContext.getBizId();
        appContext = sdkContext.getContext();
        options = sdkContext.getOptions();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /// 封装方法

    public final boolean isPrivacyAllowed() {
        // getDuid, getScreenSize and getSuid check this first; while it is false they return empty
        // strings without touching caches or files.
        return options.getBoolValue(SDKOptions.GlobalOptions.Attribute.PRIVACY_POLICY);
    }

    /**
     * With waitIfNull true the call blocks on the fetcher and returns the new value. With false it
     * starts an asynchronous fetch and returns the current static duid, which may still be null,
     * while storeDuid saves the later value.
     */
    public final String getDuid(boolean waitIfNull) {
        // 未允许用户隐私协议，则返回空
        if (!isPrivacyAllowed()) {
            return "";
        }
        if (duid == null) {
            SDKFileFinder sdkFileFinder = sdkContext.getComponent(SDKFileFinder.class);
            FileSharePrefer txlbsFileShare = sdkFileFinder.getFileSharePrefer("txlbs_duid");
            // 默认存储在tmosdk_infos下
            FileSharePrefer baseFileShare = sdkFileFinder.getFileSharePrefer("tmosdk_infos");
            // 如果txlbs下存在duid数据，则使用
            String txlbs_duid = txlbsFileShare.getShareValue("txlbs_key_duid");
            // A value in the secondary store wins: it is copied into the default store under
            // key_duid, and the secondary store is deleted, so later reads use the default store.
            if (!TextUtils.isEmpty(txlbs_duid)) {
                duid = txlbs_duid;
                saveDuid(baseFileShare, duid);
                txlbsFileShare.deleteShare(appContext);
            } else {
                String fileDuid = baseFileShare.getShareValue("key_duid");
                if (TextUtils.isEmpty(fileDuid)) {
                    if (waitIfNull) {
                        // The callback saves any value the fetcher delivers through it, in
                        // addition to the returned value saved below.
                        String newDuid = duidFetcher.getOaidBlocking(appContext, new Streams.Callback<String>() {
                            @Override
                            public void callback(String caller) {
                                // 缓存duid
                                saveDuid(baseFileShare, caller);
                            }
                        });
                        if (!TextUtils.isEmpty(newDuid)) {
                            saveDuid(baseFileShare, newDuid);
                            duid = newDuid;
                        }
                        // duidCallback is told even when the fetched value is empty or null.
                        if (duidCallback != null) {
                            duidCallback.callback(newDuid);
                        }
                    } else {
                        duidFetcher.fetchOaid(appContext, new Streams.Callback<String>() {
                            @Override
                            public void callback(String caller) {
                                storeDuid(baseFileShare, caller);
                            }
                        });
                    }
                } else {
                    // A stored value fills the static cache and is reported to duidCallback.
                    duid = fileDuid;
                    if (duidCallback != null) {
                        duidCallback.callback(duid);
                    }
                }
            }
        }
        return duid;
    }

    /**
     * Saves only non-empty values but notifies duidCallback in every case, including null.
     */
    private void storeDuid(FileSharePrefer baseFileShare, String newDuid) {
        if (!TextUtils.isEmpty(newDuid)) {
            saveDuid(baseFileShare, newDuid);
            duid = newDuid;
        }
        if (duidCallback != null) {
            duidCallback.callback(newDuid);
        }
    }

    /**
     * Writes key_duid and updates the static cache together, ignoring empty or null input, so
     * every instance sees the new value.
     */
    public static void saveDuid(FileSharePrefer fileShare, String duid) {
        if (!TextUtils.isEmpty(duid)) {
            fileShare.saveShareValue("key_duid", duid);
            DeviceInfo.duid = duid;
        }
    }

    /**
     * @return 平台信息
     */
    public static String getPlatform() {
        return "androidsdk";
    }

    /**
     * @return 屏幕分辨率
     */
    public final String getScreenSize() {
        // 未允许用户隐私协议，则返回空
        if (!isPrivacyAllowed()) {
            return "";
        }

        // Computed once per process and shared by all instances; a 1080 by 2340 display, for
        // example, yields "1080*2340". A failure caches an empty string, which is not retried.
        if (screenSize == null) {
            String temp = "";
            try {
                DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
                temp = dm.widthPixels + "*" + dm.heightPixels;
            } catch (Exception e) {
                //
            }
            screenSize = temp;
        }

        return screenSize;
    }

    /**
     * Returns the label URL-encoded as UTF-8, so "My App" becomes "My+App". A missing package
     * falls back to fixed text, an encoding failure gives an empty string, and the result is
     * cached on the instance.
     */
    public final String getAppName() {
        if (appName == null) {
            PackageManager pm = appContext.getPackageManager();
            PackageItemInfo ai = null;
            try {
                int flags = PackageManager.GET_META_DATA;
                ai = pm.getApplicationInfo(appContext.getPackageName(), flags);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // This local shadows the field, so the cache is written through this.appName.
            CharSequence appName;
            if (ai != null) {
                appName = ai.loadLabel(pm);
            } else {
                appName = "can't find app name";
            }
            String appNameStr;
            try {
                appNameStr = URLEncoder.encode(appName.toString(), "utf-8");
            } catch (Exception e) {
                appNameStr = "";
            }
            this.appName = appNameStr;
        }
        return appName;
    }

    public final String getPackageName() {
        if (packageName == null) {
            packageName = appContext.getPackageName();
        }
        return packageName;
    }

    public final String getAppVersion() {
        if (appVersion == null) {
            String temp = "";
            try {
                PackageManager pm = appContext.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(appContext.getPackageName(), 0);
                temp = pi.versionName + "." + pi.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            appVersion = temp;
        }
        return appVersion;
    }

    /**
     * Empty counts as missing: the option is tried first, then manifest meta-data. With bizId 0
     * the bare key is read, while 5 reads it with "_5" appended. A version below the minimum
     * option (default "1.0.0") only logs a warning, and an empty result is looked up again on the
     * next call.
     */
    public final String getVersionName() {
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        // 首先使用SDKInfo内的值
        versionName = options.getStringValue(SDKInfo.Options.Attribute.VERSION_NAME);
        if (TextUtils.isEmpty(versionName)) {
            String minVersion = options.getStringValue(BizOptions.Attribute.MIN_SDK_VERSION, "1.0.0");
            SDKFunc sdkFunc = sdkContext.getComponent(SDKFunc.class);
            // 没有则读取meta-data中的值
            String versionMetaKey = bizId == 0 ? "TMOSDK_Version_Name"
                    : "TMOSDK_Version_Name_" + bizId;
            versionName = sdkFunc.readMetaData(versionMetaKey);
            if (SDKAndroidTools.ApiLevelUtil.compareLowThanTarget(versionName, minVersion, 3)) {
                Log.w("SDK.FDA.INFO", "当前版本[" + versionName + "]低于最低版本[" + minVersion + "]的限制，请及时更新版本");
            }
        }
        return versionName;
    }

    /**
     * A non-empty option key that differs from the cached one is returned without being cached, so
     * the option wins on every such call. Otherwise the meta-data value is read and cached; a null
     * result is read again next time.
     */
    public final String getApiKey() {
        String newKey = options.getStringValue(SDKOptions.GlobalOptions.Attribute.API_KEY);
        if (!TextUtils.isEmpty(newKey) && !newKey.equals(apiKey)) {
            // 当SDK设置了新的API Key，且不相同时
            return newKey;
        }
        if (apiKey == null) {
            SDKFunc sdkFunc = sdkContext.getComponent(SDKFunc.class);
            apiKey = sdkFunc.readMetaData("TencentMapSDK");
        }
        return apiKey;
    }

    public final int getScreenWidth() {
        // -1 marks not yet read; the first value read is kept for later calls.
        if (screenWidth == -1) {
            screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
        }

        return screenWidth;
    }

    public final int getScreenHeight() {
        if (screenHeight == -1) {
            screenHeight = appContext.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    /**
     * 获取SUID
     *
     * @return suid
     */
    public final String getSuid() {
        // 未允许用户隐私协议，则返回空
        if (!isPrivacyAllowed()) {
            return "";
        }

        // Cached per instance, unlike duid. A secondary-store value is moved and returned at once;
        // otherwise the stored key_suid is used, or a new uuid is generated and saved so the same
        // SUID survives restarts.
        if (suid == null) {
            final SDKFileFinder sdkFileFinder = sdkContext.getComponent(SDKFileFinder.class);
            FileSharePrefer txlbsFileShare = sdkFileFinder.getFileSharePrefer("txlbs_suid");
            // 默认存储在tmosdk_infos下
            FileSharePrefer baseFileShare = sdkFileFinder.getFileSharePrefer("tmosdk_infos");
            // 如果txlbs下存在suid数据，则使用
            String txlbs_suid = txlbsFileShare.getShareValue("txlbs_key_suid");
            if (!TextUtils.isEmpty(txlbs_suid)) {
                suid = txlbs_suid;
                baseFileShare.saveShareValue("key_suid", suid);
                txlbsFileShare.deleteShare(appContext);
                return suid;
            }
            String fileSuid = baseFileShare.getShareValue("key_suid");
            if (TextUtils.isEmpty(fileSuid)) {
                SDKFunc sdkFunc = sdkContext.getComponent(SDKFunc.class);
                fileSuid = sdkFunc.uuid();
                baseFileShare.saveShareValue("key_suid", fileSuid);
            }
            suid = fileSuid;
        }
        return suid;
    }

}
