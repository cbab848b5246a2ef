/*
 * Finds the running process's name by matching its pid against the activity manager's list of app
 * processes. It then compares that name with the application's package name to tell whether this
 * is the main process. Both steps reach the system service through the application that
 * JiujiContextProvider supplies.
 */
package app.process;

import android.app.ActivityManager;
import android.content.Context;

import com.ch999.lib.common.provider.JiujiContextProvider;

import java.util.List;

public final class ProcessUtils {
    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public static String getCurrentProcessName() {
        ActivityManager activityManager = (ActivityManager) JiujiContextProvider.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }

        List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();
        if (runningApps == null || runningApps.size() == 0) {
            return null;
        }

        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo appInfo : runningApps) {
            if (appInfo.pid == pid) {
                String processName = appInfo.processName;
                if (processName != null) {
                    return processName;
                }
            }
        }
        // Reached when no entry has this pid or the matching entry has a null name. Callers get an
        // empty string here, but null when the service or the process list is unavailable.
        return "";
    }

    /**
     * 当前进程是否主进程
     *
     * @return true:是 false:不是
     */
    public static boolean isMainProcess() {
        // equals is called on the package name, so a null or empty process name simply yields
        // false.
        return JiujiContextProvider.getApplication().getPackageName().equals(getCurrentProcessName());
    }
}
