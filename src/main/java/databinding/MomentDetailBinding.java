/*
 * Binds the moment_detail layout: a SmartRefreshLayout, a RecyclerView and a bottom bar of
 * LinearLayouts and ImageViews, each exposed as a final field. inflate creates the tree and passes
 * it to bind. bind searches rootView's children for seven ids in the order listed and builds the
 * binding only if every one is found. The root is kept in a private field and returned by getRoot.
 */
package databinding;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MomentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView moreButton;

  /**
   * Private, so bind is the only way to create an instance, and every field is known to be
   * non-null.
   */
  private MomentDetailBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout clBottom, @NonNull LinearLayout commentLayout, @NonNull LinearLayout likeLayout, @NonNull ImageView likeIcon, @NonNull ImageView moreButton) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.clBottom = clBottom;
    this.commentLayout = commentLayout;
    this.likeLayout = likeLayout;
    this.likeIcon = likeIcon;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only provides LayoutParams. Attaching
    // happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {

      // Lookups search the descendants of rootView's children, so the list nested inside the
      // refresh layout is still found by its own search below.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }


      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }


      id = R.id.cl_bottom;
      LinearLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }


      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }


      id = R.id.like_layout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }


      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }


      // more_button is the last check. If both like_icon and more_button are absent, the message
      // names like_icon.
      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }


      // All seven views were found; the root must be a LinearLayout for the cast to succeed.
      return new MomentDetailBinding((LinearLayout) rootView, refreshLayout, recyclerView, clBottom, commentLayout, likeLayout, likeIcon, moreButton);
    }
    // Converts the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
