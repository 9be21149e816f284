/*
 * Binds the user ID row. inflate builds the layout, and bind looks up the copy icon, the good-ID
 * icon, the SVGA effect view and the ID text before returning them with the ConstraintLayout root.
 * If any one is missing, bind throws with that ID's resource name, so a returned binding always
 * holds all four.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class UserIdViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView copyIcon;

  @NonNull
  public final AppCompatImageView goodIdIcon;

  @NonNull
  public final WenextSvgaView effectSvga;

  @NonNull
  public final AppCompatTextView idText;

  public UserIdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView copyIcon, @NonNull AppCompatImageView goodIdIcon,
      @NonNull WenextSvgaView effectSvga, @NonNull AppCompatTextView idText) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.goodIdIcon = goodIdIcon;
    this.effectSvga = effectSvga;
    this.idText = idText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the row itself. addView is called only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_user_id_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserIdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_copy;
      AppCompatImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.iv_good_id;
      AppCompatImageView goodIdIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodIdIcon == null) {
        break missingId;
      }

      id = R.id.svga_effect_id;
      WenextSvgaView effectSvga = ViewBindings.findChildViewById(rootView, id);
      if (effectSvga == null) {
        break missingId;
      }

      // This ID is camelCase while the others are snake_case, and the lookup must use exactly
      // R.id.tvId. Renaming it in the layout breaks compilation here rather than failing at
      // runtime.
      id = R.id.tvId;
      AppCompatTextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      return new UserIdViewBinding((ConstraintLayout) rootView, copyIcon, goodIdIcon, effectSvga,
          idText);
    }
    // For example, with iv_copy present but iv_good_id absent, the break happens while id is still
    // R.id.iv_good_id. The exception names that ID, and the two later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
