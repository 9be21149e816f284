/*
 * Binds the custom gift header: a LinearLayout holding two RoomCustomizeGiftHeaderBar views. Both
 * bars share one class and differ only by ID, so bind looks each up by its own ID,
 * cp_gift_header_bar first, and throws on the first one absent. A returned binding always carries
 * both bars.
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
import com.lanlatix.alrivio.room.gift.header.RoomCustomizeGiftHeaderBar;

/**
 * The custom gift header: one bar for the user's own custom gift and one for the CP custom gift.
 */
public final class FragmentCustomizeGiftHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same class as normalGiftHeaderBar; only the cp_gift_header_bar ID tells them apart, so
   * swapping the IDs in the layout would silently swap the fields.
   */
  @NonNull
  public final RoomCustomizeGiftHeaderBar cpGiftHeaderBar;

  @NonNull
  public final RoomCustomizeGiftHeaderBar normalGiftHeaderBar;

  private FragmentCustomizeGiftHeaderBinding(@NonNull LinearLayout rootView, @NonNull RoomCustomizeGiftHeaderBar cpGiftHeaderBar, @NonNull RoomCustomizeGiftHeaderBar normalGiftHeaderBar) {
    this.rootView = rootView;
    this.cpGiftHeaderBar = cpGiftHeaderBar;
    this.normalGiftHeaderBar = normalGiftHeaderBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The addView below does so only on request, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_customize_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeGiftHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both bars are missing, the message names cp_gift_header_bar, because it is checked
      // first and the block breaks before the second lookup.
      id = R.id.cp_gift_header_bar;
      RoomCustomizeGiftHeaderBar cpGiftHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (cpGiftHeaderBar == null) {
        break missingId;
      }

      id = R.id.normal_gift_header_bar;
      RoomCustomizeGiftHeaderBar normalGiftHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (normalGiftHeaderBar == null) {
        break missingId;
      }

      // Reached only when both bars exist. The cast requires a LinearLayout root, or it throws
      // ClassCastException.
      return new FragmentCustomizeGiftHeaderBinding((LinearLayout) rootView, cpGiftHeaderBar, normalGiftHeaderBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
