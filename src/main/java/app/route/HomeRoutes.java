/*
 * Registers the home module's activities: video playback, attendance, orders, PC login, recycling,
 * scanning, member search, file upload, certificates, sale codes, clients, approvals and the to-do
 * list. Each route gets a RouteOptions with null extras, and a few also declare which parameters
 * are booleans or longs, which indexOfKey reports as codes 1 and 3. The scan activity is the one
 * class here registered under two paths, and those two paths share one options object.
 */
package app.route;

import router.Router;
import com.soldalin.home.activity.AddSaleCodeActivity;
import com.soldalin.home.activity.CertificateApplicationActivity;
import com.soldalin.home.activity.ClientListActivity;
import com.soldalin.home.activity.FileUploadActivity;
import com.soldalin.home.activity.HomeSearchActivity;
import com.soldalin.home.activity.MonitorActivity;
import com.soldalin.home.activity.OrderOfMineActivity;
import com.soldalin.home.activity.PcLoginActivity;
import com.soldalin.home.activity.RecycleScanResultActivity;
import com.soldalin.home.activity.RecycleUploadActivity;
import com.soldalin.home.activity.ScanActivity;
import com.soldalin.home.activity.VideoActivity;
import com.soldalin.home.activity.VideoBackPlayActivity;
import com.soldalin.home.attendance.view.AttendanceResultActivity;
import com.soldalin.home.attendance.view.AttendanceResultOldActivity;
import com.soldalin.home.attendance.view.ClockMapCheckActivity;
import com.soldalin.home.attendance.view.MonthlyAttendanceActivity;
import com.soldalin.home.attendance.view.MyAttendanceActivity;
import com.soldalin.home.attendance.view.MyAttendanceOldActivity;
import com.soldalin.home.attendance.view.UserAttendanceActivity;
import com.soldalin.home.endorse.view.EndorseMainActivity;
import com.soldalin.home.todolist.view.TodoListActivity;

public final class HomeRoutes {
  public static final void register() {
    // Most routes need only the null-extras options, so the same two-line pattern repeats with a
    // new object for each route.
    RouteOptions modification = new RouteOptions();
    modification.setExtras(null);
    // Video has two paths, live RTSP play and back play, and each maps to its own activity.
    Router.register("app/native/videoRtspPlay", VideoActivity.class,
                    null, modification);
    RouteOptions modification2 = new RouteOptions();
    modification2.setExtras(null);
    Router.register("app/native/videoRtspBackPlay", VideoBackPlayActivity.class,
                    null, modification2);
    RouteOptions modification3 = new RouteOptions();
    modification3.setExtras(null);
    Router.register("app/native/checkLocation", ClockMapCheckActivity.class,
                    null, modification3);
    RouteOptions modification4 = new RouteOptions();
    modification4.setExtras(null);
    Router.register("app/native/monthlyAttendance", MonthlyAttendanceActivity.class,
                    null, modification4);
    RouteOptions modification5 = new RouteOptions();
    modification5.setExtras(null);
    // The myAttendance and attendanceResult paths open the Old activity classes, while
    // newMyAttendance and newAttendanceResult open the other two classes.
    Router.register("app/native/myAttendance", MyAttendanceOldActivity.class,
                    null, modification5);
    RouteOptions modification6 = new RouteOptions();
    modification6.setExtras(null);
    Router.register("app/native/newAttendanceResult", AttendanceResultActivity.class,
                    null, modification6);
    RouteOptions modification7 = new RouteOptions();
    modification7.setExtras(null);
    Router.register("app/native/attendanceResult", AttendanceResultOldActivity.class,
                    null, modification7);
    RouteOptions modification8 = new RouteOptions();
    modification8.setExtras(null);
    // fromWeb is the only typed key on this route, so indexOfKey returns 1 for it and -1 for any
    // other parameter.
    modification8.setBoolKeys("fromWeb".split(","));
    Router.register("app/native/newMonthlyAttendance", UserAttendanceActivity.class,
                    null, modification8);
    RouteOptions modification9 = new RouteOptions();
    modification9.setExtras(null);
    Router.register("app/native/newMyAttendance", MyAttendanceActivity.class,
                    null, modification9);
    RouteOptions modification10 = new RouteOptions();
    modification10.setExtras(null);
    Router.register("app/native/orderOfMine", OrderOfMineActivity.class,
                    null, modification10);
    RouteOptions modification11 = new RouteOptions();
    modification11.setExtras(null);
    // pcLogin and several routes after it use the shorter app/ prefix without native/.
    Router.register("app/pcLogin", PcLoginActivity.class,
                    null, modification11);
    RouteOptions modification12 = new RouteOptions();
    modification12.setExtras(null);
    // The string splits into two boolean keys, count and count2.
    modification12.setBoolKeys("count,count2".split(","));
    Router.register("app/recyclingup", RecycleUploadActivity.class,
                    null, modification12);
    RouteOptions modification13 = new RouteOptions();
    modification13.setExtras(null);
    // Five long keys for the scanner, so a parameter such as fromHome resolves to code 3.
    modification13.setLongKeys("needBarCode,showBottomButtons,autoFinish,fromHome,showList".split(","));
    Router.register("app/scan", ScanActivity.class,
                    null, modification13);
    // app/scanCode reuses modification13 rather than a new object, so any key added to it applies
    // to both scan paths.
    Router.register("app/scanCode", ScanActivity.class,
                    null, modification13);
    RouteOptions modification14 = new RouteOptions();
    modification14.setExtras(null);
    Router.register("app/monitoringList", MonitorActivity.class,
                    null, modification14);
    RouteOptions modification15 = new RouteOptions();
    modification15.setExtras(null);
    // This route mixes types: searchStatus resolves to 1 and isFromOrder to 3, because indexOfKey
    // checks boolean keys before long ones.
    modification15.setBoolKeys("searchStatus".split(","));
    modification15.setLongKeys("isFromOrder".split(","));
    Router.register("app/memberDetail", HomeSearchActivity.class,
                    null, modification15);
    RouteOptions modification16 = new RouteOptions();
    modification16.setExtras(null);
    Router.register("app/recyclerScan", RecycleScanResultActivity.class,
                    null, modification16);
    RouteOptions modification17 = new RouteOptions();
    modification17.setExtras(null);
    Router.register("app/fileUpload", FileUploadActivity.class,
                    null, modification17);
    RouteOptions modification18 = new RouteOptions();
    modification18.setExtras(null);
    Router.register("app/certificateApplication", CertificateApplicationActivity.class,
                    null, modification18);
    RouteOptions modification19 = new RouteOptions();
    modification19.setExtras(null);
    // isRecycleAddOrder is the sale-code page's only typed key, declared as a long.
    modification19.setLongKeys("isRecycleAddOrder".split(","));
    Router.register("app/native/addSaleCode", AddSaleCodeActivity.class,
                    null, modification19);
    RouteOptions modification20 = new RouteOptions();
    modification20.setExtras(null);
    Router.register("app/native/clientList", ClientListActivity.class,
                    null, modification20);
    RouteOptions modification21 = new RouteOptions();
    modification21.setExtras(null);
    Router.register("app/native/myApproval", EndorseMainActivity.class,
                    null, modification21);
    RouteOptions modification22 = new RouteOptions();
    modification22.setExtras(null);
    Router.register("app/native/todoList", TodoListActivity.class,
                    null, modification22);
  }
}
