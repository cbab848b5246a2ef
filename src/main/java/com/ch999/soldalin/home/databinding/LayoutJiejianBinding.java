/*
 * Wraps the layout_jiejian view tree in an object holding typed references to its result container
 * and two text views, so callers look each view up once instead of calling findViewById again and
 * again. Both inflate overloads inflate the layout detached, add it to the parent only on request,
 * and then pass the root to bind. bind resolves every required view and fails fast if any is
 * absent.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.home.R;

public final class LayoutJiejianBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout rlResult;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvTag;

    private LayoutJiejianBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlResult,
            @NonNull TextView tvResult, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.rlResult = rlResult;
        this.tvResult = tvResult;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutJiejianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutJiejianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned View is the layout's own root, which bind
        // needs, while parent still supplies layout params. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.layout_jiejian, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutJiejianBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path while id still
        // holds the lookup that failed. Lookups run in a fixed order, so only the first missing
        // view is reported.
        missingId: {
            id = R.id.rl_result;
            RelativeLayout rlResult = (RelativeLayout) rootView.findViewById(id);
            if (rlResult == null) {
                break missingId;
            }

            id = R.id.tv_result;
            TextView tvResult = (TextView) rootView.findViewById(id);
            if (tvResult == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = (TextView) rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new LayoutJiejianBinding((LinearLayout) rootView, rlResult, tvResult, tvTag);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing
        // tv_tag is reported by name rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
