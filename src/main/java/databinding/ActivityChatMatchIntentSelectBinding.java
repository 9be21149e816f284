/*
 * Inflates activity_chat_match_intent_select and resolves six children under a ConstraintLayout
 * root; one of them is an included layout that gets its own ChatMatchIntentSelectContentBinding.
 * bind runs the lookups in order and sets id before each one, so a miss can name the view. It
 * builds the instance only after all lookups succeed. The root is kept private, so getRoot is the
 * only way to reach it.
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
 * Binding of the full-screen chat match intent page: background, header, the people-online text, the animation and the intent card.
 */
public final class ActivityChatMatchIntentSelectBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers get this same ConstraintLayout through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView bg;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final CommonTopBar header;

  @NonNull
  public final WenextSvgaView svgaView;

  @NonNull
  public final TextView intentText;

  /**
   * A nested binding rather than a view: the views inside the included layout are reached through
   * this object's fields.
   */
  @NonNull
  public final ChatMatchIntentSelectContentBinding contentLayout;

  private ActivityChatMatchIntentSelectBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView bg, @NonNull LinearLayout topLayout, @NonNull CommonTopBar header, @NonNull WenextSvgaView svgaView, @NonNull TextView intentText, @NonNull ChatMatchIntentSelectContentBinding contentLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.topLayout = topLayout;
    this.header = header;
    this.svgaView = svgaView;
    this.intentText = intentText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for it; attaching is done
    // by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_match_intent_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMatchIntentSelectBinding bind(@NonNull View rootView) {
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

      id = R.id.header;
      CommonTopBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.svga_view;
      WenextSvgaView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.intent_text;
      TextView intentText = ViewBindings.findChildViewById(rootView, id);
      if (intentText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // Looked up as a plain View because this id belongs to the include itself. Only its presence
      // is checked here, and resolving the views inside it is left to the nested bind call on the
      // next line.
      View contentLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutView == null) {
        break missingId;
      }
      ChatMatchIntentSelectContentBinding contentLayout = ChatMatchIntentSelectContentBinding.bind(contentLayoutView);

      return new ActivityChatMatchIntentSelectBinding((ConstraintLayout) rootView, bg, topLayout, header, svgaView, intentText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
