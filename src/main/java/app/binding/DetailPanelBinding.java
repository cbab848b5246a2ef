/*
 * Holds typed references to the children of the layout LayoutIds.detailPanel, whose root is a
 * ConstraintLayout. Callers either call inflate, which builds the view tree and then delegates to
 * bind, or call bind on a tree they already have. bind looks up each child by ID in the
 * constructor's argument order. It stops at the first one that is absent and throws; otherwise it
 * passes all found views to the constructor. An instance built by bind therefore holds no null
 * field, and because every field is final it describes one inflated tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot. Each field below is
 * assigned once in the constructor and is public, so callers read the views directly rather than
 * through getters.
 */
public final class DetailPanelBinding implements ViewBinding {
  /**
   * The inflated root itself, also returned by getRoot. bind obtains it by casting the view it is
   * given, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout detailFirstSection;

  @NonNull
  public final ConstraintLayout detailSecondSection;

  @NonNull
  public final ConstraintLayout detailThirdSection;

  @NonNull
  public final RoundButton actionButton;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final TextView detailFirstText;

  @NonNull
  public final TextView detailSecondText;

  @NonNull
  public final TextView detailThirdText;

  @NonNull
  public final TextView detailFourthText;

  @NonNull
  public final TextView detailFifthText;

  @NonNull
  public final TextView detailSixthText;

  @NonNull
  public final TextView detailSeventhText;

  @NonNull
  public final TextView detailEighthText;

  /**
   * The only field with the JiujiMediumBoldTextView type. It sits between detailEighthText and
   * detailNinthText both in the constructor and in bind, so the numbered text views do not form
   * one unbroken run of parameters.
   */
  @NonNull
  public final JiujiMediumBoldTextView boldText;

  @NonNull
  public final TextView detailNinthText;

  @NonNull
  public final TextView detailTenthText;

  @NonNull
  public final TextView detailEleventhText;

  @NonNull
  public final TextView detailTwelfthText;

  @NonNull
  public final TextView detailThirteenthText;

  @NonNull
  public final TextView detailFourteenthText;

  @NonNull
  public final TextView detailFifteenthText;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final LinearLayout detailLinearLayout;

