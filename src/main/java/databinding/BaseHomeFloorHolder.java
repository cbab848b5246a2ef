package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** Binding of the chat input with the AI search layout: the chat input's views under one more root. */
public final class BaseHomeFloorHolder implements ViewBinding {
    private final LinearLayout rootView;

    private BaseHomeFloorHolder(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BaseHomeFloorHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_input_ai_search, parent, false);
        if (attachToParent) parent.addView(root);
        return new BaseHomeFloorHolder((LinearLayout) root);
    }
}
