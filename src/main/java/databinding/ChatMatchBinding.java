/*
 * Binds the full screen chat match page, a ConstraintLayout with ten required child views covering
 * the background, title bar, matching animation, avatar and failure icon, status texts and match
 * button. Both inflate forms end in bind, which walks the ten child ids in declaration order and
 * builds the binding only when all are present. Nothing is cached or shared between instances;
 * each call to bind performs fresh lookups on the given root.
 */
package databinding;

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
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Binding of the full-screen chat match page: matching animation, elapsed time, the failed state and the retry button.
 */
public final class ChatMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView bg;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CommonTopBar titleBar;

  @NonNull
  public final WenextSvgaView matchSvga;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final NetworkImageView matchFailedIc;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView remainTimesText;

  @NonNull
  public final TextView matchButton;

  private ChatMatchBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView bg, @NonNull LinearLayout contentLayout, @NonNull CommonTopBar titleBar, @NonNull WenextSvgaView matchSvga, @NonNull NetworkImageView avatarIv, @NonNull NetworkImageView matchFailedIc, @NonNull TextView titleText, @NonNull TextView descText, @NonNull TextView remainTimesText, @NonNull TextView matchButton) {
    this.rootView = rootView;
    this.bg = bg;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.matchSvga = matchSvga;
    this.avatarIv = avatarIv;
    this.matchFailedIc = matchFailedIc;
    this.titleText = titleText;
    this.descText = descText;
    this.remainTimesText = remainTimesText;
    this.matchButton = matchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout's root attributes get no container LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is required here: with true, inflate returns parent, and bind would search and cast
    // the container instead of the layout root. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.chat_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMatchBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. A layout missing both desc_text and match_button reports
    // desc_text, because it is checked first and the break skips the remaining lookups.
    int id;
    missingId: {
      // Each lookup is scoped to the subtree under this rootView, so ids such as bg or avatar_iv
      // that other layouts also use cannot be picked up from elsewhere.
      id = R.id.bg;
      NetworkImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTopBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.match_svga;
      WenextSvgaView matchSvga = ViewBindings.findChildViewById(rootView, id);
      if (matchSvga == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      NetworkImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.match_failed_ic;
      NetworkImageView matchFailedIc = ViewBindings.findChildViewById(rootView, id);
      if (matchFailedIc == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.remain_times_text;
      TextView remainTimesText = ViewBindings.findChildViewById(rootView, id);
      if (remainTimesText == null) {
        break missingId;
      }

      id = R.id.match_button;
      TextView matchButton = ViewBindings.findChildViewById(rootView, id);
      if (matchButton == null) {
        break missingId;
      }

      // All ten children are non-null here; only the ConstraintLayout cast can still fail.
      return new ChatMatchBinding((ConstraintLayout) rootView, bg, contentLayout, titleBar, matchSvga, avatarIv, matchFailedIc, titleText, descText, remainTimesText, matchButton);
    }
    // Resolves the id's full resource name for the message; getResourceName itself throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
