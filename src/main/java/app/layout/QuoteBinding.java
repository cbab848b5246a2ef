package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/im_msg_quote.xml. */
public final class QuoteBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvQuoteUser;
    public final TextView tvQuote;
    public final LinearLayout layoutQuote;
    public final TextView tvContent;

    private QuoteBinding(LinearLayout root, TextView tvQuoteUser, TextView tvQuote, LinearLayout layoutQuote, TextView tvContent) {
        this.root = root;
        this.tvQuoteUser = tvQuoteUser;
        this.tvQuote = tvQuote;
        this.layoutQuote = layoutQuote;
        this.tvContent = tvContent;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static QuoteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_msg_quote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QuoteBinding bind(View rootView) {
        int id;
        id = R.id.tvQuoteUser;
        TextView tvQuoteUser = ViewBindings.findChildViewById(rootView, id);
        if (tvQuoteUser == null) return missing(rootView, id);
        id = R.id.tvQuote;
        TextView tvQuote = ViewBindings.findChildViewById(rootView, id);
        if (tvQuote == null) return missing(rootView, id);
        id = R.id.layoutQuote;
        LinearLayout layoutQuote = ViewBindings.findChildViewById(rootView, id);
        if (layoutQuote == null) return missing(rootView, id);
        id = R.id.tvContent;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) return missing(rootView, id);
        return new QuoteBinding((LinearLayout) rootView, tvQuoteUser, tvQuote, layoutQuote, tvContent);
    }

    private static QuoteBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
