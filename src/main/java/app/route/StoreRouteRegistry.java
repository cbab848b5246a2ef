/*
 * Registers the store location management and store detail paths. Each gets its own RouteOptions
 * with extras set to null and no key lists.
 */
package app.route;

import router.Router;
import com.ch999.soldalin.store.detail.view.StoreDetailActivity;
import com.ch999.soldalin.store.location.view.StoreLocationManageActivity;

public final class StoreRouteRegistry {
    public static final void registerStoreRoutes() {
        RouteOptions options1 = new RouteOptions();
        options1.setExtras(null);
        Router.register("app/native/storeLocationManage", StoreLocationManageActivity.class, null, options1);
        RouteOptions options2 = new RouteOptions();
        options2.setExtras(null);
        Router.register("app/storeDetail", StoreDetailActivity.class, null, options2);
    }
}
