/*
 * Registers the user, account, partner, password, settings, order, login and device-info route
 * paths in one static pass. Each registration builds a new RouteOptions, sets its extras to null,
 * optionally adds bool keys split from a comma-separated string, then hands Router.register the
 * path, the activity class, null and the options. No options object is reused across paths here,
 * so editing one block changes only that route.
 */
package app.route;

import router.Router;
import com.ch999.soldalin.user.module.account.view.activity.AccountSecurityActivity;
import com.ch999.soldalin.user.module.equity.view.EquityActivity;
import com.ch999.soldalin.user.view.activity.AboutUsActivity;
import com.ch999.soldalin.user.view.activity.AddEditFollowRecordActivity;
import com.ch999.soldalin.user.view.activity.ChangePasswordActivity;
import com.ch999.soldalin.user.view.activity.ChangePasswordByCodeActivity;
import com.ch999.soldalin.user.view.activity.ContractAndLogDetailActivity;
import com.ch999.soldalin.user.view.activity.DeviceInfoActivity;
import com.ch999.soldalin.user.view.activity.FollowRecordDetailActivity;
import com.ch999.soldalin.user.view.activity.SoldaLinServiceActivity;
import com.ch999.soldalin.user.view.activity.LoginActivity;
import com.ch999.soldalin.user.view.activity.MyFilmActivity;
import com.ch999.soldalin.user.view.activity.OrderListActivity;
import com.ch999.soldalin.user.view.activity.PartnerMemberActivity;
import com.ch999.soldalin.user.view.activity.RevisePasswordActivity;
import com.ch999.soldalin.user.view.activity.SettingActivity;

/**
 * Final holder for the single static registration method; it has no fields.
 */
public final class UserRouteRegistry {
    public static final void registerUserRoutes() {
        RouteOptions options1 = new RouteOptions();
        options1.setExtras(null);
        Router.register("app/native/equityValue", EquityActivity.class, null, options1);
        RouteOptions options2 = new RouteOptions();
        options2.setExtras(null);
        Router.register("app/security", AccountSecurityActivity.class, null, options2);
        RouteOptions options3 = new RouteOptions();
        options3.setExtras(null);
        Router.register("app/native/partner/projectRecord", AddEditFollowRecordActivity.class, null, options3);
        RouteOptions options4 = new RouteOptions();
        options4.setExtras(null);
        // All three password routes, changePassword, revisePassword and changePasswordByCode, set
        // the same one-element key list {"from"}, each on its own options object.
        options4.setBoolKeys("from".split(","));
        Router.register("app/changePassword", ChangePasswordActivity.class, null, options4);
        RouteOptions options5 = new RouteOptions();
        options5.setExtras(null);
        options5.setBoolKeys("from".split(","));
        Router.register("app/revisePassword", RevisePasswordActivity.class, null, options5);
        RouteOptions options6 = new RouteOptions();
        options6.setExtras(null);
        Router.register("app/native/dockingPeople/contract", ContractAndLogDetailActivity.class, null, options6);
        RouteOptions options7 = new RouteOptions();
        options7.setExtras(null);
        Router.register("app/setting", SettingActivity.class, null, options7);
        RouteOptions options8 = new RouteOptions();
        options8.setExtras(null);
        Router.register("app/orderList", OrderListActivity.class, null, options8);
        RouteOptions options9 = new RouteOptions();
        options9.setExtras(null);
        options9.setBoolKeys("id".split(","));
        // "id" becomes the one-element bool key array {"id"} for the follow-record log path.
        Router.register("app/native/followRecordLog", FollowRecordDetailActivity.class, null, options9);
        RouteOptions options10 = new RouteOptions();
        options10.setExtras(null);
        Router.register("app/native/SoldalinService", SoldaLinServiceActivity.class, null, options10);
        RouteOptions options11 = new RouteOptions();
        options11.setExtras(null);
        // The login path is a bare name without the "app/" prefix, and the string must match
        // callers exactly.
        Router.register("login", LoginActivity.class, null, options11);
        RouteOptions options12 = new RouteOptions();
        options12.setExtras(null);
        Router.register("app/native/selectPartnerMember", PartnerMemberActivity.class, null, options12);
        RouteOptions options13 = new RouteOptions();
        options13.setExtras(null);
        // A single-key split gives {"isIdentificationCodeAdd"}. The route text mentions stickers
        // while the class is MyFilmActivity, and only the path string links the two.
        options13.setBoolKeys("isIdentificationCodeAdd".split(","));
        Router.register("app/mySticker", MyFilmActivity.class, null, options13);
        RouteOptions options14 = new RouteOptions();
        options14.setExtras(null);
        options14.setBoolKeys("from".split(","));
        Router.register("app/changePasswordByCode", ChangePasswordByCodeActivity.class, null, options14);
        RouteOptions options15 = new RouteOptions();
        options15.setExtras(null);
        Router.register("app/native/deviceInfo", DeviceInfoActivity.class, null, options15);
        RouteOptions options16 = new RouteOptions();
        options16.setExtras(null);
        // The last registration; the about page uses default options with no key lists.
        Router.register("app/native/aboutUs", AboutUsActivity.class, null, options16);
    }
}
