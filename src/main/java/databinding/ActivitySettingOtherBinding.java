/*
 * Binds the activity_setting_other layout, a LinearLayout root with one group list view. The
 * inflate overloads inflate the layout and pass the root to bind, which either returns the binding
 * or throws when group_list_view is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

/**
 * ViewBinding for activity_setting_other
 */
public final class ActivitySettingOtherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final QMUIGroupListView groupListView;

  /**
   * Called only from bind, once the single lookup has succeeded.
   */
  private ActivitySettingOtherBinding(@NonNull LinearLayout rootView, @NonNull QMUIGroupListView groupListView) {
    this.rootView = rootView;
    this.groupListView = groupListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_setting_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingOtherBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block. The check throws inline, using the
    // same message format as the other bindings.
    int id = R.id.group_list_view;
    QMUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
    if (groupListView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout.
    return new ActivitySettingOtherBinding((LinearLayout) rootView, groupListView);
  }
}
