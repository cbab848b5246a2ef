/*
 * Registers the service-regulation path for LanbeDexRegulationActivity, with extras set to null
 * and no key lists.
 */
package app.route;

import router.Router;
import com.ch999.soldalin.order.inspection.regulation.view.LanbeDexRegulationActivity;

public final class LanbeDexRouteRegistry {
    public static final void registerLanbeDexRoutes() {
        RouteOptions options1 = new RouteOptions();
        options1.setExtras(null);
        Router.register("app/native/detectServiceRegulations", LanbeDexRegulationActivity.class, null, options1);
    }
}
