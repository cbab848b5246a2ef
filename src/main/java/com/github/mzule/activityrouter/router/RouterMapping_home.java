/*
 * Registers six home-module route names, building one fresh ExtraTypes per route so that
 * typed-parameter settings stay with that route alone.
 */
package com.github.mzule.activityrouter.router;

import com.soldalin.home.activity.CertificateApplicationActivity;
import com.soldalin.home.activity.HomeSearchActivity;
import com.soldalin.home.activity.PcLoginActivity;
import com.soldalin.home.activity.RecycleScanResultActivity;
import com.soldalin.home.activity.RecycleUploadActivity;
import com.soldalin.home.activity.ScanActivity;

public final class RouterMapping_home {
    public static final void map() {
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/pcLogin", PcLoginActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            // The setter takes a list of names split on commas; "count" has no comma, so split
            // gives {"count"} and only count is declared int.
            extra.setIntExtra("count".split(","));
            Routers.map("app/recyclingup", RecycleUploadActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/scan", ScanActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            // The route name and the activity differ here, so callers must use app/memberDetail to
            // reach HomeSearchActivity.
            Routers.map("app/memberDetail", HomeSearchActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            // The route is spelled recyclerScan while the screen is RecycleScanResultActivity, so
            // callers must match this exact string.
            Routers.map("app/recyclerScan", RecycleScanResultActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/certificateApplication", CertificateApplicationActivity.class, null, extra);
        }
    }
}
