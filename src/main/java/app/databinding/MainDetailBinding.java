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
 * Binding for main_detail: the LinearLayout root plus 32 child views, all required. bind() returns
 * an instance only after finding every one, so none of its fields is null.
 */
public final class MainDetailBinding implements ViewBinding {
    /**
     * The root is not looked up by ID; it is the view handed to bind().
     */
    public final LinearLayout root;

    public final Button submitButton;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout bodyLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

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
     * Parameters are positional and 19 of them are TextViews, so swapping two still compiles but
     * wires the wrong views. Their order must match the assignments below and the call in bind().
     */
    public MainDetailBinding(LinearLayout linearLayout, Button button, ConstraintLayout constraintLayout,
                             ConstraintLayout constraintLayout2, ImageView imageView, ImageView imageView2,
                             ImageView imageView3, EditText editText, EditText editText2, EditText editText3, TextView textView,
                             TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6,
                             TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11,
                             TextView textView12, TextView textView13, RecyclerView recyclerView, RoundButton roundButton,
                             ScrollView scrollView, CustomToolBar customToolBar, TextView textView14, TextView textView15,
                             TextView textView16, TextView textView17, TextView textView18, TextView textView19) {
        this.root = linearLayout;
        this.submitButton = button;
        this.headerLayout = constraintLayout;
        this.bodyLayout = constraintLayout2;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.thirdImage = imageView3;
        this.firstInput = editText;
        this.secondInput = editText2;
        this.thirdInput = editText3;
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.thirdLabel = textView3;
        this.fourthLabel = textView4;
        this.fifthLabel = textView5;
        this.sixthLabel = textView6;
        this.seventhLabel = textView7;
        this.eighthLabel = textView8;
        this.ninthLabel = textView9;
        this.tenthLabel = textView10;
        this.eleventhLabel = textView11;
        this.twelfthLabel = textView12;
        this.thirteenthLabel = textView13;
        this.recyclerView = recyclerView;
        this.actionButton = roundButton;
        this.scrollView = scrollView;
        this.toolBar = customToolBar;
        this.detailLabelA = textView14;
        this.detailLabelB = textView15;
        this.detailLabelC = textView16;
        this.detailLabelD = textView17;
        this.detailLabelE = textView18;
        this.detailLabelF = textView19;
    }

    /**
     * Uses no parent and never attaches, so layout attributes on the root of main_detail are not
     * applied.
     */
    public static MainDetailBinding inflate(LayoutInflater inflater) {
        return MainDetailBinding.inflate(inflater, null, false);
    }

    public static MainDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // Inflation never attaches by itself. The view is added only when bl is true, which
        // requires a non-null viewGroup.
        View view = layoutInflater.inflate(LayoutIds.main_detail, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup searches the children of view, not view itself, and runs in a fixed order. The
     * first missing ID ends the search, so only that one is reported even when several are absent.
     */
    public static MainDetailBinding bind(View view) {
        // n always holds the ID of the lookup just made. The error path below reads it to name the
        // missing view.
        int n = ViewIds.submit_button;
        Button button = (Button) ViewBindings.findChildViewById(view, n);
        if (button != null) {
            n = ViewIds.header_layout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, n);
            if (constraintLayout != null) {
                n = ViewIds.body_layout;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, n);
                if (constraintLayout2 != null) {
                    n = ViewIds.first_image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, n);
                    if (imageView != null) {
                    // From here the nested checks are not indented further. Each one still closes
                    // in the run of braces after the return, so adding a view needs both a new
                    // check and a matching closing brace.
                    n = ViewIds.second_image;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, n);
                    if (imageView2 != null) {
                    n = ViewIds.third_image;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, n);
                    if (imageView3 != null) {
                    n = ViewIds.first_input;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, n);
                    if (editText != null) {
                    n = ViewIds.second_input;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, n);
                    if (editText2 != null) {
                    n = ViewIds.third_input;
                    EditText editText3 = (EditText) ViewBindings.findChildViewById(view, n);
                    if (editText3 != null) {
                    n = ViewIds.first_label;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView != null) {
                    n = ViewIds.second_label;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView2 != null) {
                    n = ViewIds.third_label;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView3 != null) {
                    n = ViewIds.fourth_label;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView4 != null) {
                    n = ViewIds.fifth_label;
                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView5 != null) {
                    n = ViewIds.sixth_label;
                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView6 != null) {
                    n = ViewIds.seventh_label;
                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView7 != null) {
                    n = ViewIds.eighth_label;
                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView8 != null) {
                    n = ViewIds.ninth_label;
                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView9 != null) {
                    n = ViewIds.tenth_label;
                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView10 != null) {
                    n = ViewIds.eleventh_label;
                    TextView textView11 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView11 != null) {
                    n = ViewIds.twelfth_label;
                    TextView textView12 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView12 != null) {
                    n = ViewIds.thirteenth_label;
                    TextView textView13 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView13 != null) {
                    // A view found under an expected ID but of another class throws
                    // ClassCastException rather than the missing-view message. This holds for
                    // every lookup, not only this one.
                    n = ViewIds.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, n);
                    if (recyclerView != null) {
                    n = ViewIds.action_button;
                    RoundButton roundButton = (RoundButton) ViewBindings.findChildViewById(view, n);
                    if (roundButton != null) {
                    n = ViewIds.scroll_view;
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, n);
                    if (scrollView != null) {
                    n = ViewIds.tool_bar;
                    CustomToolBar customToolBar = (CustomToolBar) ViewBindings.findChildViewById(view, n);
                    if (customToolBar != null) {
                    // The six detail labels are checked last, so a missing one is reported only
                    // when all 26 earlier views are present.
                    n = ViewIds.detail_label_a;
                    TextView textView14 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView14 != null) {
                    n = ViewIds.detail_label_b;
                    TextView textView15 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView15 != null) {
                    n = ViewIds.detail_label_c;
                    TextView textView16 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView16 != null) {
                    n = ViewIds.detail_label_d;
                    TextView textView17 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView17 != null) {
                    n = ViewIds.detail_label_e;
                    TextView textView18 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView18 != null) {
                    n = ViewIds.detail_label_f;
                    TextView textView19 = (TextView) ViewBindings.findChildViewById(view, n);
                    if (textView19 != null) {
                        // Casting the root fails unless main_detail's top view is a LinearLayout.
                        // The arguments follow the constructor's order exactly.
                        MainDetailBinding binding = new MainDetailBinding((LinearLayout) view, button, constraintLayout, constraintLayout2, imageView,
                                imageView2, imageView3, editText, editText2, editText3, textView, textView2, textView3, textView4,
                                textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13,
                                recyclerView, roundButton, scrollView, customToolBar, textView14, textView15, textView16, textView17,
                                textView18, textView19);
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
        // Reached only when some check failed. getResourceName gives the full name in
        // package:type/entry form, so the message shows the ID's name rather than its number.
        String string = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