  /**
   * The parameter order differs from the field declaration order: detailImage and
   * detailLinearLayout come right after the three sections here but are declared last. bind passes
   * its arguments by position, and most parameters are TextView, so a swapped pair would still
   * compile and silently wire a field to the wrong view. Any new view must be added at the same
   * position in both places.
   */
  public DetailPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailFirstSection, @NonNull ConstraintLayout detailSecondSection,
      @NonNull ConstraintLayout detailThirdSection, @NonNull ImageView detailImage,
      @NonNull LinearLayout detailLinearLayout, @NonNull RoundButton actionButton,
      @NonNull RecyclerView detailRecyclerView, @NonNull TextView detailFirstText,
      @NonNull TextView detailSecondText, @NonNull TextView detailThirdText,
      @NonNull TextView detailFourthText, @NonNull TextView detailFifthText,
      @NonNull TextView detailSixthText, @NonNull TextView detailSeventhText,
      @NonNull TextView detailEighthText, @NonNull JiujiMediumBoldTextView boldText,
      @NonNull TextView detailNinthText, @NonNull TextView detailTenthText,
      @NonNull TextView detailEleventhText, @NonNull TextView detailTwelfthText,
      @NonNull TextView detailThirteenthText, @NonNull TextView detailFourteenthText,
      @NonNull TextView detailFifteenthText) {
    this.rootView = rootView;
    this.detailFirstSection = detailFirstSection;
    this.detailSecondSection = detailSecondSection;
    this.detailThirdSection = detailThirdSection;
    this.detailImage = detailImage;
    this.detailLinearLayout = detailLinearLayout;
    this.actionButton = actionButton;
    this.detailRecyclerView = detailRecyclerView;
    this.detailFirstText = detailFirstText;
    this.detailSecondText = detailSecondText;
    this.detailThirdText = detailThirdText;
    this.detailFourthText = detailFourthText;
    this.detailFifthText = detailFifthText;
    this.detailSixthText = detailSixthText;
    this.detailSeventhText = detailSeventhText;
    this.detailEighthText = detailEighthText;
    this.boldText = boldText;
    this.detailNinthText = detailNinthText;
    this.detailTenthText = detailTenthText;
    this.detailEleventhText = detailEleventhText;
    this.detailTwelfthText = detailTwelfthText;
    this.detailThirteenthText = detailThirteenthText;
    this.detailFourteenthText = detailFourteenthText;
    this.detailFifteenthText = detailFifteenthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here; there is no one-argument shortcut. Passing true for attachToParent
   * needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root rather than parent,
    // which is the view bind must receive. The parent still supplies layout parameters for that
    // root.
    View root = inflater.inflate(LayoutIds.detailPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws at this point, a root already attached to parent by the addView above stays
    // attached.
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the ID of the view
    // that was missing.
    int id;
    // A labelled block used as a forward jump. A full pass returns from inside the block, so the
    // code after it runs only through a break on a missing view.
    missingId: {
      id = ViewIds.detailFirstSection;
      // findChildViewById searches below rootView and returns null when no view carries the ID.
      // Its generic result is cast on assignment, so a view of the wrong class under this ID fails
      // with ClassCastException, not null.
      ConstraintLayout detailFirstSection = ViewBindings.findChildViewById(rootView, id);
      if (detailFirstSection == null) {
        break missingId;
      }

      id = ViewIds.detailSecondSection;
      ConstraintLayout detailSecondSection = ViewBindings.findChildViewById(rootView, id);
      if (detailSecondSection == null) {
        break missingId;
      }

      id = ViewIds.detailThirdSection;
      ConstraintLayout detailThirdSection = ViewBindings.findChildViewById(rootView, id);
      if (detailThirdSection == null) {
        break missingId;
      }

      // Only the first absent view is reported. For example, if detailImage and actionButton were
      // both missing, the break here would leave id equal to ViewIds.detailImage, and actionButton
      // would never be looked up.
      id = ViewIds.detailImage;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = ViewIds.detailLinearLayout;
      LinearLayout detailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.detailRecyclerView;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.detailFirstText;
      TextView detailFirstText = ViewBindings.findChildViewById(rootView, id);
      if (detailFirstText == null) {
        break missingId;
      }

      id = ViewIds.detailSecondText;
      TextView detailSecondText = ViewBindings.findChildViewById(rootView, id);
      if (detailSecondText == null) {
        break missingId;
      }

      id = ViewIds.detailThirdText;
      TextView detailThirdText = ViewBindings.findChildViewById(rootView, id);
      if (detailThirdText == null) {
        break missingId;
      }

      id = ViewIds.detailFourthText;
      TextView detailFourthText = ViewBindings.findChildViewById(rootView, id);
      if (detailFourthText == null) {
        break missingId;
      }

      id = ViewIds.detailFifthText;
      TextView detailFifthText = ViewBindings.findChildViewById(rootView, id);
      if (detailFifthText == null) {
        break missingId;
      }

      id = ViewIds.detailSixthText;
      TextView detailSixthText = ViewBindings.findChildViewById(rootView, id);
      if (detailSixthText == null) {
        break missingId;
      }

      id = ViewIds.detailSeventhText;
      TextView detailSeventhText = ViewBindings.findChildViewById(rootView, id);
      if (detailSeventhText == null) {
        break missingId;
      }

      id = ViewIds.detailEighthText;
      TextView detailEighthText = ViewBindings.findChildViewById(rootView, id);
      if (detailEighthText == null) {
        break missingId;
      }

      id = ViewIds.boldText;
      JiujiMediumBoldTextView boldText = ViewBindings.findChildViewById(rootView, id);
      if (boldText == null) {
        break missingId;
      }

      id = ViewIds.detailNinthText;
      TextView detailNinthText = ViewBindings.findChildViewById(rootView, id);
      if (detailNinthText == null) {
        break missingId;
      }

      id = ViewIds.detailTenthText;
      TextView detailTenthText = ViewBindings.findChildViewById(rootView, id);
      if (detailTenthText == null) {
        break missingId;
      }

      id = ViewIds.detailEleventhText;
      TextView detailEleventhText = ViewBindings.findChildViewById(rootView, id);
      if (detailEleventhText == null) {
        break missingId;
      }

      id = ViewIds.detailTwelfthText;
      TextView detailTwelfthText = ViewBindings.findChildViewById(rootView, id);
      if (detailTwelfthText == null) {
        break missingId;
      }

      id = ViewIds.detailThirteenthText;
      TextView detailThirteenthText = ViewBindings.findChildViewById(rootView, id);
      if (detailThirteenthText == null) {
        break missingId;
      }

      id = ViewIds.detailFourteenthText;
      TextView detailFourteenthText = ViewBindings.findChildViewById(rootView, id);
      if (detailFourteenthText == null) {
        break missingId;
      }

      id = ViewIds.detailFifteenthText;
      TextView detailFifteenthText = ViewBindings.findChildViewById(rootView, id);
      if (detailFifteenthText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new DetailPanelBinding((ConstraintLayout) rootView, detailFirstSection,
          detailSecondSection, detailThirdSection, detailImage, detailLinearLayout, actionButton,
          detailRecyclerView, detailFirstText, detailSecondText, detailThirdText,
          detailFourthText, detailFifthText, detailSixthText, detailSeventhText, detailEighthText,
          boldText, detailNinthText, detailTenthText, detailEleventhText, detailTwelfthText,
          detailThirteenthText, detailFourteenthText, detailFifteenthText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, which keeps the @NonNull contract on bind.
    // inflate lets this exception propagate to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
