/*
 * Binds a large form layout under a ConstraintLayout root to 25 typed fields. The form has a title
 * bar, a scrolling section with radio options, a text input, several RecyclerViews for pictures,
 * extras, reasons and goods, and cancel and submit texts. inflate builds the tree from
 * LayoutIds.scrollForm and passes the root to bind. bind resolves every child by id in a fixed
 * order and builds the binding only when all are found. The first missing view ends the search
 * with a NullPointerException that names its id.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ScrollFormBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * topDivider and bottomDivider are typed as plain View, so any view class under their ids
     * passes the lookup; bind checks only that they exist.
     */
    public final View topDivider;

    public final View bottomDivider;

    /**
     * A ConstraintLayout Barrier draws nothing, yet it is required like every other field.
     * Removing it from the layout makes bind throw.
     */
    public final Barrier contentBarrier;

    /**
     * formLayout is a ConstraintLayout of its own inside the root. Lookups search the full subtree
     * below the root's children, so views nested inside it are still found.
     */
    public final ConstraintLayout formLayout;

    public final LinearLayout typeLayout;

    /**
     * optionRadio and optionGroup are resolved separately from the root. The binding itself does
     * not tie the button to that group.
     */
    public final RadioButton optionRadio;

    public final RadioGroup optionGroup;

    /**
     * scrollView is held as NestedScrollView; a view of another class under IdRes.scrollView would
     * fail at the typed assignment in bind.
     */
    public final NestedScrollView scrollView;

    public final LinearLayout pictureLayout;

    /**
     * pictureRecyclerView, extraRecyclerView, reasonRecyclerView and goodsRecyclerView are four
     * separate lists; each needs its own adapter and layout manager set by the caller.
     */
    public final RecyclerView pictureRecyclerView;

    public final ImageView closeImage;

    public final TextView inputLabel;

    /**
     * inputEdit is the one EditText in the form; inputLabel is a separate TextView found under its
     * own id.
     */
    public final EditText inputEdit;

    public final LinearLayout extraLayout;

    public final RadioButton extraRadio;

    public final RecyclerView extraRecyclerView;

    public final TextView reasonText;

    public final RecyclerView reasonRecyclerView;

    public final TextView remarkText;

    /**
     * titleLayout and titleText are looked up independently. A titleText outside titleLayout would
     * still satisfy bind.
     */
    public final RelativeLayout titleLayout;

    public final TextView titleText;

    public final LinearLayout goodsLayout;

    public final RecyclerView goodsRecyclerView;

    public final TextView cancelText;

    public final TextView submitText;

    /**
     * Takes the root plus the 25 children in the order bind passes them and performs no checks.
     * Only instances made by bind carry the guarantee that every field is non-null.
     */
    public ScrollFormBinding(ConstraintLayout rootView, View topDivider, View bottomDivider, Barrier contentBarrier, ConstraintLayout formLayout, LinearLayout typeLayout, RadioButton optionRadio, RadioGroup optionGroup, NestedScrollView scrollView, LinearLayout pictureLayout, RecyclerView pictureRecyclerView, ImageView closeImage, TextView inputLabel, EditText inputEdit, LinearLayout extraLayout, RadioButton extraRadio, RecyclerView extraRecyclerView, TextView reasonText, RecyclerView reasonRecyclerView, TextView remarkText, RelativeLayout titleLayout, TextView titleText, LinearLayout goodsLayout, RecyclerView goodsRecyclerView, TextView cancelText, TextView submitText) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.contentBarrier = contentBarrier;
        this.formLayout = formLayout;
        this.typeLayout = typeLayout;
        this.optionRadio = optionRadio;
        this.optionGroup = optionGroup;
        this.scrollView = scrollView;
        this.pictureLayout = pictureLayout;
        this.pictureRecyclerView = pictureRecyclerView;
        this.closeImage = closeImage;
        this.inputLabel = inputLabel;
        this.inputEdit = inputEdit;
        this.extraLayout = extraLayout;
        this.extraRadio = extraRadio;
        this.extraRecyclerView = extraRecyclerView;
        this.reasonText = reasonText;
        this.reasonRecyclerView = reasonRecyclerView;
        this.remarkText = remarkText;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.goodsLayout = goodsLayout;
        this.goodsRecyclerView = goodsRecyclerView;
        this.cancelText = cancelText;
        this.submitText = submitText;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root that bind received. When inflate was called without attachment, this is
        // the view the caller must add to a hierarchy.
        return rootView;
    }

    /**
     * Resolves the 25 children under rootView with ViewBindings.findChildViewById, which searches
     * the root's descendants and yields null when no view carries the id.
     */
    public static ScrollFormBinding bind(View rootView) {
        // id is overwritten before each lookup. When the labeled block is left, it holds the id of
        // the first lookup that returned null.
        int id;
        missingId:
        {
            // Lookups run top to bottom and stop at the first null, so this order decides which id
            // the error reports. With inputEdit and submitText both absent, the message names
            // inputEdit, and submitText is never looked up.
            id = IdRes.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider != null) {
                id = IdRes.bottomDivider;
                View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                if (bottomDivider != null) {
                    id = IdRes.contentBarrier;
                    // Barrier is a ConstraintLayout helper view, and the same typed lookup applies
                    // to it as to visible views.
                    Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
                    if (contentBarrier != null) {
                        id = IdRes.formLayout;
                        ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
                        if (formLayout != null) {
                            id = IdRes.typeLayout;
                            LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
                            if (typeLayout != null) {
                                id = IdRes.optionRadio;
                                // Each assignment narrows the generic result to the declared type.
                                // A view of the wrong class under this id raises
                                // ClassCastException here rather than the missing-id message.
                                RadioButton optionRadio = ViewBindings.findChildViewById(rootView, id);
                                if (optionRadio != null) {
                                    id = IdRes.optionGroup;
                                    RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
                                    if (optionGroup != null) {
                                        id = IdRes.scrollView;
                                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                        if (scrollView != null) {
                                            id = IdRes.pictureLayout;
                                            LinearLayout pictureLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (pictureLayout != null) {
                                                id = IdRes.pictureRecyclerView;
                                                RecyclerView pictureRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                if (pictureRecyclerView != null) {
                                                    id = IdRes.closeImage;
                                                    ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
                                                    if (closeImage != null) {
                                                        id = IdRes.inputLabel;
                                                        TextView inputLabel = ViewBindings.findChildViewById(rootView, id);
                                                        if (inputLabel != null) {
                                                            id = IdRes.inputEdit;
                                                            // inputEdit is found before the extra, reason,
                                                            // title, goods and button views. A missing EditText
                                                            // therefore hides any later missing ids in the
                                                            // error.
                                                            EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
                                                            if (inputEdit != null) {
                                                                id = IdRes.extraLayout;
                                                                LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (extraLayout != null) {
                                                                    id = IdRes.extraRadio;
                                                                    RadioButton extraRadio = ViewBindings.findChildViewById(rootView, id);
                                                                    if (extraRadio != null) {
                                                                        id = IdRes.extraRecyclerView;
                                                                        RecyclerView extraRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (extraRecyclerView != null) {
                                                                            id = IdRes.reasonText;
                                                                            TextView reasonText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (reasonText != null) {
                                                                                id = IdRes.reasonRecyclerView;
                                                                                RecyclerView reasonRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                                if (reasonRecyclerView != null) {
                                                                                    id = IdRes.remarkText;
                                                                                    TextView remarkText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (remarkText != null) {
                                                                                        id = IdRes.titleLayout;
                                                                                        // titleLayout sits late in the order even though it
                                                                                        // belongs to the title bar; a missing title bar is
                                                                                        // reported only after every form view was found.
                                                                                        RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (titleLayout != null) {
                                                                                            id = IdRes.titleText;
                                                                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (titleText != null) {
                                                                                                id = IdRes.goodsLayout;
                                                                                                LinearLayout goodsLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (goodsLayout != null) {
                                                                                                    id = IdRes.goodsRecyclerView;
                                                                                                    RecyclerView goodsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (goodsRecyclerView != null) {
                                                                                                        id = IdRes.cancelText;
                                                                                                        TextView cancelText = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (cancelText != null) {
                                                                                                            // The final lookup; success here means all 25
                                                                                                            // children are present.
                                                                                                            id = IdRes.submitText;
                                                                                                            TextView submitText = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (submitText != null) {
                                                                                                                // The cast throws ClassCastException if the root is
                                                                                                                // not a ConstraintLayout, even after every child was
                                                                                                                // found.
                                                                                                                return new ScrollFormBinding((ConstraintLayout) rootView, topDivider, bottomDivider, contentBarrier, formLayout, typeLayout, optionRadio, optionGroup, scrollView, pictureLayout, pictureRecyclerView, closeImage, inputLabel, inputEdit, extraLayout, extraRadio, extraRecyclerView, reasonText, reasonRecyclerView, remarkText, titleLayout, titleText, goodsLayout, goodsRecyclerView, cancelText, submitText);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Only the outermost test breaks explicitly. Any inner null falls past its closing
                // braces and reaches the same throw, with id already set by its lookup.
                break missingId;
            }
        }
        // getResourceName gives the name in package:type/entry form. An id unknown to the
        // resources would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachment false lets the inflater build layout params from parent
        // while still returning the new root, so bind gets the right view.
        View root = inflater.inflate(LayoutIds.scrollForm, parent, false);
        if (attachToParent) {
            // Attachment is done by hand after inflating.
            parent.addView(root);
        }
        return bind(root);
    }
}
