/*
 * Registers the AI sales assistant screens (Q&A, practice and their detail pages) along with
 * app-wide screens: main page, monitor playback, previews, system ready, web view and a scan-tips
 * dialog. Each route gets its own options with null extras; only mainPage and webview declare
 * typed keys, and both declare them as longs.
 */
package app.route;

import router.Router;
import com.ch999.soldalin.dependency.salesassistant.AISalesAssistantActivity;
import com.ch999.soldalin.dependency.salesassistant.AISalesAssistantPracticeActivity;
import com.ch999.soldalin.dependency.salesassistant.AISalesAssistantPracticeDetailActivity;
import com.ch999.soldalin.dependency.salesassistant.AISalesAssistantQaActivity;
import com.ch999.soldalin.dependency.salesassistant.AISalesAssistantQaDetailActivity;
import com.ch999.soldalin.view.activity.MainActivity;
import com.ch999.soldalin.view.activity.MonitorPlayActivity;
import com.ch999.soldalin.view.activity.PreviewActivity;
import com.ch999.soldalin.view.activity.PreviewWebActivity;
import com.ch999.soldalin.view.activity.SystemReadyActivity;
import com.ch999.soldalin.view.activity.WebViewActivity;
import com.ch999.soldalin.view.dialog.ScanTipsActivityDialog;

public final class SalesAssistantRoutes {
  public static final void register() {
    // A separate RouteOptions for each route keeps the routes' key lists independent.
    RouteOptions modification = new RouteOptions();
    modification.setExtras(null);
    Router.register("app/native/aiSalesAssistantQa", AISalesAssistantQaActivity.class,
                    null, modification);
    RouteOptions modification2 = new RouteOptions();
    modification2.setExtras(null);
    Router.register("app/native/aiSalesAssistantQaDetail", AISalesAssistantQaDetailActivity.class,
                    null, modification2);
    RouteOptions modification3 = new RouteOptions();
    modification3.setExtras(null);
    Router.register("app/native/aiSalesAssistant", AISalesAssistantActivity.class,
                    null, modification3);
    RouteOptions modification4 = new RouteOptions();
    modification4.setExtras(null);
    Router.register("app/native/salePractice", AISalesAssistantPracticeActivity.class,
                    null, modification4);
    RouteOptions modification5 = new RouteOptions();
    modification5.setExtras(null);
    Router.register("app/native/salePracticeDetail", AISalesAssistantPracticeDetailActivity.class,
                    null, modification5);
    RouteOptions modification6 = new RouteOptions();
    modification6.setExtras(null);
    Router.register("app/monitorPlay", MonitorPlayActivity.class,
                    null, modification6);
    RouteOptions modification7 = new RouteOptions();
    modification7.setExtras(null);
    Router.register("app/preview", PreviewActivity.class,
                    null, modification7);
    RouteOptions modification8 = new RouteOptions();
    modification8.setExtras(null);
    Router.register("app/native/systemReady", SystemReadyActivity.class,
                    null, modification8);
    RouteOptions modification9 = new RouteOptions();
    modification9.setExtras(null);
    // root and from_login become long keys, so indexOfKey reports 3 for each of them on the main
    // page route.
    modification9.setLongKeys("root,from_login".split(","));
    // mainPage, webview and scanTipsDialog are bare paths, without the app/ prefix that the other
    // routes here use.
    Router.register("mainPage", MainActivity.class,
                    null, modification9);
    RouteOptions modification10 = new RouteOptions();
    modification10.setExtras(null);
    Router.register("app/native/webPreview", PreviewWebActivity.class,
                    null, modification10);
    RouteOptions modification11 = new RouteOptions();
    modification11.setExtras(null);
    // landscape is the web view's only typed key, so it resolves to code 3 and any other parameter
    // resolves to -1.
    modification11.setLongKeys("landscape".split(","));
    Router.register("webview", WebViewActivity.class,
                    null, modification11);
    RouteOptions modification12 = new RouteOptions();
    modification12.setExtras(null);
    // ScanTipsActivityDialog goes through the same register call as the activity routes.
    Router.register("scanTipsDialog", ScanTipsActivityDialog.class,
                    null, modification12);
  }
}
