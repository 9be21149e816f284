/*
 * Holds a quick-text bubble layout with one required text view in a ConstraintLayout. inflate
 * creates the layout detached, adds it to the parent only on request, and passes it to bind, which
 * resolves the text view by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class ZalvoVoQuickTextBubbleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameTextView tvText;

  public ZalvoVoQuickTextBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalvoVoQuickTextBubbleBinding bind(@NonNull View view) {
    int i;
    i = R.id.tv_text;
    GameTextView tvText = ViewBindings.findChildViewById(view, i);
    // A null result means no view with this ID exists under the root, and this is reported by
    // resource name rather than returned as null.
    if (tvText == null) {
      String missingId = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ZalvoVoQuickTextBubbleBinding((ConstraintLayout) view, tvText);
  }

  @NonNull
  public static ZalvoVoQuickTextBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zalvovo_quick_text_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
