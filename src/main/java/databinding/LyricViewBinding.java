/*
 * Binds the lyric_view layout to its RecyclerView. The layout is inflated straight into a parent
 * the caller supplies. That parent then becomes the binding's root, not a new view, so getRoot
 * returns the container the caller passed in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;

/**
 * Binding of lyric_view.xml, merged into LyricView: the list of a song's lyric blocks.
 */
public final class LyricViewBinding implements ViewBinding {
  /**
   * Typed as plain View and stored without a cast, because the root here is whatever parent
   * received the inflated children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LyricViewBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LyricViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is checked before inflating, so a null parent fails at once with the message "parent"
    // rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent. bind is then called on
    // parent, which now contains recycler_view.
    inflater.inflate(R.layout.lyric_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LyricViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only recycler_view is required. Other children of the parent are ignored.
      return new LyricViewBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
