package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cf.LayoutIds;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

/**
 * Binding for a layout whose root is the single text view. It is built without any child lookup.
 */
public final class SingleTextPairBinding implements ViewBinding {
    @NonNull
    public final JiujiMediumBoldTextView first;
    @NonNull
    public final JiujiMediumBoldTextView second;
    public SingleTextPairBinding(@NonNull JiujiMediumBoldTextView jiujiMediumBoldTextView, @NonNull JiujiMediumBoldTextView jiujiMediumBoldTextView2) {
        this.first = jiujiMediumBoldTextView;
        // Both parameters may be the same object, and bind always passes one view twice.
        this.second = jiujiMediumBoldTextView2;
    }

    @NonNull
    public static SingleTextPairBinding bind(@NonNull View view) {
        // Checked despite the annotation, so a null view fails with a message naming rootView.
        if (view != null) {
            // Throws ClassCastException if the layout root is not this text view type.
            JiujiMediumBoldTextView jiujiMediumBoldTextView = (JiujiMediumBoldTextView) view;
            // first and second end up as one view, so writes through either field land on the same
            // widget.
            return new SingleTextPairBinding(jiujiMediumBoldTextView, jiujiMediumBoldTextView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static SingleTextPairBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_single_text, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public JiujiMediumBoldTextView getRoot() {
        return this.first;
    }
}
