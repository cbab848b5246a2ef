/*
 * Registers the endorsement, work-order system, order management, printer, clue, device management
 * and film-cutting route paths. Each block creates its own RouteOptions, sets extras to null, and
 * optionally adds bool keys from a comma-separated string before passing the path, activity class,
 * null and options to Router.register. The registrations do not depend on one another, and no
 * options instance is shared.
 */
package app.route;

import router.Router;
import com.soldalin.menu.activity.CreateWorkOrderActivity;
import com.soldalin.menu.activity.EndorseEditActivity;
import com.soldalin.menu.activity.OrderManageActivity;
import com.soldalin.menu.activity.OrderSystemActivity;
import com.soldalin.menu.activity.OrderSystemAddProcessActivity;
import com.soldalin.menu.activity.OrderSystemDealActivity;
import com.soldalin.menu.activity.OrderSystemDetailActivity;
import com.soldalin.menu.activity.lannotec.CuttingFilmActivity;
import com.soldalin.menu.activity.lannotec.SoldalinLannoTecDeviceManageActivity;
import com.soldalin.menu.activity.printer.SoldalinPrinterDetailActivity;
import com.soldalin.menu.activity.printer.SoldalinPrinterManagerActivity;
import com.soldalin.menu.activity.visit.NeoClueDetailActivity;
import com.soldalin.menu.activity.visit.NeoVisitClueManageActivity;

/**
 * Final holder for the single static registration method; it keeps no fields.
 */
public final class WorkOrderRouteRegistry {
    public static final void registerWorkOrderRoutes() {
        RouteOptions options1 = new RouteOptions();
        options1.setExtras(null);
        // This path starts with "endorse/" rather than "app/", so it is the only route here
        // outside the app prefix.
        Router.register("endorse/editContent", EndorseEditActivity.class, null, options1);
        RouteOptions options2 = new RouteOptions();
        options2.setExtras(null);
        Router.register("app/native/workOrderSystem/list", OrderSystemActivity.class, null, options2);
        RouteOptions options3 = new RouteOptions();
        options3.setExtras(null);
        Router.register("app/native/workOrderSystem/addProcess", OrderSystemAddProcessActivity.class, null, options3);
        RouteOptions options4 = new RouteOptions();
        options4.setExtras(null);
        // The one-element array {"businessType"} is the only key list for the order management
        // route.
        options4.setBoolKeys("businessType".split(","));
        Router.register("app/native/orderMatterPane", OrderManageActivity.class, null, options4);
        RouteOptions options5 = new RouteOptions();
        options5.setExtras(null);
        // "deviceId" is also set, on a separate options10, for the device management route further
        // down.
        options5.setBoolKeys("deviceId".split(","));
        Router.register("app/native/printerDeviceDetail", SoldalinPrinterDetailActivity.class, null, options5);
        RouteOptions options6 = new RouteOptions();
        options6.setExtras(null);
        Router.register("app/native/printerDeviceManage", SoldalinPrinterManagerActivity.class, null, options6);
        RouteOptions options7 = new RouteOptions();
        options7.setExtras(null);
        Router.register("app/native/workOrderSystem/detail", OrderSystemDetailActivity.class, null, options7);
        RouteOptions options8 = new RouteOptions();
        options8.setExtras(null);
        Router.register("app/native/clueDetail", NeoClueDetailActivity.class, null, options8);
        RouteOptions options9 = new RouteOptions();
        options9.setExtras(null);
        // Splitting "type,status,people" on commas yields the three-element array {"type",
        // "status", "people"}, the largest key list in this method.
        options9.setBoolKeys("type,status,people".split(","));
        Router.register("app/native/cluesManage", NeoVisitClueManageActivity.class, null, options9);
        RouteOptions options10 = new RouteOptions();
        options10.setExtras(null);
        options10.setBoolKeys("deviceId".split(","));
        Router.register("app/native/lannoTecDeviceManage", SoldalinLannoTecDeviceManageActivity.class, null, options10);
        RouteOptions options11 = new RouteOptions();
        options11.setExtras(null);
        Router.register("app/native/cuttingFilm", CuttingFilmActivity.class, null, options11);
        RouteOptions options12 = new RouteOptions();
        options12.setExtras(null);
        // The work-order add-deal and create routes come last. Like the list, addProcess and
        // detail routes, they share the "app/native/workOrderSystem/" prefix but take default
        // options.
        Router.register("app/native/workOrderSystem/addDeal", OrderSystemDealActivity.class, null, options12);
        RouteOptions options13 = new RouteOptions();
        options13.setExtras(null);
        Router.register("app/native/workOrderSystem/create", CreateWorkOrderActivity.class, null, options13);
    }
}
