/*
 * Wraps the singleText layout, whose root is one JiujiMediumBoldTextView, exposing it as the
 * binding root and under a second field name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import res.LayoutIds;

public final class SingleTextBinding implements ViewBinding {
    @NonNull public final JiujiMediumBoldTextView rootText;

    @NonNull public final JiujiMediumBoldTextView aliasText;

    public SingleTextBinding(@NonNull JiujiMediumBoldTextView rootText, @NonNull JiujiMediumBoldTextView aliasText) {
        this.rootText=rootText;
        this.aliasText=aliasText;
    }

    @Override
    @NonNull
    public JiujiMediumBoldTextView getRoot() {
        return rootText;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added only when attachToParent is true, so a null
        // parent is allowed only when that flag is false.
        View view=inflater.inflate(LayoutIds.singleText, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View root) {
        if (root == null) throw new NullPointerException("rootView");
        JiujiMediumBoldTextView aliasText=(JiujiMediumBoldTextView)root;
        // The cast throws ClassCastException if root is not a JiujiMediumBoldTextView; both
        // arguments are the same cast root, so rootText and aliasText always match.
        return new SingleTextBinding(aliasText, aliasText);
    }
}
