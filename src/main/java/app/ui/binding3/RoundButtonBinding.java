/*
 * Inflates or binds a layout whose root is itself a RoundButton. bindView checks for null, casts
 * the root and passes that one button as both rootButton and button. The two fields are therefore
 * the same object, and no child lookup takes place.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.soldalin.base.vew.widget.RoundButton;

import app.IncludeLayoutIds;

public final class RoundButtonBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RoundButton rootButton;

    @NonNull
    public final RoundButton button;

    public RoundButtonBinding(@NonNull RoundButton rootButton, @NonNull RoundButton button) {
        this.rootButton = rootButton;
        this.button = button;
    }

    @Override
    @NonNull
    public RoundButton getRoot() {
        return rootButton;
    }

    @NonNull
    public static RoundButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the button rather than the parent.
        View view = inflater.inflate(IncludeLayoutIds.round_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bindView(view);
    }

    @NonNull
    public static RoundButtonBinding bindView(@NonNull View rootView) {
        // A null root fails here with a NullPointerException naming rootView, before the cast is
        // attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails with ClassCastException.
        RoundButton button = (RoundButton) rootView;
        return new RoundButtonBinding(button, button);
    }
}
