/*
 * View binding for the activity_system_ready layout: a RelativeLayout root with two line images,
 * bottom and user LinearLayouts, an admin NestedScrollView, three RoundButton controls, two text
 * labels and a status view. The inflate overloads produce the tree and pass it to bind. bind
 * checks all eleven children in a fixed order and stops at the first absent one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.ch999.soldalin.R;
import com.ch999.soldalin.base.vew.widget.RoundButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SystemReadyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLine1;

    @NonNull
    public final ImageView ivLine2;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llUser;

    @NonNull
    public final NestedScrollView nsAdmin;

    @NonNull
    public final RoundButton rbCert;

    @NonNull
    public final RoundButton rbExit;

    @NonNull
    public final RoundButton rbScan;

    @NonNull
    public final TextView tvCert;

    @NonNull
    public final TextView tvPc;

    @NonNull
    public final View viewStatus;

    /**
     * Stores the twelve references as given and checks nothing, so callers outside bind must
     * supply non-null views themselves.
     */
    public SystemReadyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLine1,
                               @NonNull ImageView ivLine2, @NonNull LinearLayout llBottom,
                               @NonNull LinearLayout llUser, @NonNull NestedScrollView nsAdmin,
                               @NonNull RoundButton rbCert, @NonNull RoundButton rbExit,
                               @NonNull RoundButton rbScan, @NonNull TextView tvCert,
                               @NonNull TextView tvPc, @NonNull View viewStatus) {
        this.rootView = rootView;
        this.ivLine1 = ivLine1;
        this.ivLine2 = ivLine2;
        this.llBottom = llBottom;
        this.llUser = llUser;
        this.nsAdmin = nsAdmin;
        this.rbCert = rbCert;
        this.rbExit = rbExit;
        this.rbScan = rbScan;
        this.tvCert = tvCert;
        this.tvPc = tvPc;
        this.viewStatus = viewStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SystemReadyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate(inflater, null, false); the tree is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SystemReadyBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the value handed to bind is the layout root, not parent; a
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_system_ready, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SystemReadyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first; a null result breaks out with id still holding that view's
        // id, so the code below can report it.
        missingId: {
            id = R.id.iv_line1;
            // findChildViewById's generic result is cast on assignment, so a view of a different
            // class under this id throws ClassCastException instead of breaking.
            ImageView ivLine1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLine1 == null) {
                break missingId;
            }

            id = R.id.iv_line2;
            ImageView ivLine2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLine2 == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_user;
            LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
            if (llUser == null) {
                break missingId;
            }

            id = R.id.ns_admin;
            NestedScrollView nsAdmin = ViewBindings.findChildViewById(rootView, id);
            if (nsAdmin == null) {
                break missingId;
            }

            id = R.id.rb_cert;
            // The RoundButton fields need this widget class, or a subclass, under rb_cert, rb_exit
            // and rb_scan.
            RoundButton rbCert = ViewBindings.findChildViewById(rootView, id);
            if (rbCert == null) {
                break missingId;
            }

            id = R.id.rb_exit;
            RoundButton rbExit = ViewBindings.findChildViewById(rootView, id);
            if (rbExit == null) {
                break missingId;
            }

            id = R.id.rb_scan;
            RoundButton rbScan = ViewBindings.findChildViewById(rootView, id);
            if (rbScan == null) {
                break missingId;
            }

            id = R.id.tv_cert;
            TextView tvCert = ViewBindings.findChildViewById(rootView, id);
            if (tvCert == null) {
                break missingId;
            }

            id = R.id.tv_pc;
            TextView tvPc = ViewBindings.findChildViewById(rootView, id);
            if (tvPc == null) {
                break missingId;
            }

            id = R.id.view_status;
            // Any View type is accepted for view_status.
            View viewStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewStatus == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the cast needs a RelativeLayout root
            // or throws ClassCastException.
            return new SystemReadyBinding((RelativeLayout) rootView, ivLine1, ivLine2, llBottom,
                    llUser, nsAdmin, rbCert, rbExit, rbScan, tvCert, tvPc, viewStatus);
        }
        // Reports just the first absent id in lookup order. For example, with both ll_user and
        // tv_pc missing, the message ends in id/ll_user because ll_user is searched first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
