/*
 * Holds the views of the main_detail layout after checking that each required one exists. inflate
 * creates the layout and can add it to a parent, then hands the view to bind. bind looks up 32
 * required children in a fixed order and stops at the first absent one with an exception naming
 * its ID. Only when all of them are present does it build the binding, after which it makes one
 * more, optional lookup for orderInfoHint. Callers reach each view through the public fields, and
 * getRoot returns the LinearLayout that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;

import app.LayoutIds;
import app.ViewIds;

/**
 * Instances normally come from bind, which ensures every final view field is non-null; the
 * constructor itself checks nothing.
 */
public final class MainDetailBinding implements ViewBinding {
    /**
     * The same view object that was passed to bind, cast to LinearLayout.
     */
    public final LinearLayout root;

    public final Button submitButton;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout bodyLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    /**
     * The three EditText fields are the only input views here; the binding only holds them and
     * never reads or watches their text.
     */
    public final EditText firstInput;

    public final EditText secondInput;

    public final EditText thirdInput;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    public final TextView fifthLabel;

    public final TextView sixthLabel;

    public final TextView seventhLabel;

    public final TextView eighthLabel;

    public final TextView ninthLabel;

    public final TextView tenthLabel;

    public final TextView eleventhLabel;

    public final TextView twelfthLabel;

    public final TextView thirteenthLabel;

    public final RecyclerView recyclerView;

    public final RoundButton actionButton;

    public final ScrollView scrollView;

    /**
     * bind casts the view found under tool_bar to this custom toolbar type, so a view of another
     * type under that ID fails with ClassCastException.
     */
    public final CustomToolBar toolBar;

    public final TextView detailLabelA;

    public final TextView detailLabelB;

    public final TextView detailLabelC;

    public final TextView detailLabelD;

    public final TextView detailLabelE;

    public final TextView detailLabelF;

    /** The linked order's "enter the order number" hint; optional, looked up after the others. */
    public TextView orderInfoHint;

    /**
     * Stores each argument unchanged, including nulls if a caller passes them. Many parameters
     * share a type, thirteen TextViews in a row and six more later, so swapping two of them still
     * compiles and silently binds the wrong views; the call in bind must keep this exact order.
     * orderInfoHint is not a parameter and stays null until bind sets it.
     */
    public MainDetailBinding(LinearLayout root, Button submitButton, ConstraintLayout headerLayout,
                             ConstraintLayout bodyLayout, ImageView firstImage, ImageView secondImage,
                             ImageView thirdImage, EditText firstInput, EditText secondInput, EditText thirdInput, TextView firstLabel,
                             TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel,
                             TextView seventhLabel, TextView eighthLabel, TextView ninthLabel, TextView tenthLabel, TextView eleventhLabel,
                             TextView twelfthLabel, TextView thirteenthLabel, RecyclerView recyclerView, RoundButton actionButton,
                             ScrollView scrollView, CustomToolBar toolBar, TextView detailLabelA, TextView detailLabelB,
                             TextView detailLabelC, TextView detailLabelD, TextView detailLabelE, TextView detailLabelF) {
        this.root = root;
        this.submitButton = submitButton;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.thirteenthLabel = thirteenthLabel;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.toolBar = toolBar;
        this.detailLabelA = detailLabelA;
        this.detailLabelB = detailLabelB;
        this.detailLabelC = detailLabelC;
        this.detailLabelD = detailLabelD;
        this.detailLabelE = detailLabelE;
        this.detailLabelF = detailLabelF;
    }

    /**
     * Uses no parent and does not attach, so the root is inflated without parent layout params;
     * the caller adds it to a container if needed.
     */
    public static MainDetailBinding inflate(LayoutInflater inflater) {
        return MainDetailBinding.inflate(inflater, null, false);
    }

    /**
     * Passing parent while not attaching lets the inflater build layout params that suit that
     * parent's type.
     */
    public static MainDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. The view is added only when attachToParent is true, which
        // requires a non-null parent.
        View view = inflater.inflate(LayoutIds.main_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // If bind throws after attachToParent was true, the view has already been added and stays
        // in parent.
        return bind(view);
    }

