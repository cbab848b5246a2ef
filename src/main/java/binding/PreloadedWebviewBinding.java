/*
 * View binding for the activity_preloaded_webview layout, whose LinearLayout root carries a custom
 * toolbar, a status-bar spacer view, a progress bar, a SmartRefreshLayout and a FrameLayout
 * container. Both inflate overloads inflate the tree and hand it to bind. bind finds five children
 * by id and throws an exception naming the first one missing; the root itself is reused as
 * contentView.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreloadedWebviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomToolBar customToolbar;

    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final ProgressBar progressWebview;

    /**
     * Same object as rootView; bind assigns the root here rather than looking up a child.
     */
    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final SmartRefreshLayout smartRefresh;

    @NonNull
    public final FrameLayout webviewContainer;

    public PreloadedWebviewBinding(@NonNull LinearLayout rootView,
                                    @NonNull CustomToolBar customToolbar,
                                    @NonNull View fakeStatusBar,
                                    @NonNull ProgressBar progressWebview,
                                    @NonNull LinearLayout contentView,
                                    @NonNull SmartRefreshLayout smartRefresh,
                                    @NonNull FrameLayout webviewContainer) {
        this.rootView = rootView;
        this.customToolbar = customToolbar;
        this.fakeStatusBar = fakeStatusBar;
        this.progressWebview = progressWebview;
        this.contentView = contentView;
        this.smartRefresh = smartRefresh;
        this.webviewContainer = webviewContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreloadedWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form: the caller must attach getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreloadedWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null; when given, it only supplies layout parameters, and attaching is
        // left to the next step.
        final View root = inflater.inflate(R.layout.activity_preloaded_webview, parent, false);

        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static PreloadedWebviewBinding bind(@NonNull View rootView) {
        int id;

        // Every lookup writes id first, so a break leaves id holding the id of the absent view.
        missingId:
        {
            id = R.id.custom_toolbar;
            CustomToolBar customToolbar = ViewBindings.findChildViewById(rootView, id);
            if (customToolbar == null) {
                break missingId;
            }

            id = R.id.fake_status_bar;
            View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (fakeStatusBar == null) {
                break missingId;
            }

            id = R.id.progress_webview;
            ProgressBar progressWebview = ViewBindings.findChildViewById(rootView, id);
            if (progressWebview == null) {
                break missingId;
            }

            // There is no lookup and no null check here. The cast throws ClassCastException if the
            // root is not a LinearLayout, before smart_refresh is searched.
            LinearLayout contentView = (LinearLayout) rootView;

            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }

            id = R.id.webview_container;
            FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (webviewContainer == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as contentView.
            return new PreloadedWebviewBinding((LinearLayout) rootView, customToolbar, fakeStatusBar, progressWebview, contentView, smartRefresh, webviewContainer);
        }
        // Only the first missing id in lookup order is reported. For example, with
        // progress_webview absent the message ends in id/progress_webview, and later ids are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
