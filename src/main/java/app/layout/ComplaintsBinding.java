package app.layout;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** Binding of the chat item's Complaints card. */
public final class ComplaintsBinding implements ViewBinding {
    private final View rootView;

    private ComplaintsBinding(View root) {
        rootView = root;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ComplaintsBinding bind(View rootView) {
        return new ComplaintsBinding(rootView);
    }
}
