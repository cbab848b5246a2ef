/*
 * Binds a layout that consists of a single bold text view. bind casts the root view and keeps it
 * as both first and second, so either field and getRoot reach the same object.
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

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final JiujiMediumBoldTextView first;
    @NonNull
    public final JiujiMediumBoldTextView second;
    public TextPairBinding(@NonNull JiujiMediumBoldTextView first, @NonNull JiujiMediumBoldTextView second) {
        this.first = first;
        this.second = second;
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View view) {
        // A null input throws NullPointerException with the message rootView instead of reaching
        // the cast.
        if (view != null) {
            JiujiMediumBoldTextView second = (JiujiMediumBoldTextView) view;
            return new TextPairBinding(second, second);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the text view itself for bind. addView
        // then attaches it, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.layout_text_pair, parent, false);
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
