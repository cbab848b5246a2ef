/*
 * Registers five user-module route names, each bound to an activity with a fresh ExtraTypes that
 * declares no typed parameters; map() must run before these names resolve.
 */
package com.github.mzule.activityrouter.router;

import com.ch999.soldalin.user.view.activity.ChangePasswordActivity;
import com.ch999.soldalin.user.view.activity.LoginActivity;
import com.ch999.soldalin.user.view.activity.MyFilmActivity;
import com.ch999.soldalin.user.view.activity.OrderListActivity;
import com.ch999.soldalin.user.view.activity.SettingActivity;

public final class RouterMapping_user {
    public static final void map() {
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/changePassword", ChangePasswordActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            // app/setting opens SettingActivity with only a null transfer set.
            Routers.map("app/setting", SettingActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            Routers.map("app/orderList", OrderListActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            // Like mainPage and inventoryScan, login has no app/ prefix, so callers open it by the
            // bare name.
            Routers.map("login", LoginActivity.class, null, extra);
        }
        {
            ExtraTypes extra = new ExtraTypes();
            extra.setTransfer(null);
            // The route name mySticker does not match the class MyFilmActivity; callers must use
            // app/mySticker to open it.
            Routers.map("app/mySticker", MyFilmActivity.class, null, extra);
        }
    }
}