    /**
     * Returns a complete binding or throws; it never returns null or a binding with a required
     * field missing. For example, with tool_bar absent, checks one through 25 pass, id is set to
     * tool_bar, the lookup returns null and control falls through to the throw, so detail_label_a
     * to detail_label_f are never looked up.
     */
    public static MainDetailBinding bind(View view) {
        // id always holds the ID of the lookup just made. The error path below reads it to name the
        // missing view.
        int id = ViewIds.submit_button;
        // findChildViewById returns null when nothing under view has the ID; a match of another
        // type makes this cast throw ClassCastException instead of reaching the message below.
        Button submitButton = (Button) ViewBindings.findChildViewById(view, id);
        if (submitButton != null) {
            id = ViewIds.header_layout;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (headerLayout != null) {
                id = ViewIds.body_layout;
                ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (bodyLayout != null) {
                    // The nesting continues one level per view in the same order as the
                    // constructor's parameters, so when several views are missing the earliest in
                    // this order is the one named.
                    id = ViewIds.first_image;
                    ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (firstImage != null) {
                    id = ViewIds.second_image;
                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (secondImage != null) {
                    id = ViewIds.third_image;
                    ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (thirdImage != null) {
                    id = ViewIds.first_input;
                    EditText firstInput = (EditText) ViewBindings.findChildViewById(view, id);
                    if (firstInput != null) {
                    id = ViewIds.second_input;
                    EditText secondInput = (EditText) ViewBindings.findChildViewById(view, id);
                    if (secondInput != null) {
                    id = ViewIds.third_input;
                    EditText thirdInput = (EditText) ViewBindings.findChildViewById(view, id);
                    if (thirdInput != null) {
                    id = ViewIds.first_label;
                    TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (firstLabel != null) {
                    id = ViewIds.second_label;
                    TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (secondLabel != null) {
                    id = ViewIds.third_label;
                    TextView thirdLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (thirdLabel != null) {
                    id = ViewIds.fourth_label;
                    TextView fourthLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (fourthLabel != null) {
                    id = ViewIds.fifth_label;
                    TextView fifthLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (fifthLabel != null) {
                    id = ViewIds.sixth_label;
                    TextView sixthLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (sixthLabel != null) {
                    id = ViewIds.seventh_label;
                    TextView seventhLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (seventhLabel != null) {
                    id = ViewIds.eighth_label;
                    TextView eighthLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (eighthLabel != null) {
                    id = ViewIds.ninth_label;
                    TextView ninthLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (ninthLabel != null) {
                    id = ViewIds.tenth_label;
                    TextView tenthLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tenthLabel != null) {
                    id = ViewIds.eleventh_label;
                    TextView eleventhLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (eleventhLabel != null) {
                    id = ViewIds.twelfth_label;
                    TextView twelfthLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (twelfthLabel != null) {
                    id = ViewIds.thirteenth_label;
                    TextView thirteenthLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (thirteenthLabel != null) {
                    id = ViewIds.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                    id = ViewIds.action_button;
                    RoundButton actionButton = (RoundButton) ViewBindings.findChildViewById(view, id);
                    if (actionButton != null) {
                    id = ViewIds.scroll_view;
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                    if (scrollView != null) {
                    id = ViewIds.tool_bar;
                    CustomToolBar toolBar = (CustomToolBar) ViewBindings.findChildViewById(view, id);
                    if (toolBar != null) {
                    id = ViewIds.detail_label_a;
                    TextView detailLabelA = (TextView) ViewBindings.findChildViewById(view, id);
                    if (detailLabelA != null) {
                    id = ViewIds.detail_label_b;
                    TextView detailLabelB = (TextView) ViewBindings.findChildViewById(view, id);
                    if (detailLabelB != null) {
                    id = ViewIds.detail_label_c;
                    TextView detailLabelC = (TextView) ViewBindings.findChildViewById(view, id);
                    if (detailLabelC != null) {
                    id = ViewIds.detail_label_d;
                    TextView detailLabelD = (TextView) ViewBindings.findChildViewById(view, id);
                    if (detailLabelD != null) {
                    id = ViewIds.detail_label_e;
                    TextView detailLabelE = (TextView) ViewBindings.findChildViewById(view, id);
                    if (detailLabelE != null) {
                    id = ViewIds.detail_label_f;
                    TextView detailLabelF = (TextView) ViewBindings.findChildViewById(view, id);
                    // Reached only when all 32 required lookups have returned a view.
                    if (detailLabelF != null) {
                        // The root is cast to LinearLayout; if the layout's root has another type,
                        // this throws ClassCastException even though every child was found.
                        MainDetailBinding binding = new MainDetailBinding((LinearLayout) view, submitButton, headerLayout, bodyLayout, firstImage,
                                secondImage, thirdImage, firstInput, secondInput, thirdInput, firstLabel, secondLabel, thirdLabel, fourthLabel,
                                fifthLabel, sixthLabel, seventhLabel, eighthLabel, ninthLabel, tenthLabel, eleventhLabel, twelfthLabel, thirteenthLabel,
                                recyclerView, actionButton, scrollView, toolBar, detailLabelA, detailLabelB, detailLabelC, detailLabelD,
                                detailLabelE, detailLabelF);
                        // Looked up with an ID from a different R class and with no null check: if
                        // no child has it, the field stays null and bind still succeeds, so code
                        // using orderInfoHint must check for null. Because this runs after
                        // construction, a binding built directly through the constructor never
                        // gets it.
                        binding.orderInfoHint = ViewBindings.findChildViewById(view, com.ch999.soldalin.R.id.order_info_hint);
                        return binding;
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
                    }
                    }
                    }
                    }
                    }
                }
            }
        }
        // Reached only after a failed check; getResourceName turns the numeric ID into its
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        // Throwing instead of returning null means callers get either a complete binding or none
        // at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root stored at construction, which for bind's result is the view that was passed
     * in.
     */
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
