/*
 * Sends push register and unregister requests to a gateway. Each call POSTs the whole list of
 * report beans as one Gson JSON array to a path under the static BASE_URL. It attaches a fresh set
 * of device and app headers and tags the request with the given context. The base URL, tenant and
 * app name are static fields, so a setter call changes the value for every instance and for all
 * later requests.
 */
package com.ch999.xpush.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import app.network.DownloadRequestBuilder;


public class PushReportControl {
    public static String BASE_URL = "https://m.shop.example";
    private static String SASS_TENANT = "";
    private static String APP_NAME = "";

    /**
     * 获取统一的请求头信息
     */
    private HashMap<String, String> getCommonHeaders(Context context) {
        // A new map is built on every call, so a header changed for one request never carries over
        // to the next.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("BundleId", context.getPackageName());
        // Manufacturer and model are joined by one space, and the model has its whitespace
        // removed, e.g. "Acme" and "X 10 Pro" give "Acme X10Pro".
        headers.put("Device", android.os.Build.MANUFACTURER + " " + getModel());
        headers.put("Platform", "Android/" + getVersionCode(context));
        headers.put("SVersion", "Android/" + android.os.Build.VERSION.RELEASE);
        // The push version is a fixed string and does not come from any build value.
        headers.put("PushVersion", "Android/1.1.4");
        return headers;
    }

    private String getModel() {
        String model = android.os.Build.MODEL;

        if (model != null) {
            // The pattern matches runs of whitespace anywhere in the string, so all inner spaces
            // go, not only the ends. A null MODEL becomes "".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }

        return model;
    }

    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
    }

    public static String getSassTenant() {
        return SASS_TENANT;
    }

    public static void setSassTenant(String sassTenant) {
        SASS_TENANT = sassTenant;
    }

    public static String getAppName() {
        return APP_NAME;
    }

    public static void setAppName(String appName) {
        APP_NAME = appName;
    }

    /**
     * Sends the whole list as one JSON array body, tagged with the context.
     */
    public void registerPush(Context context, List<PushReportBean> pushReportBeans, ResultCallBack<String> callback) {
        new DownloadRequestBuilder()
                .post()
                .withUrl(BASE_URL + "/cloudapi_nc/pushGateway/api/pushGateway/register/v1?xservicename=push-gateway")
                .withHeaders(getCommonHeaders(context))
                .setTextContent(new Gson().toJson(pushReportBeans))
                .withTag(context)
                .build()
                .execute(callback);
    }

    /**
     * Identical to registerPush apart from the unregister endpoint path.
     */
    public void unregisterPush(Context context, List<PushReportBean> pushReportBeans, ResultCallBack<String> callback) {
        new DownloadRequestBuilder()
                .post()
                .withUrl(BASE_URL + "/cloudapi_nc/pushGateway/api/pushGateway/unregister/v1?xservicename=push-gateway")
                .withHeaders(getCommonHeaders(context))
                .setTextContent(new Gson().toJson(pushReportBeans))
                .withTag(context)
                .build()
                .execute(callback);
    }

}
