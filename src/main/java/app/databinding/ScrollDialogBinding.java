package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.View.MaxHeightScrollView;

import app.LayoutIds;
import app.ViewIds;

/**
 * Holds the scroll_dialog root and its six required child views. bind() builds one only after
 * every lookup succeeds, so its fields are never null.
 */
public final class ScrollDialogBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView firstText;

    public final MaxHeightScrollView maxHeightScrollView;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public ScrollDialogBinding(LinearLayout linearLayout, TextView textView, MaxHeightScrollView maxHeightScrollView,
                               TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.root = linearLayout;
        this.firstText = textView;
        this.maxHeightScrollView = maxHeightScrollView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
    }

    public static ScrollDialogBinding bind(View view) {
        // n is reassigned before each lookup, so when a check fails it still holds that view's ID.
        // The exception then names the first missing view, and the views after it are not checked.
        int n = ViewIds.first_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
        if (textView != null) {
            n = ViewIds.max_height_scroll_view;
            MaxHeightScrollView maxHeightScrollView = (MaxHeightScrollView) ViewBindings.findChildViewById(view, n);
            if (maxHeightScrollView != null) {
                n = ViewIds.second_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, n);
                if (textView2 != null) {
                    n = ViewIds.third_text;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView3 != null) {
                        n = ViewIds.fourth_text;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, n);
                        if (textView4 != null) {
                            n = ViewIds.fifth_text;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, n);
                            if (textView5 != null) {
                                // The view passed in must itself be a LinearLayout, or this cast
                                // throws ClassCastException instead of the missing-view message.
                                return new ScrollDialogBinding((LinearLayout) view, textView, maxHeightScrollView, textView2, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        String string = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static ScrollDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // Inflation never attaches by itself. The view is added only when bl is true, and then
        // viewGroup must not be null.
        View view = layoutInflater.inflate(LayoutIds.scroll_dialog, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ScrollDialogBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
