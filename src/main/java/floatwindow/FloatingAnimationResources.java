package floatwindow;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class FloatingAnimationResources {
    public static final int animationDuration = R.anim.animation_duration;
}
