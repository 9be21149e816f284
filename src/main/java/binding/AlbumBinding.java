/*
 * Wraps the album layout's root, which has no child looked up by id, so bind only checks for a
 * null root and casts it. inflate loads the layout and passes its root to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;

/**
 * Binding of album.xml: the album shown while the game waits for its song.
 */
public final class AlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AlbumBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException named rootView instead of a binding with no root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast fails for a root that is not a ConstraintLayout.
    return new AlbumBinding((ConstraintLayout) rootView);
  }
}
