/*
 * Wraps the dialog_user_agreement layout, exposing its LinearLayout root, two TextView buttons, a
 * button row, a MaxHeightScrollView and two text views as fields. Building goes through inflate,
 * which creates the tree and calls bind, or through bind alone on an existing tree. bind checks
 * six ids in a fixed order and either returns a binding with all fields set or throws naming the
 * first missing id.
 */
package com.ch999.soldalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.View.MaxHeightScrollView;
import com.ch999.soldalin.R;

public final class DialogUserAgreementBinding implements ViewBinding {
    public final TextView btnAgree;
    public final TextView btnDisagree;
    public final LinearLayout layoutBtn;
    private final LinearLayout rootView;
    public final MaxHeightScrollView scrollView;
    public final TextView tipInfo;
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only once all six children are non-null.
     */
    private DialogUserAgreementBinding(LinearLayout rootView, TextView btnAgree, TextView btnDisagree, LinearLayout layoutBtn, MaxHeightScrollView scrollView, TextView tipInfo, TextView tvTitle) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
        this.layoutBtn = layoutBtn;
        this.scrollView = scrollView;
        this.tipInfo = tipInfo;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience form with no parent and no attachment.
     */
    public static DialogUserAgreementBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent, if given, guides the root's layout params during inflation; attaching is
     * deferred to addView so it happens only when asked, and then parent must be non-null.
     */
    public static DialogUserAgreementBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_user_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUserAgreementBinding bind(View rootView) {
        String missingId;
        // id holds the id currently being looked up, reported if the view is missing
        int id = R.id.btn_agree;
        TextView btnAgree = (TextView) rootView.findViewById(R.id.btn_agree);
        if (btnAgree != null) {
            id = R.id.btn_disagree;
            TextView btnDisagree = (TextView) rootView.findViewById(R.id.btn_disagree);
            if (btnDisagree != null) {
                id = R.id.layout_btn;
                LinearLayout layoutBtn = (LinearLayout) rootView.findViewById(R.id.layout_btn);
                if (layoutBtn != null) {
                    id = R.id.scrollView;
                    MaxHeightScrollView scrollView = (MaxHeightScrollView) rootView.findViewById(R.id.scrollView);
                    if (scrollView != null) {
                        id = R.id.tip_info;
                        TextView tipInfo = (TextView) rootView.findViewById(R.id.tip_info);
                        if (tipInfo != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                            if (tvTitle != null) {
                                return new DialogUserAgreementBinding((LinearLayout) rootView, btnAgree, btnDisagree, layoutBtn, scrollView, tipInfo, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_agree, btn_disagree and layout_btn are found but scrollView is not, id
        // was last set to R.id.scrollView, so getResourceName yields a name of the form
        // package:id/scrollView and the message ends with it.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
