/*
 * Binds header_panel, whose ConstraintLayout root holds a FragmentContainerView and an
 * AutoRollGiftIntroSwitcher. Either inflate overload builds the views and passes the root to bind.
 * bind finds fcv_content first and gift_intro_view second, and throws a NullPointerException
 * naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.room.gift.view.AutoRollGiftIntroSwitcher;

/**
 * The strip above the room gift panel: the rolling intro of the selected gift and the container the
 * gift headers are added to.
 */
public final class HeaderPanelBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fcvContent;

  @NonNull
  public final AutoRollGiftIntroSwitcher giftIntroView;

  private HeaderPanelBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fcvContent, @NonNull AutoRollGiftIntroSwitcher giftIntroView) {
    this.rootView = rootView;
    this.fcvContent = fcvContent;
    this.giftIntroView = giftIntroView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself is never asked to attach. A true attachToParent with a null parent fails
    // at addView below.
    View root = inflater.inflate(R.layout.header_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fcv_content;
      FragmentContainerView fcvContent = ViewBindings.findChildViewById(rootView, id);
      if (fcvContent == null) {
        break missingId;
      }

      id = R.id.gift_intro_view;
      // Checked only after fcv_content was found, so when both are absent the exception names
      // fcv_content.
      AutoRollGiftIntroSwitcher giftIntroView = ViewBindings.findChildViewById(rootView, id);
      if (giftIntroView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new HeaderPanelBinding((ConstraintLayout) rootView, fcvContent, giftIntroView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
