/*
 * Registers the face registration activity and declares faceRegister as a long key, so
 * RouteOptions.indexOfKey reports type code 3 for it.
 */
package app.route;

import router.Router;
import com.ch999.soldalin.face.view.FaceRegisterActivity;

public final class FaceRoutes {
  public static final void register() {
    RouteOptions modification = new RouteOptions();
    modification.setExtras(null);
    modification.setLongKeys("faceRegister".split(","));
    Router.register("app/native/faceRegister", FaceRegisterActivity.class,
                    null, modification);
  }
}
