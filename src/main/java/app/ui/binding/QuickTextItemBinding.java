/*
 * Wraps a layout whose root is itself a GameTextView, so bind does no child lookups and only wraps
 * the root. inflate creates the view and can attach it to parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class QuickTextItemBinding implements ViewBinding {
  @NonNull
  public final GameTextView rootView;

  public QuickTextItemBinding(@NonNull GameTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GameTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; when attachToParent is true, the addView below attaches the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_zalvovo_quick_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTextItemBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and produce a binding with a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a GameTextView.
    return new QuickTextItemBinding((GameTextView) rootView);
  }
}
