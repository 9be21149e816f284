/*
 * Binds item_family_operate, whose whole layout is a single TextView, so the root and the label
 * are the same view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of a row of the family operation sheet.
 */
public final class ItemFamilyOperateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView labelTv;

  private ItemFamilyOperateBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    // labelTv is the root itself, not a child; text set through either field lands on one view.
    this.labelTv = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyOperateBinding bind(@NonNull View rootView) {
    // No id lookup is done, so the only check is this cast, which throws ClassCastException when
    // the given root is not a TextView.
    return new ItemFamilyOperateBinding((TextView) rootView);
  }
}
