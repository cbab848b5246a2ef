/*
 * Registers the next-level contacts activity under the bare path contactNext, which has no app/
 * prefix, using empty options.
 */
package app.route;

import router.Router;
import com.soldalin.contact.activity.ContactsNextActivity;

public final class ContactsNextRoutes {
  public static final void register() {
    RouteOptions modification = new RouteOptions();
    modification.setExtras(null);
    Router.register("contactNext", ContactsNextActivity.class,
                    null, modification);
  }
}
