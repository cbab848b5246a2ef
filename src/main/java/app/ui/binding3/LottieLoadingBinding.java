/*
 * Inflates and binds a FrameLayout loading view made of a LottieAnimationView and a TextView.
 * inflate creates the layout, attaches it to the parent only when asked and passes the root to
 * bindView. bindView finds the animation first and the text second. No animation or text settings
 * are applied here; callers work on lottieView and textView directly.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import app.IncludeLayoutIds;
import app.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class LottieLoadingBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView textView;

    public LottieLoadingBinding(@NonNull FrameLayout rootFrame, @NonNull LottieAnimationView lottieView, @NonNull TextView textView) {
        this.rootFrame = rootFrame;
        this.lottieView = lottieView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @NonNull
    public static LottieLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the FrameLayout root that bindView casts.
        View view = inflater.inflate(IncludeLayoutIds.lottie_loading, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true.
            parent.addView(view);
        }
        return bindView(view);
    }

    @NonNull
    public static LottieLoadingBinding bindView(@NonNull View rootView) {
        int id = ViewIds.loadingAnimation;
        LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
        if (lottieView != null) {
            id = ViewIds.loadingText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new LottieLoadingBinding((FrameLayout) rootView, lottieView, textView);
            }
        }
        // Names the animation id when the animation is missing, otherwise the text id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
