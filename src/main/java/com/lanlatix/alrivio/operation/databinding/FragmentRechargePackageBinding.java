/*
 * Gives typed access to the recharge package offer's views from the fragment_recharge_package
 * layout. bind looks up six ids under the root in order. For layout_count_down it takes the found
 * view and binds it with LayoutRechargePackageCountDownBinding, so the countdown's own text views
 * are checked too. The instance is built only when every lookup succeeds.
 */
package com.lanlatix.alrivio.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding of the recharge package offer: close, the countdown, the rewards' grid and the recharge button with its effect.
 */
public final class FragmentRechargePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A nested binding rather than a view: its root and its hour, minute and second fields are
   * reached through this field.
   */
  @NonNull
  public final LayoutRechargePackageCountDownBinding layoutCountDown;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final FrameLayout btnRecharge;

  @NonNull
  public final SVGAImageView svgaRecharge;

  @NonNull
  public final TextView tvRecharge;

  private FragmentRechargePackageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull LayoutRechargePackageCountDownBinding layoutCountDown, @NonNull RecyclerView rvPackage, @NonNull FrameLayout btnRecharge, @NonNull SVGAImageView svgaRecharge, @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutCountDown = layoutCountDown;
    this.rvPackage = rvPackage;
    this.btnRecharge = btnRecharge;
    this.svgaRecharge = svgaRecharge;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargePackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the parent only supplies layout params. When
    // attachToParent is true the view is added explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recharge_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargePackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_count_down;
      // Fetched as a plain View because its typed fields come from the nested bind below.
      View layoutCountDownView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountDownView == null) {
        break missingId;
      }
      // If the countdown layout lacks tv_hour, tv_minute or tv_second, this throws from inside the
      // nested bind and names that id. The nested bind also needs the view to be a LinearLayout.
      LayoutRechargePackageCountDownBinding layoutCountDown = LayoutRechargePackageCountDownBinding.bind(layoutCountDownView);

      id = R.id.rv_package;
      RecyclerView rvPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      FrameLayout btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.svga_recharge;
      SVGAImageView svgaRecharge = ViewBindings.findChildViewById(rootView, id);
      if (svgaRecharge == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      // All six references are in place at this point; the root must be a LinearLayout for the
      // cast.
      return new FragmentRechargePackageBinding((LinearLayout) rootView, ivClose, layoutCountDown, rvPackage, btnRecharge, svgaRecharge, tvRecharge);
    }
    // Example: with rv_package present but btn_recharge absent, id is R.id.btn_recharge here, and
    // svga_recharge and tv_recharge are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
