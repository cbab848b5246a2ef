/*
 * Binds a layout whose root view is itself a RoundButton; bind casts the given view and stores it
 * in both fields.
 */
package app.databinding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class RoundButtonBinding implements ViewBinding {
    public final RoundButton root;

    public final RoundButton secondButton;

    public RoundButtonBinding(RoundButton root,
                              RoundButton secondButton) {
        this.root = root;
        this.secondButton = secondButton;
    }

    @Override
    public RoundButton getRoot() {
        return root;
    }

    public static RoundButtonBinding bind(View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        // The layout's root view is the button itself, so both fields refer to it.
        RoundButton secondButton = (RoundButton) rootView;
        return new RoundButtonBinding(secondButton, secondButton);
    }
}
