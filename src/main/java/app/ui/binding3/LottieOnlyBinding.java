/*
 * Inflates or binds a FrameLayout whose one tracked child is a LottieAnimationView. The
 * one-argument inflate calls the three-argument form with no parent and no attach. That form
 * inflates the layout, adds it to the parent on request and returns bindView's result. bindView
 * needs only the animation view and throws, naming its id, when it is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import app.IncludeLayoutIds;
import app.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class LottieOnlyBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final LottieAnimationView lottieView;

    public LottieOnlyBinding(@NonNull FrameLayout rootFrame, @NonNull LottieAnimationView lottieView) {
        this.rootFrame = rootFrame;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @NonNull
    public static LottieOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LottieOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the FrameLayout root, never the parent.
        View view = inflater.inflate(IncludeLayoutIds.lottie_only, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bindView(view);
    }

    @NonNull
    public static LottieOnlyBinding bindView(@NonNull View rootView) {
        int id = ViewIds.lottieView;
        LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
        if (lottieView != null) {
            // The root is cast directly, so it must itself be a FrameLayout.
            return new LottieOnlyBinding((FrameLayout) rootView, lottieView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
