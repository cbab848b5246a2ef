// Stand-in for ActivityRouter (com.github.mzule.activityrouter), which no registry serves: the
// route table the generated RouterMapping_* classes fill through map(path, activity, invoker,
// extraTypes). Own code, written from those callers; a later map of the same path replaces it.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import java.util.LinkedHashMap;
import java.util.Map;

public class Routers {
    private static final Map<String, Class<? extends Activity>> activities = new LinkedHashMap<>();
    private static final Map<String, ExtraTypes> extraTypes = new LinkedHashMap<>();

    public static synchronized void map(String path, Class<? extends Activity> activity, MethodInvoker invoker, ExtraTypes extras) {
        activities.put(path, activity);
        extraTypes.put(path, extras);
    }
}
