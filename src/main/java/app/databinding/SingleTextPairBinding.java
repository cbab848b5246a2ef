/*
 * Wraps a layout whose root is itself a bold text view. bind casts the root and stores that same
 * view in both fields, and getRoot returns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cf.LayoutIds;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class SingleTextPairBinding implements ViewBinding {
    @NonNull
    public final JiujiMediumBoldTextView first;
    @NonNull
    public final JiujiMediumBoldTextView second;
    public SingleTextPairBinding(@NonNull JiujiMediumBoldTextView first, @NonNull JiujiMediumBoldTextView second) {
        this.first = first;
        this.second = second;
    }

    @NonNull
    public static SingleTextPairBinding bind(@NonNull View view) {
        // A null view fails with a NullPointerException whose message is rootView; a root of
        // another view type fails the cast.
        if (view != null) {
            JiujiMediumBoldTextView second = (JiujiMediumBoldTextView) view;
            return new SingleTextPairBinding(second, second);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static SingleTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so bind receives the text view itself. parent
        // must be non-null when attachToParent is true, because the view is then added with
        // addView.
        View root = inflater.inflate(LayoutIds.layout_single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public JiujiMediumBoldTextView getRoot() {
        return this.first;
    }
}
