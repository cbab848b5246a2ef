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

/**
 * Holds twenty-five required child views plus the root. If any one is absent with its expected ID,
 * bind throws, so a returned binding has no null field.
 */
public final class ScrollFormBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Both dividers are typed as plain View, so a view of any class with this ID satisfies the
     * lookup.
     */
    public final View topDivider;

    public final View bottomDivider;

    /**
     * The Barrier is looked up like any other view, so the layout must keep it under this ID or
     * bind fails.
     */
    public final Barrier contentBarrier;

    /**
     * This nested ConstraintLayout is a separate view from rootView; the two are not
     * interchangeable.
     */
    public final ConstraintLayout formLayout;

    public final LinearLayout typeLayout;

    public final RadioButton optionRadio;

    public final RadioGroup optionGroup;

    public final NestedScrollView scrollView;

    public final LinearLayout pictureLayout;

    public final RecyclerView pictureRecyclerView;

    public final ImageView closeImage;

    public final TextView inputLabel;

    public final EditText inputEdit;

    public final LinearLayout extraLayout;

    public final RadioButton extraRadio;

    public final RecyclerView extraRecyclerView;

    public final TextView reasonText;

    public final RecyclerView reasonRecyclerView;

    public final TextView remarkText;

    public final RelativeLayout titleLayout;

    public final TextView titleText;

    public final LinearLayout goodsLayout;

    public final RecyclerView goodsRecyclerView;

    public final TextView cancelText;

    public final TextView submitText;

    /**
     * Arguments are positional, and many share a type: six TextViews, four RecyclerViews, four
     * LinearLayouts, two RadioButtons and two plain Views. Reordering any same-typed pair compiles
     * silently but binds the wrong views. The order must match the call in bind.
     */
    public ScrollFormBinding(ConstraintLayout rootView, View View, View View2, Barrier barrier, ConstraintLayout ConstraintLayout, LinearLayout LinearLayout, RadioButton radioButton, RadioGroup radioGroup, NestedScrollView NestedScrollView, LinearLayout LinearLayout2, RecyclerView RecyclerView, ImageView imageView, TextView TextView, EditText editText, LinearLayout LinearLayout3, RadioButton RadioButton, RecyclerView RecyclerView2, TextView TextView2, RecyclerView RecyclerView3, TextView TextView3, RelativeLayout RelativeLayout, TextView TextView4, LinearLayout LinearLayout4, RecyclerView RecyclerView4, TextView TextView5, TextView TextView6) {
        this.rootView = rootView;
        this.topDivider = View;
        this.bottomDivider = View2;
        this.contentBarrier = barrier;
        this.formLayout = ConstraintLayout;
        this.typeLayout = LinearLayout;
        this.optionRadio = radioButton;
        this.optionGroup = radioGroup;
        this.scrollView = NestedScrollView;
        this.pictureLayout = LinearLayout2;
        this.pictureRecyclerView = RecyclerView;
        this.closeImage = imageView;
        this.inputLabel = TextView;
        this.inputEdit = editText;
        this.extraLayout = LinearLayout3;
        this.extraRadio = RadioButton;
        this.extraRecyclerView = RecyclerView2;
        this.reasonText = TextView2;
        this.reasonRecyclerView = RecyclerView3;
        this.remarkText = TextView3;
        this.titleLayout = RelativeLayout;
        this.titleText = TextView4;
        this.goodsLayout = LinearLayout4;
        this.goodsRecyclerView = RecyclerView4;
        this.cancelText = TextView5;
        this.submitText = TextView6;
    }

    /**
     * Returns the same view that was passed to bind, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ScrollFormBinding bind(View rootView) {
        int id;
        // Each lookup first stores its ID in id, and the chain stops at the first view not found.
        // The exception therefore names the earliest missing view in this order, not every missing
        // one.
        missingId:
        {
            id = IdRes.topDivider;
            // Only this first check has an explicit break. Every deeper null check falls through
            // the closing braces and out of the block instead. Both paths reach the throw with id
            // still holding the failed lookup. For example, if extraRadio and submitText are both
            // absent, only extraRadio is reported.
            View View = ViewBindings.findChildViewById(rootView, id);
            if (View != null) {
                id = IdRes.bottomDivider;
                View View2 = ViewBindings.findChildViewById(rootView, id);
                if (View2 != null) {
                    id = IdRes.contentBarrier;
                    // The generic lookup is cast to the declared local type. A view of another
                    // class under this ID fails with ClassCastException rather than the
                    // missing-view message.
                    Barrier barrier = ViewBindings.findChildViewById(rootView, id);
                    if (barrier != null) {
                        id = IdRes.formLayout;
                        ConstraintLayout ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
                        if (ConstraintLayout != null) {
                            id = IdRes.typeLayout;
                            LinearLayout LinearLayout = ViewBindings.findChildViewById(rootView, id);
                            if (LinearLayout != null) {
                                id = IdRes.optionRadio;
                                RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
                                if (radioButton != null) {
                                    id = IdRes.optionGroup;
                                    RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
                                    if (radioGroup != null) {
                                        id = IdRes.scrollView;
                                        NestedScrollView NestedScrollView = ViewBindings.findChildViewById(rootView, id);
                                        if (NestedScrollView != null) {
                                            id = IdRes.pictureLayout;
                                            LinearLayout LinearLayout2 = ViewBindings.findChildViewById(rootView, id);
                                            if (LinearLayout2 != null) {
                                                id = IdRes.pictureRecyclerView;
                                                RecyclerView RecyclerView = ViewBindings.findChildViewById(rootView, id);
                                                if (RecyclerView != null) {
                                                    id = IdRes.closeImage;
                                                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                                                    if (imageView != null) {
                                                        id = IdRes.inputLabel;
                                                        TextView TextView = ViewBindings.findChildViewById(rootView, id);
                                                        if (TextView != null) {
                                                            id = IdRes.inputEdit;
                                                            EditText editText = ViewBindings.findChildViewById(rootView, id);
                                                            if (editText != null) {
                                                                id = IdRes.extraLayout;
                                                                LinearLayout LinearLayout3 = ViewBindings.findChildViewById(rootView, id);
                                                                if (LinearLayout3 != null) {
                                                                    id = IdRes.extraRadio;
                                                                    RadioButton RadioButton = ViewBindings.findChildViewById(rootView, id);
                                                                    if (RadioButton != null) {
                                                                        id = IdRes.extraRecyclerView;
                                                                        RecyclerView RecyclerView2 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (RecyclerView2 != null) {
                                                                            id = IdRes.reasonText;
                                                                            TextView TextView2 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (TextView2 != null) {
                                                                                id = IdRes.reasonRecyclerView;
                                                                                RecyclerView RecyclerView3 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (RecyclerView3 != null) {
                                                                                    id = IdRes.remarkText;
                                                                                    TextView TextView3 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (TextView3 != null) {
                                                                                        id = IdRes.titleLayout;
                                                                                        RelativeLayout RelativeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (RelativeLayout != null) {
                                                                                            id = IdRes.titleText;
                                                                                            TextView TextView4 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (TextView4 != null) {
                                                                                                id = IdRes.goodsLayout;
                                                                                                LinearLayout LinearLayout4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (LinearLayout4 != null) {
                                                                                                    id = IdRes.goodsRecyclerView;
                                                                                                    RecyclerView RecyclerView4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (RecyclerView4 != null) {
                                                                                                        id = IdRes.cancelText;
                                                                                                        TextView TextView5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (TextView5 != null) {
                                                                                                            id = IdRes.submitText;
                                                                                                            TextView TextView6 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (TextView6 != null) {
                                                                                                                // The cast throws ClassCastException if the root
                                                                                                                // view is not a ConstraintLayout. All twenty-five
                                                                                                                // views are known to be non-null at this point.
                                                                                                                return new ScrollFormBinding((ConstraintLayout) rootView, View, View2, barrier, ConstraintLayout, LinearLayout, radioButton, radioGroup, NestedScrollView, LinearLayout2, RecyclerView, imageView, TextView, editText, LinearLayout3, RadioButton, RecyclerView2, TextView2, RecyclerView3, TextView3, RelativeLayout, TextView4, LinearLayout4, RecyclerView4, TextView5, TextView6);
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
                break missingId;
            }
        }
        // The numeric ID is turned into its resource name so the message shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it. Attaching
        // happens below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.scrollForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
