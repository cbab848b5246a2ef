/*
 * Registers the area-choosing activity under one route path, with options that have null extras
 * and no typed keys.
 */
package app.route;

import router.Router;
import com.ch999.soldalin.base.vew.activity.AreaChooseActivity;

public final class AreaRoutes {
  public static final void register() {
    RouteOptions modification = new RouteOptions();
    modification.setExtras(null);
    Router.register("app/native/areaChoose", AreaChooseActivity.class,
                    null, modification);
  }
}
