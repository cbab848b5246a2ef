/*
 * Holds the image resource ids and label texts that LoadingLayout copies into its panels.
 * getDefault returns one shared instance, created through the nested Holder class the first time
 * it is used. The fields start unset, so ints are 0 and strings are null until a caller assigns
 * them.
 */
package com.example.ricky.loadinglayout;

/**
 * 自定义通用样式加载
 */

public class LoadingConfig {

    public int loadingGifResID;

    public int errorImageResID;
    public int emptyImageResID;
    public int networkImageResID;

    public String textOne;
    public String textTwo;
    public String textThree;

    public String retryText;
    public String reloadText;

    public static class Holder {
        /**
         * JVM class initialisation creates this instance exactly once, when Holder is first
         * accessed through getDefault.
         */
        public static final LoadingConfig instance = new LoadingConfig();
    }

    /**
     * Separate instances can be built, but getDefault always returns the Holder's instance.
     */
    public LoadingConfig() {
    }

    public static final LoadingConfig getDefault() {
        return Holder.instance;
    }

    /**
     * The interface declares no methods.
     */
    public interface OnLoadingRepeatListener {

    }

    public int getLoadingGifRes() {
        return loadingGifResID;
    }

    public int getErrorImageRes() {
        return errorImageResID;
    }

    public int getEmptyImageRes() {
        return emptyImageResID;
    }

    public int getNetworkImageRes() {
        return networkImageResID;
    }

    public String getTextOne() {
        return textOne;
    }

    public String getTextTwo() {
        return textTwo;
    }

    public String getTextThree() {
        return textThree;
    }

    public String getRetryText() {
        return retryText;
    }

    public String getReloadText() {
        return reloadText;
    }
}
