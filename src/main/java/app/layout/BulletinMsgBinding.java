package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/im_msg_bulletin.xml. */
public final class BulletinMsgBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvContent;

    private BulletinMsgBinding(LinearLayout root, TextView tvContent) {
        this.root = root;
        this.tvContent = tvContent;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static BulletinMsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_msg_bulletin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BulletinMsgBinding bind(View rootView) {
        int id;
        id = R.id.tvContent;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) return missing(rootView, id);
        return new BulletinMsgBinding((LinearLayout) rootView, tvContent);
    }

    private static BulletinMsgBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
