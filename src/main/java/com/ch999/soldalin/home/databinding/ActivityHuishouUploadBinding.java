/*
 * Holds direct references to the views of the upload screen's layout: a toolbar, a title and
 * subtitle, five rows each with an image, and an upload button. The inflate methods build that
 * layout and pass it to bind, which looks up each view by id and throws if one is absent, so an
 * instance exists only with all fourteen views found. The layout root must be a LinearLayout,
 * because bind casts it to one.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.home.R;

/**
 * Use the static factory methods to create instances of this class.
 * <p>
 * {@link #inflate(android.view.LayoutInflater)} {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)} {@link #bind(android.view.View)}
 */
public final class ActivityHuishouUploadBinding implements ViewBinding {

    // root view

    @NonNull

    private final LinearLayout rootView;

    // Views

    @NonNull

    public final Button btnUpload;

    @NonNull

    public final CustomToolBar customToolbar;

    @NonNull

    public final ImageView ivUpload1;

    @NonNull

    public final ImageView ivUpload2;

    @NonNull

    public final ImageView ivUpload3;

    @NonNull

    public final ImageView ivUpload4;

    @NonNull

    public final ImageView ivUpload5;

    @NonNull

    public final LinearLayout llUpaload1;

    @NonNull

    public final LinearLayout llUpaload2;

    @NonNull

    public final LinearLayout llUpaload3;

    @NonNull

    public final LinearLayout llUpaload4;

    @NonNull

    public final LinearLayout llUpaload5;

    @NonNull

    public final TextView tvSubtitle1;

    @NonNull

    public final TextView tvTitle1;

    // getters

    @Override

    @NonNull

    public LinearLayout getRoot() {

        // Returns the layout's top-level LinearLayout, which is the view given to bind.
        return rootView;

    }

    // methods

    @NonNull

    @CheckResult

    public static ActivityHuishouUploadBinding inflate(@NonNull LayoutInflater inflater) {

        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);

    }

    @NonNull

    @CheckResult

    public static ActivityHuishouUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Always inflates with attachToRoot false, so the parent only supplies layout params and
        // the returned view is the layout root itself; attaching is done by addView below.
        View view = inflater.inflate(R.layout.activity_huishou_upload, parent, false);

        if (attachToParent) {

            // The parent must be non-null when attachToParent is true, otherwise this call throws
            // NullPointerException.
            parent.addView(view);

        }

        return bind(view);

    }

    @NonNull

    @CheckResult

    public static ActivityHuishouUploadBinding bind(@NonNull View view) {

        // Holds the id of the lookup in progress so that the exception after the labelled block
        // can name the view that failed.
        int viewId;

        // Each lookup that fails leaves viewId pointing at the missing view.
        missingId: {

        // Lookup order decides which view is reported: if several are missing, the first in this
        // sequence, starting with btn_upload, is the one named.
        viewId = R.id.btn_upload;

        Button btnUpload = view.findViewById(viewId);

        if (btnUpload == null) {

            break missingId;

        }

        viewId = R.id.custom_toolbar;

        CustomToolBar customToolbar = view.findViewById(viewId);

        if (customToolbar == null) {

            break missingId;

        }

        viewId = R.id.iv_upload1;

        ImageView ivUpload1 = view.findViewById(viewId);

        if (ivUpload1 == null) {

            break missingId;

        }

        viewId = R.id.iv_upload2;

        ImageView ivUpload2 = view.findViewById(viewId);

        if (ivUpload2 == null) {

            break missingId;

        }

        viewId = R.id.iv_upload3;

        ImageView ivUpload3 = view.findViewById(viewId);

        if (ivUpload3 == null) {

            break missingId;

        }

        viewId = R.id.iv_upload4;

        ImageView ivUpload4 = view.findViewById(viewId);

        if (ivUpload4 == null) {

            break missingId;

        }

        viewId = R.id.iv_upload5;

        ImageView ivUpload5 = view.findViewById(viewId);

        if (ivUpload5 == null) {

            break missingId;

        }

        viewId = R.id.ll_upaload1;

        LinearLayout llUpaload1 = view.findViewById(viewId);

        if (llUpaload1 == null) {

            break missingId;

        }

        viewId = R.id.ll_upaload2;

        LinearLayout llUpaload2 = view.findViewById(viewId);

        if (llUpaload2 == null) {

            break missingId;

        }

        viewId = R.id.ll_upaload3;

        LinearLayout llUpaload3 = view.findViewById(viewId);

        if (llUpaload3 == null) {

            break missingId;

        }

        viewId = R.id.ll_upaload4;

        LinearLayout llUpaload4 = view.findViewById(viewId);

        if (llUpaload4 == null) {

            break missingId;

        }

        viewId = R.id.ll_upaload5;

        LinearLayout llUpaload5 = view.findViewById(viewId);

        if (llUpaload5 == null) {

            break missingId;

        }

        viewId = R.id.tv_subtitle1;

        TextView tvSubtitle1 = view.findViewById(viewId);

        if (tvSubtitle1 == null) {

            break missingId;

        }

        viewId = R.id.tv_title1;

        TextView tvTitle1 = view.findViewById(viewId);

        if (tvTitle1 == null) {

            break missingId;

        }

        // Reached only when all fourteen lookups succeed. Casting view to LinearLayout throws
        // ClassCastException if the layout root is of another type.
        return new ActivityHuishouUploadBinding((LinearLayout) view, btnUpload, customToolbar, ivUpload1, ivUpload2, ivUpload3, ivUpload4, ivUpload5, llUpaload1, llUpaload2, llUpaload3, llUpaload4, llUpaload5, tvSubtitle1, tvTitle1);

        }

            // getResourceName turns the failed id into its full resource name; for example, a
            // missing upload button is reported by the resource name ending in btn_upload.
            throw new NullPointerException("Missing required view with ID: ".concat(

              view.getResources().getResourceName(viewId)

            ));

    }

    // privates

    private ActivityHuishouUploadBinding(@NonNull LinearLayout rootView,
            Button btnUpload,
            CustomToolBar customToolbar,
            ImageView ivUpload1,
            ImageView ivUpload2,
            ImageView ivUpload3,
            ImageView ivUpload4,
            ImageView ivUpload5,
            LinearLayout llUpaload1,
            LinearLayout llUpaload2,
            LinearLayout llUpaload3,
            LinearLayout llUpaload4,
            LinearLayout llUpaload5,
            TextView tvSubtitle1,
            TextView tvTitle1) {

        // initialize fields

        this.rootView = rootView;

        // Every argument was already checked non-null in bind, which is the only caller of this
        // private constructor.
        this.btnUpload = btnUpload;

        this.customToolbar = customToolbar;

        this.ivUpload1 = ivUpload1;

        this.ivUpload2 = ivUpload2;

        this.ivUpload3 = ivUpload3;

        this.ivUpload4 = ivUpload4;

        this.ivUpload5 = ivUpload5;

        this.llUpaload1 = llUpaload1;

        this.llUpaload2 = llUpaload2;

        this.llUpaload3 = llUpaload3;

        this.llUpaload4 = llUpaload4;

        this.llUpaload5 = llUpaload5;

        this.tvSubtitle1 = tvSubtitle1;

        this.tvTitle1 = tvTitle1;

    }

}
