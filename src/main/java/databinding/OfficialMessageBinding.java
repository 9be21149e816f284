/*
 * Holds the views of the official_message layout: a LinearLayout root with a time-line text, a
 * LinearLayout with id cl_content, an icon NetworkImageView, a title, a message text and a link
 * text. Callers reach it through inflate, which builds the layout and calls bind, or through bind
 * on a root they already have. bind requires all six children, checks them in declaration order
 * and throws naming the first that is missing, so a returned instance has no null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of an official message: the time line, the official icon, the title, the text and its link button.
 */
public final class OfficialMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeLine;

  /**
   * Though its id is cl_content, this is a LinearLayout; a different view type in the layout would
   * make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMsgContent;

  @NonNull
  public final TextView tvLink;

  /**
   * Only bind calls this, once every lookup has returned a view.
   */
  private OfficialMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeLine, @NonNull LinearLayout clContent, @NonNull NetworkImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvMsgContent, @NonNull TextView tvLink) {
    this.rootView = rootView;
    this.tvTimeLine = tvTimeLine;
    this.clContent = clContent;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvMsgContent = tvMsgContent;
    this.tvLink = tvLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficialMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfficialMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the value returned is the layout root that bind needs; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.official_message, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first absent view, which
    // the message below names.
    missingId: {
      id = R.id.tv_time_line;
      TextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLine == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new OfficialMessageBinding((LinearLayout) rootView, tvTimeLine, clContent, ivIcon, tvTitle, tvMsgContent, tvLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
