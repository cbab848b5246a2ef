/*
 * Abstract data-binding base holding a ConstraintLayout, a RoundButton and two AppCompatTextViews,
 * plus a public notice slot. Subclasses supply the views and bind them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.CustomAnnounce;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public abstract class NoticeBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final RoundButton button;
    @NonNull
    public final AppCompatTextView firstTextView;
    @NonNull
    public final AppCompatTextView secondTextView;

    /**
     * A mutable slot that lives beside the final view fields. This class itself neither reads nor
     * writes it.
     */
    public CustomAnnounce.CustomXXX.Announce.Notice mNotice;

    /**
     * The views arrive in the order layout, button, first text, second text. They are stored
     * unchecked in final fields.
     */
    public NoticeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout layout, RoundButton button, AppCompatTextView firstText,
            AppCompatTextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.button = button;
        this.firstTextView = firstText;
        this.secondTextView = secondText;
    }
}
