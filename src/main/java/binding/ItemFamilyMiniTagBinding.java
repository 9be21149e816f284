/*
 * Holds the inflated item_family_mini_tag layout: a FrameLayout root with a NetworkImageView for
 * the tag picture. bind finds the image under the root and returns the holder, or throws naming
 * the id when it is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of a family tag.
 */
public final class ItemFamilyMiniTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetworkImageView tagIv;

  /**
   * Public constructor: takes the two views as given and skips the lookup that bind does.
   */
  public ItemFamilyMiniTagBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView tagIv) {
    this.rootView = rootView;
    this.tagIv = tagIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyMiniTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyMiniTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_mini_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyMiniTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tag_iv;
      NetworkImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      return new ItemFamilyMiniTagBinding((FrameLayout) rootView, tagIv);
    }
    // Reached only through break, with id still set to the view that was not found; its resource
    // name, in the form package:id/tag_iv, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
