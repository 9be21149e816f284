/*
 * Wraps the PK rules layout, which exposes no child views here, so the binding holds only its
 * LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for fragment_room_pk_rules
 */
public final class FragmentRoomPkRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentRoomPkRulesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomPkRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPkRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_pk_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomPkRulesBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but a null still gets an explicit NullPointerException
    // naming rootView instead of producing a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No ids are looked up, so any LinearLayout passes, while a root of another type throws
    // ClassCastException.
    return new FragmentRoomPkRulesBinding((LinearLayout) rootView);
  }
}
