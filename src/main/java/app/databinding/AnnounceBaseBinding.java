/*
 * Abstract data-binding base that holds one AppCompatTextView and a public announce slot.
 * Subclasses do the binding work; this class only keeps what the constructor receives.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.CustomAnnounce;

public abstract class AnnounceBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView textView;

    public CustomAnnounce.CustomXXX.Announce mAnnounce;

    public AnnounceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView textView) {
        // The first three arguments go straight to ViewDataBinding. The caller must already have
        // resolved the text view before calling this.
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
