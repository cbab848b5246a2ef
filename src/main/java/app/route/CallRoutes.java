/*
 * Registers three outbound-call activities (task detail, call main and calling screen), each under
 * its own path with null extras and no typed keys.
 */
package app.route;

import router.Router;
import com.soldalin.call.calling.view.activity.CallTaskDetailActivity;
import com.soldalin.call.calling.view.activity.CallingActivity;
import com.soldalin.call.calling.view.activity.OutCallMainActivity;

public final class CallRoutes {
  public static final void register() {
    // A fresh RouteOptions is built for each route, so changing one route's key lists cannot
    // affect another route.
    RouteOptions modification = new RouteOptions();
    modification.setExtras(null);
    Router.register("app/native/outCallTaskDetail", CallTaskDetailActivity.class,
                    null, modification);
    RouteOptions modification2 = new RouteOptions();
    modification2.setExtras(null);
    Router.register("app/native/outCallMain", OutCallMainActivity.class,
                    null, modification2);
    RouteOptions modification3 = new RouteOptions();
    modification3.setExtras(null);
    Router.register("app/native/calling", CallingActivity.class,
                    null, modification3);
  }
}
