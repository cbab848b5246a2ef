package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/drop_down.xml: SearchView's list of suggested words. */
public final class DropDownBinding implements ViewBinding {
    public final FrameLayout root;

    public final FrameLayout associatedContainer;
    public final RecyclerView associatedList;

    private DropDownBinding(FrameLayout rootView,
            FrameLayout associatedContainer,
            RecyclerView associatedList) {
        this.root = rootView;
        this.associatedContainer = associatedContainer;
        this.associatedList = associatedList;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static DropDownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DropDownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drop_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DropDownBinding bind(View rootView) {
        int id;
        id = R.id.associatedContainer;
        FrameLayout associatedContainer = ViewBindings.findChildViewById(rootView, id);
        if (associatedContainer == null) return missing(rootView, id);
        id = R.id.associatedList;
        RecyclerView associatedList = ViewBindings.findChildViewById(rootView, id);
        if (associatedList == null) return missing(rootView, id);
        return new DropDownBinding((FrameLayout) rootView, associatedContainer, associatedList);
    }

    private static DropDownBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
