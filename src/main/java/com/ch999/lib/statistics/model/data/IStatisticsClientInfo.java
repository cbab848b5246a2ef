package com.ch999.lib.statistics.model.data;

/**
 * Client fields that StatisticsData.fillFrom copies into every event: device, app, user and
 * tenant. BaseClientInfo answers the device and app fields; the app answers the rest.
 */
public interface IStatisticsClientInfo {
    String getUuid();

    String getOsVersion();

    String getAppVersion();

    String getPlatform();

    String getBrowser();

    String getCityId();

    String getDeviceName();

    String getUserId();

    String getGps();

    String getSaasTenant();

    String getXtenant();

    String getNetworkType();

    String getProductType();

    String getSessionId();
}
