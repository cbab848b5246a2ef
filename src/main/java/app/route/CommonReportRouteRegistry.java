/*
 * Registers one report path for CommonReportActivity, with extras set to null and one key list.
 */
package app.route;

import router.Router;
import com.ch999.report.function.commonreport.view.CommonReportActivity;

public final class CommonReportRouteRegistry {
    public static final void registerCommonReportRoutes() {
        RouteOptions options1 = new RouteOptions();
        options1.setExtras(null);
        // Splitting on commas yields the two-element array {"loadData", "sortType"}, which is the
        // array passed to setBoolKeys.
        options1.setBoolKeys("loadData,sortType".split(","));
        Router.register("app/native/generalReport", CommonReportActivity.class, null, options1);
    }
}
