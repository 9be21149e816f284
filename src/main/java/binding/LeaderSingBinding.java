/*
 * Binds leader_sing, a ConstraintLayout with a rule button, the singer's avatar and name, a
 * LinearLayout section, a LyricView and a count text. Callers get it from inflate, which builds
 * the tree from the layout, or from bind on an existing root; either way bind checks six ids in
 * turn and throws on the first not found, so each public field is non-null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;
import com.lanlatix.alrivio.eldevia.widget.LyricView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of leader_sing.xml: the song's first part as its singer sings it, with the round and the lyrics.
 */
public final class LeaderSingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRule;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final LinearLayout llLeaderSing;

  @NonNull
  public final LyricView lyricView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private LeaderSingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnRule, @NonNull NetworkImageView ivAvatar, @NonNull LinearLayout llLeaderSing, @NonNull LyricView lyricView, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnRule = btnRule;
    this.ivAvatar = ivAvatar;
    this.llLeaderSing = llLeaderSing;
    this.lyricView = lyricView;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderSingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done below when asked, and a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.leader_sing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderSingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; reordering them changes which id is reported when more than
      // one is missing.
      id = R.id.btn_rule;
      ImageView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_leader_sing;
      LinearLayout llLeaderSing = ViewBindings.findChildViewById(rootView, id);
      if (llLeaderSing == null) {
        break missingId;
      }

      // The result is assigned to a LyricView local, so a view of another class under lyric_view
      // throws ClassCastException at this assignment.
      id = R.id.lyric_view;
      LyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All six children passed the null check; only the root's type is left to the cast.
      return new LeaderSingBinding((ConstraintLayout) rootView, btnRule, ivAvatar, llLeaderSing, lyricView, tvCount, tvName);
    }
    // Example: if tv_count is absent, id was last set to R.id.tv_count, so the message carries
    // that id's name, such as package:id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
