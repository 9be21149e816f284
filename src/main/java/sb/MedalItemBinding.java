/*
 * Binds the medal item layout. inflate builds the views from medal_item and hands the root to
 * bind. bind looks up the medal art and the drag mark by id and wraps them with the FrameLayout
 * root. The binding keeps only these three final view references.
 */
package sb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of one medal: its art and the drag mark.
 */
public final class MedalItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetworkImageView vMedalView;

  @NonNull
  public final ImageView ivDrag;

  public MedalItemBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView vMedalView, @NonNull ImageView ivDrag) {
    this.rootView = rootView;
    this.vMedalView = vMedalView;
    this.ivDrag = ivDrag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind always gets the item's own
    // root and never the parent. With attachToParent true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break at the first view that can't be found, so id still holds
    // that view's id for the message below. Finding both views returns from inside the block.
    missingId: {
      id = R.id.v_medal_view;
      NetworkImageView vMedalView = ViewBindings.findChildViewById(rootView, id);
      if (vMedalView == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new MedalItemBinding((FrameLayout) rootView, vMedalView, ivDrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
