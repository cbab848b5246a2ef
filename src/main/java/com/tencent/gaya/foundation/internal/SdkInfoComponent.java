/*
 * Answers SDK, app and device questions for the framework by combining three sources: values set
 * through options, which usually win; values held in a per-context SdkState; and Android system
 * services, which are queried lazily and cached in that state. onCreated must run first, because
 * nearly every getter reads the state it creates. Device getters return neutral values (0, "" or
 * NET_UNKNOWN) when the state reports that privacy is not allowed. Identifiers are returned as MD5
 * hashes, including those sent to the DUID callback, and the location region is updated through
 * the listener this component exposes.
 */
package com.tencent.gaya.foundation.internal;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.tencent.gaya.foundation.api.comps.models.SDKInfo;
import com.tencent.gaya.foundation.api.comps.models.info.AndroidSystem;
import com.tencent.gaya.foundation.api.comps.service.net.NetUtil;
import com.tencent.gaya.foundation.api.comps.tools.SDKFunc;
import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.gaya.foundation.api.comps.tools.logger.LogTags;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.tools.MD5Tool;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.gaya.framework.tools.TextUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LocationRegion;

import java.lang.ref.WeakReference;

/**
 * @brief sdk基础信息组件
 */

@SDKCompRefer(interfaceCls = SDKInfo.class
        , optionsClasses = {
            SdkInfoOptions.class
        })
public class SdkInfoComponent extends StatelessComponent implements SDKInfo {

    // Handed out by getLocationRegionChangedListener; each change is logged and then stored as the
    // current region.
    private final LocationRegion.LocationRegionChangedListener locationRegionListener =
            new LocationRegion.LocationRegionChangedListener() {
        @Override
        public void onLocationRegionChanged(LocationRegion prev, LocationRegion current) {
            mSDKContext.getComponent(SDKLog.class).i(LogTags.LOCATOR
                    , "onLocationRegionChanged prev:" + prev + " current:" + current);
            setLocationRegion(current);
        }
    };

    // Created in onCreated; any getter called earlier dereferences null.
    private SdkState state;
    private LocationRegion locationRegion;

    @Override
    public String getAppName() {
        return state.getAppName();
    }

    @Override
    public String getAppPackage() {
        return state.getPackageName();
    }

    @Override
    public String getAppVersion() {
        return state.getAppVersion();
    }

    @Override
    public float getDeviceDensity() {
        // Gated on privacy: 0 is returned and the static density cache is left untouched until
        // access is allowed.
        if (!state.isPrivacyAllowed()) {
            return 0;
        }
        // cached once for all instances
        if (SdkState.density == -1.0F) {
            SdkState.density = state.context.getResources().getDisplayMetrics().density;
        }
        return SdkState.density;
    }

    @Override
    public String getDeviceModel() {
        if (!state.isPrivacyAllowed()) {
            return "";
        }
        return SdkState.deviceModel;
    }

    @Override
    public String getDeviceResolution() {
        return state.getScreenSize();
    }

    @Override
    public Bundle getExtra() {
        return mSDKContext.getOptions().getValue(SDKInfo.Options.Attribute.EXTRA_DATA, Bundle.class);
    }

    @Override
    public LocationRegion getLocationRegion() {
        return locationRegion;
    }

    @Override
    public LocationRegion.LocationRegionChangedListener getLocationRegionChangedListener() {
        return locationRegionListener;
    }

