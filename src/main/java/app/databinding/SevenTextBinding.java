/*
 * Binds a row layout with a LinearLayout root and six text views, one of them a
 * JiujiMediumBoldTextView. bind looks up the six children one after another and builds an
 * immutable holder only when all of them exist. inflate creates the row detached, adds it to
 * parent on request and then calls bind, so both entry points share the same check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cf.LayoutIds;
import cf.ViewIds;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class SevenTextBinding implements ViewBinding {
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView sixthText;
    @NonNull
    public final JiujiMediumBoldTextView thirdView;
    /**
     * Stores references only; the constructor does not verify that the views belong to root.
     */
    public SevenTextBinding(@NonNull LinearLayout root, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull JiujiMediumBoldTextView thirdView, @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdView = thirdView;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @NonNull
    public static SevenTextBinding bind(@NonNull View view) {
        // Each successful lookup nests the next, and id is overwritten first, so the exception
        // below reports the first missing view; with only the fourth text absent, it names
        // ViewIds.itemFourthText.
        int id = ViewIds.itemFirstText;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = ViewIds.itemSecondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                // The bold third view is located by ViewIds.valueText.
                id = ViewIds.valueText;
                JiujiMediumBoldTextView thirdView = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(view, id);
                if (thirdView != null) {
                    id = ViewIds.itemFourthText;
                    TextView fourthText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (fourthText != null) {
                        id = ViewIds.itemFifthText;
                        TextView fifthText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (fifthText != null) {
                            id = ViewIds.itemSixthText;
                            TextView sixthText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (sixthText != null) {
                                // The argument order must match the constructor's: five arguments
                                // are plain TextViews, and swapping them would not be caught at
                                // compile time.
                                return new SevenTextBinding((LinearLayout) view, firstText, secondText, thirdView, fourthText, fifthText, sixthText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the saved integer ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SevenTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the layout root. A true attachToParent with a null parent
        // throws.
        View root = inflater.inflate(LayoutIds.item_seven_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed to bind, which for an inflated row is the layout's root.
        return this.root;
    }
}
