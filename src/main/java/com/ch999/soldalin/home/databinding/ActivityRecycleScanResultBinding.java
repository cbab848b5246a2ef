/*
 * Holds direct references to the views of the activity_recycle_scan_result layout, whose root is a
 * LinearLayoutCompat. inflate builds the view tree and hands it to bind. bind looks up each of the
 * eighteen child views by id in a fixed order and creates the holder only when all are found. If a
 * lookup fails, bind stops at that view and throws with its resource name. A layout edit that
 * drops or renames a listed id therefore fails at bind time, not later at first use.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.home.R;

/**
 * The class is final and its constructor private, so bind is the only way an instance is created.
 */
public final class ActivityRecycleScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final CheckBox cboxIsRead;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editOrder;

  @NonNull
  public final EditText editPhoneNum;

  @NonNull
  public final ImageView imgAddOrder;

  @NonNull
  public final ImageView imgCreateOrder;

  @NonNull
  public final LinearLayout llAddOrder;

  @NonNull
  public final LinearLayout llCreateOrder;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView memberInfo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView tvProductColor;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  /**
   * Called only from bind, after each view has been checked for null.
   */
  private ActivityRecycleScanResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnCommit, @NonNull Button btnCreate, @NonNull CheckBox cboxIsRead,
      @NonNull EditText editName, @NonNull EditText editOrder, @NonNull EditText editPhoneNum,
      @NonNull ImageView imgAddOrder, @NonNull ImageView imgCreateOrder,
      @NonNull LinearLayout llAddOrder, @NonNull LinearLayout llCreateOrder,
      @NonNull LinearLayout llUserInfo, @NonNull TextView memberInfo,
      @NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull CustomToolBar toolbar,
      @NonNull TextView tvProductColor, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPrice) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnCreate = btnCreate;
    this.cboxIsRead = cboxIsRead;
    this.editName = editName;
    this.editOrder = editOrder;
    this.editPhoneNum = editPhoneNum;
    this.imgAddOrder = imgAddOrder;
    this.imgCreateOrder = imgCreateOrder;
    this.llAddOrder = llAddOrder;
    this.llCreateOrder = llCreateOrder;
    this.llUserInfo = llUserInfo;
    this.memberInfo = memberInfo;
    this.scrollView = scrollView;
    this.textView = textView;
    this.toolbar = toolbar;
    this.tvProductColor = tvProductColor;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Satisfies ViewBinding, so generic code can reach the root without knowing the layout.
    return rootView;
  }

  @NonNull
  public static ActivityRecycleScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecycleScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand. The root still gets
    // layout params from parent, and bind receives the root itself rather than the parent that
    // attaching would return.
    View root = inflater.inflate(R.layout.activity_recycle_scan_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecycleScanResultBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out with its id to report it.
    int id;
    // id is assigned before each lookup, so on a null result it names exactly that view, and the
    // views after it are never looked up.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_create;
      Button btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.cbox_is_read;
      CheckBox cboxIsRead = rootView.findViewById(id);
      if (cboxIsRead == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_order;
      EditText editOrder = rootView.findViewById(id);
      if (editOrder == null) {
        break missingId;
      }

      id = R.id.edit_phone_num;
      EditText editPhoneNum = rootView.findViewById(id);
      if (editPhoneNum == null) {
        break missingId;
      }

      id = R.id.img_add_order;
      ImageView imgAddOrder = rootView.findViewById(id);
      if (imgAddOrder == null) {
        break missingId;
      }

      id = R.id.img_create_order;
      ImageView imgCreateOrder = rootView.findViewById(id);
      if (imgCreateOrder == null) {
        break missingId;
      }

      id = R.id.ll_add_order;
      LinearLayout llAddOrder = rootView.findViewById(id);
      if (llAddOrder == null) {
        break missingId;
      }

      id = R.id.ll_create_order;
      LinearLayout llCreateOrder = rootView.findViewById(id);
      if (llCreateOrder == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.member_info;
      TextView memberInfo = rootView.findViewById(id);
      if (memberInfo == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_product_color;
      TextView tvProductColor = rootView.findViewById(id);
      if (tvProductColor == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = rootView.findViewById(id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityRecycleScanResultBinding((LinearLayoutCompat) rootView, btnCommit,
          btnCreate, cboxIsRead, editName, editOrder, editPhoneNum, imgAddOrder, imgCreateOrder,
          llAddOrder, llCreateOrder, llUserInfo, memberInfo, scrollView, textView, toolbar,
          tvProductColor, tvProductName, tvProductPrice);
    }
    // Turns the numeric id into its package:type/name form. The message then ends in id/btn_commit
    // when that button is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
