/*
 * Binds layout_account_protection, a LinearLayout row with an arrow image and a text, and exposes
 * both children and the root as final fields. The constructor is private, so construction goes
 * only through inflate or bind, and every instance has passed the id lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for layout_account_protection
 */
public final class LayoutAccountProtectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvProtect;

  /**
   * Private, so callers cannot pass in views that skipped the checks in bind.
   */
  private LayoutAccountProtectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull TextView tvProtect) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvProtect = tvProtect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_account_protection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountProtectionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, arrow then text. If both are absent, the exception names
    // iv_arrow, since the block breaks out at the first null.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }
      id = R.id.tv_protect;
      TextView tvProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvProtect == null) {
        break missingId;
      }
      return new LayoutAccountProtectionBinding((LinearLayout) rootView, ivArrow, tvProtect);
    }
    // Resolving the name uses the root's Resources, so the message carries the readable id instead
    // of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
