/*
 * Binds a FrameLayout that contains an included header, a LogStepView and a SmartRefreshLayout.
 * The header is not kept as a plain view: bind hands it to ImageTextItemBinding.bind and stores
 * the resulting nested binding. inflate builds the layout from LayoutIds.logStep and delegates to
 * bind.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;
import app.ui.binding3.ImageTextItemBinding;
import com.ch999.soldalin.base.vew.widget.LogStepView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LogStepBinding implements ViewBinding {
    public final FrameLayout root;

    /**
     * Holds a nested binding built from the header view, not the view itself.
     */
    public final ImageTextItemBinding header;

    public final LogStepView stepView;

    public final SmartRefreshLayout refreshLayout;

    public LogStepBinding(FrameLayout root, ImageTextItemBinding header, LogStepView stepView, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.header = header;
        this.stepView = stepView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static LogStepBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.logStep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LogStepBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                // The nested bind runs before stepView and refreshLayout are searched. Anything it
                // throws therefore escapes ahead of this method's own missing-view check.
                ImageTextItemBinding headerBinding = ImageTextItemBinding.bind(header);
                id = IdRes.stepView;
                LogStepView stepView = ViewBindings.findChildViewById(rootView, id);
                if (stepView != null) {
                    id = IdRes.refreshLayout;
                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (refreshLayout != null) {
                        return new LogStepBinding((FrameLayout) rootView, headerBinding, stepView, refreshLayout);
                    }
                }
            }
            // id still names the first of header, stepView or refreshLayout that was not found.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
