/*
 * Binds the ludo_invite layout's only required view, bet_text, to a field. The binding is built
 * either right after inflating the layout or from a root view that already exists. Here the
 * constructor and the root field are public, so callers can build the binding directly or read the
 * root without getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for ludo_invite: the bet header of the Ludo invitation dialog.
 */
public final class LudoInviteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView betText;

  public LudoInviteBinding(@NonNull FrameLayout rootView, @NonNull TextView betText) {
    this.rootView = rootView;
    this.betText = betText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sizes the root from parent's params without attaching it. An attach request
    // with a null parent fails when addView is called.
    View root = inflater.inflate(R.layout.ludo_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoInviteBinding bind(@NonNull View rootView) {
    // With only one view to find, the check throws at once instead of breaking out of a labelled
    // block. The message still gives the full resource name of bet_text.
    TextView betText = ViewBindings.findChildViewById(rootView, R.id.bet_text);
    if (betText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.bet_text));
    }
    // The cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new LudoInviteBinding((FrameLayout) rootView, betText);
  }
}
