package app.route;

import router.Router;
import com.soldalin.library.approval.view.LibraryApprovalActivity;
import com.soldalin.library.detail.view.LibraryDetailActivity;
import com.soldalin.library.home.view.LibraryHomeActivity;
import com.soldalin.library.view.activity.LibraryActivity;

public final class LibraryRouteRegistry {
    public static final void registerLibraryRoutes() {
        RouteOptions options1 = new RouteOptions();
        options1.setExtras(null);
        Router.register("app/native/freshLibraryHome", LibraryHomeActivity.class, null, options1);
        RouteOptions options2 = new RouteOptions();
        options2.setExtras(null);
        Router.register("app/native/selfLibraryDetail", LibraryDetailActivity.class, null, options2);
        RouteOptions options3 = new RouteOptions();
        options3.setExtras(null);
        Router.register("app/native/secondaryLibrary", LibraryActivity.class, null, options3);
        RouteOptions options4 = new RouteOptions();
        options4.setExtras(null);
        options4.setBoolKeys("id".split(","));
        // The fully qualified name is needed because the imported simple name
        // LibraryDetailActivity refers to the com.soldalin.library.detail.view class, used for the
        // self-detail path. This share-detail path opens a different class with the same simple
        // name.
        Router.register("app/native/shareLibraryDetail", com.soldalin.library.view.activity.LibraryDetailActivity.class, null, options4);
        RouteOptions options5 = new RouteOptions();
        options5.setExtras(null);
        Router.register("app/native/selfLibraryApproval", LibraryApprovalActivity.class, null, options5);
    }
}
