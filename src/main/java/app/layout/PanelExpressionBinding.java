package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsFuncView;
import com.ch999.im.imui.kulakeyboard.widget.EmoticonsToolBarView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** Binding of layout/panel_expression.xml. */
public final class PanelExpressionBinding implements ViewBinding {
    private final View rootView;
    public final EmoticonsFuncView funcView;
    public final EmoticonsToolBarView toolBarView;

    private PanelExpressionBinding(View root) {
        rootView = root;
        funcView = root.findViewById(R.id.funcView);
        toolBarView = root.findViewById(R.id.toolBarView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PanelExpressionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.panel_expression, parent, false);
        if (attachToParent) parent.addView(root);
        return new PanelExpressionBinding(root);
    }
}
