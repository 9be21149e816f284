/*
 * Wraps the tag_preview view tree, a FrameLayout root around one FamilyLogoView exposed as
 * familyTagView. The inflate overloads build the tree, and bind checks for that view, returning
 * the binding or throwing with the missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.family.view.FamilyLogoView;

/**
 * ViewBinding for tag_preview: the family badge that previews the tag being typed.
 */
public final class TagPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FamilyLogoView familyTagView;

  private TagPreviewBinding(@NonNull FrameLayout rootView, @NonNull FamilyLogoView familyTagView) {
    this.rootView = rootView;
    this.familyTagView = familyTagView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so attaching happens only through addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tag_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.family_tag_view;
      // The view must be a FamilyLogoView; a view of another class with this id makes the
      // assignment throw ClassCastException.
      FamilyLogoView familyTagView = ViewBindings.findChildViewById(rootView, id);
      if (familyTagView == null) {
        break missingId;
      }

      return new TagPreviewBinding((FrameLayout) rootView, familyTagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
