package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.R;

/** The home search's serial-number search entry (header_bar): one text. */
public final class HeaderBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView textView;

    private HeaderBarBinding(LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HeaderBarBinding bind(View rootView) {
        TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
        if (textView == null) {
            throw new NullPointerException("Missing required view in header_bar");
        }
        return new HeaderBarBinding((LinearLayout) rootView, textView);
    }
}
