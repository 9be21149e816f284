/*
 * Holds typed references to the views of the party_detail layout, so a screen needs no lookups of
 * its own. A binding comes from inflate, which inflates the layout and hands its root to bind, or
 * from bind on a view that is already inflated. bind finds every required child by id and builds
 * the binding only when all of them are found.
 */
package partybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A party's detail: the top bar, the list of the party and its subscribers, the share button and the creator's close action.
 */
public final class PartyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final LinearLayout creatorActionLayout;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final AppCompatTextView btnClose;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private PartyDetailBinding(@NonNull LinearLayout rootView, @NonNull CommonTopBar topBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView btnShare, @NonNull LinearLayout creatorActionLayout, @NonNull LinearLayout closeLayout, @NonNull AppCompatTextView btnClose) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.btnShare = btnShare;
    this.creatorActionLayout = creatorActionLayout;
    this.closeLayout = closeLayout;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and the root is added by hand below, so bind gets the layout's own root and
    // not the parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.party_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a labeled break leaves id naming the first view not
    // found.
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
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
      id = R.id.btn_share;
      AppCompatTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.creator_action_layout;
      LinearLayout creatorActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (creatorActionLayout == null) {
        break missingId;
      }
      id = R.id.close_layout;
      LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }
      id = R.id.btn_close;
      AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new PartyDetailBinding((LinearLayout) rootView, topBar, refreshLayout, recyclerView, btnShare, creatorActionLayout, closeLayout, btnClose);
    }
    // Turns the numeric id into its resource name, such as one ending in id/top_bar when the top
    // bar is absent, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
