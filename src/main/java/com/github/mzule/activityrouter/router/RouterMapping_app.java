/*
 * Registers the main module's route names with the router, binding each to an activity class and
 * an ExtraTypes that says how its parameters are typed. Each block builds a fresh ExtraTypes, so
 * settings never carry over between routes, and map() must run before any of these names can be
 * opened.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.soldalin.view.activity.MainActivity;
import com.ch999.soldalin.view.activity.MonitorPlayActivity;
import com.ch999.soldalin.view.activity.PreviewActivity;
import com.ch999.soldalin.view.activity.WebViewActivity;

public final class RouterMapping_app {
    public static final void map() {
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/monitorPlay", MonitorPlayActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/preview", PreviewActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            // "root" contains no comma, so split gives the one-element array {"root"} and only the
            // root parameter is marked boolean.
            extra.setBooleanExtra("root".split(","));
            Routers.map("mainPage", MainActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("webview", WebViewActivity.class, null, extra);
        }
    }
}
