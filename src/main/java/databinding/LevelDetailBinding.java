/*
 * Binds the level_detail layout, whose FrameLayout root holds a RecyclerView, a plain View, a
 * CommonTopBar and a TabLayout. Both inflate overloads end in bind, which looks up the four
 * children in order and builds the binding only when every one is present. A single missing child
 * aborts with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

public final class LevelDetailBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.view.View titleBarBg;

  @NonNull
  public final com.lanlatix.frame.commonui.widget.CommonTopBar titleBar;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabTitle;

  private LevelDetailBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView rvList, @NonNull android.view.View titleBarBg, @NonNull com.lanlatix.frame.commonui.widget.CommonTopBar titleBar, @NonNull com.google.android.material.tabs.TabLayout tabTitle) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.titleBarBg = titleBarBg;
    this.titleBar = titleBar;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.level_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the view that failed. For
    // example, with rv_list and title_bar_bg present but title_bar absent, the chain stops at the
    // third check. The message then ends in the resource name of R.id.title_bar, and tab_title is
    // never searched.
    missingId: {
      id = R.id.rv_list;
      androidx.recyclerview.widget.RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar_bg;
      android.view.View titleBarBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBg == null) {
        break missingId;
      }

      id = R.id.title_bar;
      com.lanlatix.frame.commonui.widget.CommonTopBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tab_title;
      com.google.android.material.tabs.TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other root type fails this cast with a
      // ClassCastException, after all four lookups have passed.
      return new LevelDetailBinding((android.widget.FrameLayout) rootView, rvList, titleBarBg, titleBar, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
