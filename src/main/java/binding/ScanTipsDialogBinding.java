/*
 * View binding for the activity_scan_tips_dialog layout: a RelativeLayout root with title,
 * content, cancel and go-scan texts plus two plain View children. inflate builds the tree, and
 * bind resolves all six children by id. bind either returns a binding of their references or
 * throws a NullPointerException that names the first id it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.soldalin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScanTipsDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final View centerVerticalLineView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView goScanTv;

    @NonNull
    public final View lineView;

    @NonNull
    public final TextView titleTv;

    /**
     * Holds references only; bind is what checks that the six children exist before calling this
     * constructor.
     */
    public ScanTipsDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
                                  @NonNull View centerVerticalLineView, @NonNull TextView contentTv,
                                  @NonNull TextView goScanTv, @NonNull View lineView,
                                  @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.centerVerticalLineView = centerVerticalLineView;
        this.contentTv = contentTv;
        this.goScanTv = goScanTv;
        this.lineView = lineView;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds getRoot() to its own container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root, which bind needs;
        // attaching happens on the next lines.
        View root = inflater.inflate(R.layout.activity_scan_tips_dialog, parent, false);
        // Needs a non-null parent, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanTipsDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores id before searching, so a break leaves id on the absent view and skips
        // the constructor call.
        missingId: {
            id = R.id.cancel_tv;
            // The generic result is cast to TextView on assignment, so a view of another type
            // under this id throws ClassCastException instead of breaking.
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.center_vertical_line_view;
            // Looked up as a plain View, so any view type with this id is accepted.
            View centerVerticalLineView = ViewBindings.findChildViewById(rootView, id);
            if (centerVerticalLineView == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.go_scan_tv;
            TextView goScanTv = ViewBindings.findChildViewById(rootView, id);
            if (goScanTv == null) {
                break missingId;
            }

            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new ScanTipsDialogBinding((RelativeLayout) rootView, cancelTv,
                    centerVerticalLineView, contentTv, goScanTv, lineView, titleTv);
        }
        // For example, if cancel_tv, center_vertical_line_view and content_tv were found but
        // go_scan_tv is absent, id holds R.id.go_scan_tv and the message ends in id/go_scan_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
