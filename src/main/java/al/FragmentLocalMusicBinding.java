/*
 * Binds the local music layout's views to typed fields. inflate inflates
 * R.layout.fragment_local_music and hands the root to bind, which looks up each child by id and
 * builds the binding only when all five views are found. The root itself is cast to LinearLayout.
 * A missing view fails with a NullPointerException that names that view's resource.
 */
package al;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * Binding for the device's songs: close, rescan, the song list and its empty state.
 */
public final class FragmentLocalMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRescan;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final RecyclerView listLocal;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  private FragmentLocalMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llRescan, @NonNull ImageView ivScan, @NonNull RecyclerView listLocal, @NonNull CommonEmptyErrorView emptyView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llRescan = llRescan;
    this.ivScan = ivScan;
    this.listLocal = listLocal;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still uses parent for the layout params, and the view is added
    // afterwards; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a check breaks out of the labelled
    // block, id still names the absent view and the message below reports it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_rescan;
      LinearLayout llRescan = ViewBindings.findChildViewById(rootView, id);
      if (llRescan == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.list_local;
      RecyclerView listLocal = ViewBindings.findChildViewById(rootView, id);
      if (listLocal == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new FragmentLocalMusicBinding((LinearLayout) rootView, ivClose, llRescan, ivScan, listLocal, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
