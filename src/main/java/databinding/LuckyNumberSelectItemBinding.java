/*
 * Binds the lucky_number_select_item layout to typed fields. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds the three child views by id and stores them with the
 * root. After that the fields are fixed references to the inflated views, and the binding keeps no
 * other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.text.WenextTextView;

/**
 * ViewBinding for lucky_number_select_item
 */
public final class LuckyNumberSelectItemBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout, so a layout whose root is another type fails
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final WenextTextView d;

  private LuckyNumberSelectItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout b,
      @NonNull ImageView c,
      @NonNull WenextTextView d) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyNumberSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from, so the root's own
    // layout attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyNumberSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view. Attaching happens just below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lucky_number_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyNumberSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A break therefore leaves id holding the first view not found,
    // and the message reports only that view.
    missingId: {
      id = R.id.b;
      LinearLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      WenextTextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      return new LuckyNumberSelectItemBinding((FrameLayout) rootView, b, c, d);
    }
    // getResourceName gives the full package:type/entry form, so the message names the missing
    // view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
