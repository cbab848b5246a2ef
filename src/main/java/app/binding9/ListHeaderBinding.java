/*
 * Binds an already inflated header view whose root is a ConstraintLayout holding an image, a
 * RecyclerView, a bold title and four text views. Callers inflate the layout themselves and pass
 * its root to bind. bind resolves the seven children one at a time and stops at the first one
 * missing, so each later lookup runs only when all earlier ones succeeded.
 */
package app.binding9;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import app.sales.assistant.ResourceIds;

public final class ListHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final RecyclerView recyclerView;
    public final JiujiMediumBoldTextView titleText;
    /**
     * The four text fields are found by their own ids, firstText through fourthText, in that
     * order.
     */
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final AppCompatTextView fourthText;

    public ListHeaderBinding(
            ConstraintLayout root,
            ImageView image,
            RecyclerView recyclerView,
            JiujiMediumBoldTextView titleText,
            AppCompatTextView firstText,
            AppCompatTextView secondText,
            AppCompatTextView thirdText,
            AppCompatTextView fourthText
    ) {
        this.root = root;
        this.image = image;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ListHeaderBinding bind(View rootView) {
        // id always names the lookup in progress. When any check fails, the nested ifs fall
        // straight through to the throw. So if firstText is found but secondText is not, id is
        // left as ResourceIds.secondText, and that is the name reported.
        int id = ResourceIds.headerImage;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ResourceIds.headerRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ResourceIds.headerTitle;
                JiujiMediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ResourceIds.firstText;
                    AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                        id = ResourceIds.secondText;
                        AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            id = ResourceIds.thirdText;
                            AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
                            if (thirdText != null) {
                                id = ResourceIds.fourthText;
                                AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
                                if (fourthText != null) {
                                    return new ListHeaderBinding((ConstraintLayout) rootView, image, recyclerView, titleText, firstText, secondText, thirdText, fourthText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the exception text
        // names the missing view's id rather than a bare integer.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
