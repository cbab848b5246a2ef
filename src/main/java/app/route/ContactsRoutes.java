/*
 * Registers the contact selection and contact detail activities; only the selection route declares
 * typed keys.
 */
package app.route;

import router.Router;
import com.ch999.soldalin.contacts.department.view.ContactsDepartmentActivity;
import com.ch999.soldalin.contacts.detail.view.activity.ContactsDetailActivity;

public final class ContactsRoutes {
  public static final void register() {
    RouteOptions modification = new RouteOptions();
    modification.setExtras(null);
    // split(",") on a string with no comma gives a one-element array, so eventAction becomes the
    // only boolean key and isSelect the only long key.
    modification.setBoolKeys("eventAction".split(","));
    modification.setLongKeys("isSelect".split(","));
    Router.register("app/native/ContactSelect", ContactsDepartmentActivity.class,
                    null, modification);
    RouteOptions modification2 = new RouteOptions();
    modification2.setExtras(null);
    Router.register("app/contactDetail", ContactsDetailActivity.class,
                    null, modification2);
  }
}
