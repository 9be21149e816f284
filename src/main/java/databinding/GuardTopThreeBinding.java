/*
 * Holds typed references to the twelve child views of layout_guard_top_three under a LinearLayout
 * root, in three numbered groups of four. Either inflate overload inflates the layout and hands
 * the root to bind. bind looks up each view by id in a fixed order and builds the binding only
 * when all twelve are found; otherwise it throws. Callers then read the public final fields or
 * getRoot, and none of these change after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for layout_guard_top_three: the guard page's first three guardians: avatar, name, points and a button each.
 */
public final class GuardTopThreeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so a layout
   * whose root has another type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvGuardTop1Name;

  @NonNull
  public final TextView tvGuardTop1Value;

  @NonNull
  public final NetworkImageView ivGuardTop1Avatar;

  /**
   * Typed as TextView although its name starts with iv; the other two Btn fields are the same, so
   * callers work with them through TextView methods.
   */
  @NonNull
  public final TextView ivGuardTop1Btn;

  @NonNull
  public final TextView tvGuardTop2Name;

  @NonNull
  public final TextView tvGuardTop2Value;

  @NonNull
  public final NetworkImageView ivGuardTop2Avatar;

  @NonNull
  public final TextView ivGuardTop2Btn;

  @NonNull
  public final TextView tvGuardTop3Name;

  @NonNull
  public final TextView tvGuardTop3Value;

  @NonNull
  public final NetworkImageView ivGuardTop3Avatar;

  @NonNull
  public final TextView ivGuardTop3Btn;

  /**
   * Private, so instances come only from bind, which has already found every view passed in.
   */
  private GuardTopThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGuardTop1Name, @NonNull TextView tvGuardTop1Value, @NonNull NetworkImageView ivGuardTop1Avatar, @NonNull TextView ivGuardTop1Btn, @NonNull TextView tvGuardTop2Name, @NonNull TextView tvGuardTop2Value, @NonNull NetworkImageView ivGuardTop2Avatar, @NonNull TextView ivGuardTop2Btn, @NonNull TextView tvGuardTop3Name, @NonNull TextView tvGuardTop3Value, @NonNull NetworkImageView ivGuardTop3Avatar, @NonNull TextView ivGuardTop3Btn) {
    this.rootView = rootView;
    this.tvGuardTop1Name = tvGuardTop1Name;
    this.tvGuardTop1Value = tvGuardTop1Value;
    this.ivGuardTop1Avatar = ivGuardTop1Avatar;
    this.ivGuardTop1Btn = ivGuardTop1Btn;
    this.tvGuardTop2Name = tvGuardTop2Name;
    this.tvGuardTop2Value = tvGuardTop2Value;
    this.ivGuardTop2Avatar = ivGuardTop2Avatar;
    this.ivGuardTop2Btn = ivGuardTop2Btn;
    this.tvGuardTop3Name = tvGuardTop3Name;
    this.tvGuardTop3Value = tvGuardTop3Value;
    this.ivGuardTop3Avatar = ivGuardTop3Avatar;
    this.ivGuardTop3Btn = ivGuardTop3Btn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardTopThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardTopThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the
    // returned view is the layout's own root for bind. Attaching happens below only when asked,
    // and that requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.layout_guard_top_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardTopThreeBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup fails, it still holds the id of the
    // first view that was not found.
    int id;
    // Each failed lookup breaks out of this block, and only a complete set reaches the return.
    // Example: if the second group's value text is absent, the first five lookups succeed, the
    // sixth breaks with id equal to R.id.tv_guard_top_2_value, and the later six views are never
    // looked up.
    missingId: {
      id = R.id.tv_guard_top_1_name;
      TextView tvGuardTop1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardTop1Name == null) {
        break missingId;
      }

      id = R.id.tv_guard_top_1_value;
      TextView tvGuardTop1Value = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardTop1Value == null) {
        break missingId;
      }

      id = R.id.iv_guard_top_1_avatar;
      NetworkImageView ivGuardTop1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardTop1Avatar == null) {
        break missingId;
      }

      id = R.id.iv_guard_top_1_btn;
      TextView ivGuardTop1Btn = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardTop1Btn == null) {
        break missingId;
      }

      id = R.id.tv_guard_top_2_name;
      TextView tvGuardTop2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardTop2Name == null) {
        break missingId;
      }

      id = R.id.tv_guard_top_2_value;
      TextView tvGuardTop2Value = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardTop2Value == null) {
        break missingId;
      }

      id = R.id.iv_guard_top_2_avatar;
      NetworkImageView ivGuardTop2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardTop2Avatar == null) {
        break missingId;
      }

      id = R.id.iv_guard_top_2_btn;
      TextView ivGuardTop2Btn = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardTop2Btn == null) {
        break missingId;
      }

      id = R.id.tv_guard_top_3_name;
      TextView tvGuardTop3Name = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardTop3Name == null) {
        break missingId;
      }

      id = R.id.tv_guard_top_3_value;
      TextView tvGuardTop3Value = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardTop3Value == null) {
        break missingId;
      }

      id = R.id.iv_guard_top_3_avatar;
      NetworkImageView ivGuardTop3Avatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardTop3Avatar == null) {
        break missingId;
      }

      id = R.id.iv_guard_top_3_btn;
      TextView ivGuardTop3Btn = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardTop3Btn == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share the TextView type, so a
      // swap would still compile but would bind the wrong views.
      return new GuardTopThreeBinding((LinearLayout) rootView, tvGuardTop1Name, tvGuardTop1Value, ivGuardTop1Avatar, ivGuardTop1Btn, tvGuardTop2Name, tvGuardTop2Value, ivGuardTop2Avatar, ivGuardTop2Btn, tvGuardTop3Name, tvGuardTop3Value, ivGuardTop3Avatar, ivGuardTop3Btn);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
