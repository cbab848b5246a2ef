/*
 * Binds the layout_two_level_header tree, whose root is a FrameLayout, to typed fields for its
 * time and title text views. inflate builds the tree and funnels into bind. bind can also be used
 * alone on a tree inflated elsewhere. Either way, both text views must be present or construction
 * fails.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.home.R;

public final class LayoutTwoLevelHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textViewTwoLevelHeaderTime;

    @NonNull
    public final TextView textViewTwoLevelHeaderTitle;

    private LayoutTwoLevelHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull TextView textViewTwoLevelHeaderTime,
            @NonNull TextView textViewTwoLevelHeaderTitle) {
        this.rootView = rootView;
        this.textViewTwoLevelHeaderTime = textViewTwoLevelHeaderTime;
        this.textViewTwoLevelHeaderTitle = textViewTwoLevelHeaderTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTwoLevelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent, for callers that add the header to a
        // container themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTwoLevelHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_two_level_header, parent, false);
        // With a null parent this branch throws on addView, so attachToParent true needs a real
        // ViewGroup.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTwoLevelHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Time is looked up before title. If both are missing, only the time id reaches the error
        // message.
        missingId: {
            id = R.id.textView_two_level_header_time;
            TextView textViewTwoLevelHeaderTime = (TextView) rootView.findViewById(id);
            if (textViewTwoLevelHeaderTime == null) {
                break missingId;
            }

            id = R.id.textView_two_level_header_title;
            TextView textViewTwoLevelHeaderTitle = (TextView) rootView.findViewById(id);
            if (textViewTwoLevelHeaderTitle == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with ClassCastException instead of
            // the missing-view error.
            return new LayoutTwoLevelHeaderBinding((FrameLayout) rootView,
                    textViewTwoLevelHeaderTime, textViewTwoLevelHeaderTitle);
        }
        // The resolved resource name, not the raw int, goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
