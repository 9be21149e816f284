package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * Holds the title text and divider line of one tab title; both are required children.
 */
public final class TabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View divider;

  public TabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the title before the divider; the error names whichever of the two is missing first.
   */
  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new TabItemBinding((ConstraintLayout) rootView, titleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
