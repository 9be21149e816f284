/*
 * Wraps the switch_game_button layout, whose views are merged straight into a caller-supplied
 * parent rather than placed under a root of their own. inflate adds the background image, thumb
 * image and off and on texts to parent, then binds parent itself, so getRoot returns that parent.
 * bind throws if any of the four views is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for switch_game_button (a merge layout): the track, thumb and on/off labels of the
 * game switch.
 */
public final class SwitchGameButtonBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were merged into, so bind
   * needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSwitchBg;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvSwitchOff;

  @NonNull
  public final TextView tvSwitchOn;

  private SwitchGameButtonBinding(@NonNull View rootView, @NonNull ImageView ivSwitchBg,
      @NonNull ImageView ivThumb, @NonNull TextView tvSwitchOff, @NonNull TextView tvSwitchOn) {
    this.rootView = rootView;
    this.ivSwitchBg = ivSwitchBg;
    this.ivThumb = ivThumb;
    this.tvSwitchOff = tvSwitchOff;
    this.tvSwitchOn = tvSwitchOn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the views have no root of their own, so they must be
   * added to an existing one.
   */
  @NonNull
  public static SwitchGameButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument form attaches to parent because parent is non-null.
    inflater.inflate(R.layout.switch_game_button, parent);
    return bind(parent);
  }

  @NonNull
  public static SwitchGameButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_switch_bg;
      ImageView ivSwitchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchBg == null) {
        break missingId;
      }
      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }
      id = R.id.tv_switch_off;
      TextView tvSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOff == null) {
        break missingId;
      }
      id = R.id.tv_switch_on;
      TextView tvSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOn == null) {
        break missingId;
      }
      return new SwitchGameButtonBinding(rootView, ivSwitchBg, ivThumb, tvSwitchOff, tvSwitchOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
