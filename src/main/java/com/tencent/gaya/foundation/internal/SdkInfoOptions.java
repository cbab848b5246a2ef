/*
 * Builds the options bundle that SdkInfoComponent reads: each setter writes its arguments under
 * fixed attribute keys and returns this object, so calls can be chained.
 */
package com.tencent.gaya.foundation.internal;

import android.os.Bundle;

import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.gaya.foundation.api.comps.models.SDKInfo;

/**
 * @brief 信息选项生成器
 */

public final class SdkInfoOptions extends OptionsModel implements SDKInfo.Options {

    @Override
    public final SDKInfo.Options buildInfo(String versionName
            , int versionCode
            , String buildType
            , String flavor) {
        asBundle().set(SDKInfo.Options.Attribute.VERSION_NAME, versionName);
        // Stored as an int; the component treats -1 as unset and falls back to manifest meta data.
        asBundle().set(SDKInfo.Options.Attribute.VERSION_CODE, versionCode);
        asBundle().set(SDKInfo.Options.Attribute.BUILD_TYPE, buildType);
        asBundle().set(SDKInfo.Options.Attribute.FLAVOR, flavor);
        return this;
    }

    /**
     * Merges rather than replaces: the first call stores a new Bundle, and later calls putAll into
     * the stored one. After extraData with key a, then with keys a and b, the bundle holds a and
     * b, with a taking the second value.
     */
    @Override
    public final SDKInfo.Options extraData(Bundle data) {
        Bundle obj = new Bundle();
        if (!asBundle().has(SDKInfo.Options.Attribute.EXTRA_DATA)) {
            asBundle().setObj(SDKInfo.Options.Attribute.EXTRA_DATA, obj);
        } else {
            obj = (Bundle) asBundle().getObj(SDKInfo.Options.Attribute.EXTRA_DATA);
        }
        obj.putAll(data);
        return this;
    }

    @Override
    public final SDKInfo.Options identify(String apiKey
            , String apiKey2
            , String appId
            , String appId2
            , String useId) {
        // All five values are written even when null, so a later call overwrites every earlier
        // value.
        asBundle().set(SDKInfo.Options.Attribute.API_KEY,apiKey);
        asBundle().set(SDKInfo.Options.Attribute.API_KEY2,apiKey2);

        asBundle().set(SDKInfo.Options.Attribute.APP_ID,appId);
        asBundle().set(SDKInfo.Options.Attribute.APP_ID2,appId2);
        asBundle().set(SDKInfo.Options.Attribute.USE_ID,useId);
        return this;
    }

    @Override
    public final SDKInfo.Options platform(String platform) {
        asBundle().set(SDKInfo.Options.Attribute.PLATFORM, platform);
        return this;
    }

    @Override
    public final SDKInfo.Options repoVersion(String versionUrl) {
        // Read back by getSdkRepoVersion, which falls back to an empty string.
        asBundle().set(SDKInfo.Options.Attribute.REPO, versionUrl);
        return this;
    }
}
