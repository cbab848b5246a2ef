package app.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The info row of AvatarCardBinding: its root only, since no binder reads a view inside it. */
public final class HomeDataCache implements ViewBinding {
    @NonNull
    private final View rootView;

    private HomeDataCache(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeDataCache bind(@NonNull View rootView) {
        return new HomeDataCache(rootView);
    }
}
