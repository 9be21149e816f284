/*
 * Holds typed references to the views of the call_match layout, so screen code reads them as
 * fields instead of looking each one up by id. A screen gets an instance from one of the inflate
 * methods, which inflate the layout and pass its root to bind, or it calls bind directly on a view
 * it already has. bind looks up eight child views by id and stops at the first one absent, so a
 * built instance has every field set to a view of the expected class.
 */
package callbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for the call-matching screen.
 */
public final class CallMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView bg;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final CommonTopBar backBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SVGAImageView matchingAnim;

  @NonNull
  public final NetworkImageView matchFailedIc;

  @NonNull
  public final TextView matchFailedTip;

  private CallMatchBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView bg, @NonNull LinearLayout topLayout, @NonNull CommonTopBar backBar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull SVGAImageView matchingAnim, @NonNull NetworkImageView matchFailedIc, @NonNull TextView matchFailedTip) {
    this.rootView = rootView;
    this.bg = bg;
    this.topLayout = topLayout;
    this.backBar = backBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.matchingAnim = matchingAnim;
    this.matchFailedIc = matchFailedIc;
    this.matchFailedTip = matchFailedTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view; the view is added only when attachToParent is true, and bind then runs on the same
    // root either way.
    View root = inflater.inflate(R.layout.call_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallMatchBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a break leaves the labeled block it names
    // the first view that was missing; with bg and top_layout present but back_bar absent, the
    // exception names back_bar.
    int id;
    missingId: {
      id = R.id.bg;
      NetworkImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.back_bar;
      CommonTopBar backBar = ViewBindings.findChildViewById(rootView, id);
      if (backBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.matching_anim;
      SVGAImageView matchingAnim = ViewBindings.findChildViewById(rootView, id);
      if (matchingAnim == null) {
        break missingId;
      }

      id = R.id.match_failed_ic;
      NetworkImageView matchFailedIc = ViewBindings.findChildViewById(rootView, id);
      if (matchFailedIc == null) {
        break missingId;
      }

      id = R.id.match_failed_tip;
      TextView matchFailedTip = ViewBindings.findChildViewById(rootView, id);
      if (matchFailedTip == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException even when every child was found.
      return new CallMatchBinding((ConstraintLayout) rootView, bg, topLayout, backBar, titleText, subtitleText, matchingAnim, matchFailedIc, matchFailedTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
