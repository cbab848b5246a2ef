/*
 * Compile-time constants that describe this SDK build: the commit, debug flag, jobs package,
 * version name and build type.
 */
package com.tencent.gaya.foundation.internal;

final public class SdkBuildConfig {

    public final static String COMMIT_ID = "0454c7c";
    public final static boolean DEBUG = false;
    public final static String JOBS_PACKAGE = "com.tencent.gaya.foundation.jobs";
    public final static String VERSION_NAME = "0.6.0";
    public final static String BUILD_TYPE = "release";
}
