/*
 * Binds the lucky_gift_record layout, a LinearLayout root holding one RecyclerView. Both inflate
 * overloads end in bind, which requires that RecyclerView under the root. Otherwise bind throws a
 * NullPointerException naming R.id.rv_recyclerview.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding for the lucky gift record screen: the list of the user's lucky gift rewards.
 */
public final class LuckyGiftRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecyclerview;

  private LuckyGiftRecordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvRecyclerview) {
    this.rootView = rootView;
    this.rvRecyclerview = rvRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root instead of the parent, which bind
    // needs; attaching is done below only when asked.
    View root = inflater.inflate(R.layout.lucky_gift_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyGiftRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only children of rootView are searched, so a root that itself carried this id would not
      // count.
      id = R.id.rv_recyclerview;
      RecyclerView rvRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rvRecyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws a ClassCastException.
      return new LuckyGiftRecordBinding((LinearLayout) rootView, rvRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
