package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** Binding of layout/panel_words.xml. */
public final class PanelWordsBinding implements ViewBinding {
    private final View rootView;

    private PanelWordsBinding(View root) {
        rootView = root;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PanelWordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.panel_words, parent, false);
        if (attachToParent) parent.addView(root);
        return new PanelWordsBinding(root);
    }
}