    @Override
    public String getPlatform() {
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.PLATFORM,SdkState.getPlatform());
    }

    @Override
    public String getSdkApiKey() {
        return state.getApiKey();
    }

    @Override
    public String getSdkBuildType() {
        // options first, then the manifest meta data
        if (TextUtils.isEmpty(state.buildType)) {
            state.buildType = state.options.getStringValue(SDKInfo.Options.Attribute.BUILD_TYPE);
            if (TextUtils.isEmpty(state.buildType)) {
                // The meta-data key depends on the instance: index 0 reads TMOSDK_Build_Type,
                // while index 2 reads TMOSDK_Build_Type_2.
                state.buildType = state.sdkContext.getComponent(SDKFunc.class)
                        .readMetaData(state.instanceIndex != 0
                                ? "TMOSDK_Build_Type_" + state.instanceIndex : "TMOSDK_Build_Type");
            }
        }
        return state.buildType;
    }

    @Override
    public String getSdkDUID() {
        return getSdkDUID(false);
    }

    @Override
    public String getSdkFlavor() {
        // options first, then the manifest meta data
        if (TextUtils.isEmpty(state.flavor)) {
            state.flavor = state.options.getStringValue(SDKInfo.Options.Attribute.FLAVOR);
            if (TextUtils.isEmpty(state.flavor)) {
                state.flavor = state.sdkContext.getComponent(SDKFunc.class)
                        .readMetaData(state.instanceIndex != 0
                                ? "TMOSDK_Flavor_" + state.instanceIndex : "TMOSDK_Flavor");
            }
        }
        return state.flavor;
    }

    @Override
    public String getSdkRepoVersion() {
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.REPO,"");
    }

    @Override
    public String getSdkSUID() {
        // Hashed before it is returned; getUserID returns the same value unhashed as its fallback.
        return MD5Tool.md5(state.getSuid());
    }

    @Override
    public String getSdkVersion() {
        return state.getVersionName();
    }

    @Override
    public String getSdkVersionCode() {
        // options first, then the manifest meta data
        if (TextUtils.isEmpty(state.versionCode)) {
            // -1 marks an unset option and is turned into "" so that the meta-data lookup runs; an
            // option value of 3 becomes "3".
            int versionCode = state.options.getValue(SDKInfo.Options.Attribute.VERSION_CODE, int.class, -1);
            state.versionCode = versionCode == -1 ? "" : String.valueOf(versionCode);
            if (TextUtils.isEmpty(state.versionCode)) {
                state.versionCode = state.sdkContext.getComponent(SDKFunc.class)
                        .readMetaData(state.instanceIndex != 0
                                ? "TMOSDK_Version_Code_" + state.instanceIndex : "TMOSDK_Version_Code");
            }
        }
        return state.versionCode;
    }

    @Override
    public String getSdkVersionName() {
        return state.getVersionName();
    }

    @Override
    public int getSystemGLEsVersion() {
        // -1 means not yet queried; reqGlEsVersion packs the major version in the upper 16 bits
        // and the minor version in the lower 16.
        if (state.glEsVersion == -1) {
            // "activity" is the ACTIVITY_SERVICE name.
            ConfigurationInfo configurationInfo = ((ActivityManager) state.context.getSystemService("activity"))
                    .getDeviceConfigurationInfo();
            // falls back to OpenGL ES 1.1 when no configuration is available
            state.glEsVersion = configurationInfo != null ? configurationInfo.reqGlEsVersion : 65537;
        }
        return state.glEsVersion;
    }

    @Override
    public AndroidSystem.NetworkType getSystemNetType() {
        if (!state.isPrivacyAllowed()) {
            return AndroidSystem.NetworkType.NET_UNKNOWN;
        }
        return NetUtil.getNetworkType(state.context);
    }

    @Override
    public String getSystemUserAgent() {
        return SdkState.getPlatform();
    }

    @Override
    public int getSystemVersion() {
        if (!state.isPrivacyAllowed()) {
            return 0;
        }
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getUserApiKey() {
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.API_KEY,state.getApiKey());
    }

    @Override
    public String getUserApiKey2() {
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.API_KEY2);
    }

    @Override
    public String getUserAppID() {
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.APP_ID,state.getPackageName());
    }

    @Override
    public String getUserAppID2() {
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.APP_ID2);
    }

    @Override
    public String getUserID() {
        return mSDKContext.getOptions().getStringValue(SDKInfo.Options.Attribute.USE_ID,state.getSuid());
    }

    @Override
    public int[] getWindowDisplaySize() {
        // Measured on the first call and reused afterwards, so later changes to the display size
        // are not seen.
        if (state.windowSize == null) {
            WindowManager windowManager = (WindowManager) state.context.getSystemService("window");
            int[] size = new int[2];
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            size[0] = point.x;
            size[1] = point.y;
            state.windowSize = size;
        }
        return state.windowSize;
    }

    @Override
    public int getWindowHeight() {
        return state.getScreenHeight();
    }

    @Override
    public int getWindowPixels() {
        // The width and height multiply to a pixel count: 1080 by 1920 gives 2073600.
        return state.getScreenWidth() * state.getScreenHeight();
    }

    @Override
    public int getWindowWidth() {
        return state.getScreenWidth();
    }

    @Override
    public boolean isPrivacyProtection() {
        return state.isPrivacyAllowed();
    }

    @Override
    public boolean isSupportDUID() {
        // This stays true until a vendor reply to the fetcher says otherwise.
        return state.oaidFetcher.supported;
    }

    @Override
    public void onCreated(SDKContext context) {
        super.onCreated(context);
        state = new SdkState(context);
    }

    @Override
    public void setDuidCallback(final Streams.Callback<String> callback) {
         if (callback != null) {
             // Held weakly, so this component does not keep the caller's callback alive; once that
             // callback is collected, DUID values are dropped silently.
             final WeakReference<Streams.Callback<String>> ref =
                     new WeakReference<>(callback);
             // A null callback leaves any previously installed wrapper in place.
             state.duidCallback = new Streams.Callback<String>() {
                 @Override
                 public void callback(String arg) {
                     invokeDuidCallback(ref, arg);
                 }
             };
         }
    }

    private static void invokeDuidCallback(WeakReference<Streams.Callback<String>> ref, String arg) {
        final Streams.Callback<String> cb = ref.get();
        if (cb != null) {
            // Hashed before delivery, so the callback receives the same form that getSdkDUID
            // returns.
            cb.callback(MD5Tool.md5(arg));
        }
    }

    @Override
    public String getSdkDUID(boolean force) {
        // force is passed on to the state's DUID lookup, and the result is hashed.
        return MD5Tool.md5(state.getDuid(force));
    }

    private LocationRegion setLocationRegion(LocationRegion region) {
        this.locationRegion = region;
        return this.locationRegion;
    }
}
