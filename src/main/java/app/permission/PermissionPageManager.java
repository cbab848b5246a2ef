/*
 * Opens the system app-details settings page for the current package and keeps that package's name
 * in a field.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class PermissionPageManager {

    public final String tag = PermissionPageManager.class.getSimpleName();

    public Context context;

    public String packageName = "com.example.demo";

    public PermissionPageManager(Context context) {
        this.context = context;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // If the lookup fails, packageName keeps its default value.
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        //将新的activity 任务栈
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Built from context.getPackageName(), not from the packageName field.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        try {
            // A missing settings screen or any other start failure is printed and otherwise
            // ignored.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
