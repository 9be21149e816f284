/*
 * Wraps the family_top3_rank_item view tree: a ConstraintLayout root with a cover image, a name, a
 * rank background and number, two FamilyTagView tags and a value text. It can be inflated alone,
 * or bound onto an existing tree as Top3RankBinding does for each of its three entries. bind looks
 * the seven views up in a fixed order and throws on the first that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.family.view.FamilyTagView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of one of the three leading families of a family rank.
 */
public final class Top3RankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView rankBgIv;

  @NonNull
  public final TextView rankNumTv;

  @NonNull
  public final FamilyTagView tag1View;

  @NonNull
  public final FamilyTagView tag2View;

  @NonNull
  public final TextView valueTv;

  /**
   * Reached only from bind, after all seven lookups have returned views.
   */
  private Top3RankItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView coverIv, @NonNull TextView nameTv, @NonNull ImageView rankBgIv, @NonNull TextView rankNumTv, @NonNull FamilyTagView tag1View, @NonNull FamilyTagView tag2View, @NonNull TextView valueTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.nameTv = nameTv;
    this.rankBgIv = rankBgIv;
    this.rankNumTv = rankNumTv;
    this.tag1View = tag1View;
    this.tag2View = tag2View;
    this.valueTv = valueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Top3RankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Top3RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that only the addView below attaches, and that call needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.family_top3_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Top3RankItemBinding bind(@NonNull View rootView) {
    int id;
    // Searching starts from rootView, so when Top3RankBinding calls this with its top1, top2 or
    // top3 child, each item resolves its own name_tv and other ids, even though all three share
    // them.
    missingId: {
      id = R.id.cover_iv;
      NetworkImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }
      id = R.id.rank_bg_iv;
      ImageView rankBgIv = ViewBindings.findChildViewById(rootView, id);
      if (rankBgIv == null) {
        break missingId;
      }
      id = R.id.rank_num_tv;
      TextView rankNumTv = ViewBindings.findChildViewById(rootView, id);
      if (rankNumTv == null) {
        break missingId;
      }
      // tag1_view and tag2_view are distinct ids, so both must exist for bind to succeed.
      id = R.id.tag1_view;
      FamilyTagView tag1View = ViewBindings.findChildViewById(rootView, id);
      if (tag1View == null) {
        break missingId;
      }
      id = R.id.tag2_view;
      FamilyTagView tag2View = ViewBindings.findChildViewById(rootView, id);
      if (tag2View == null) {
        break missingId;
      }
      id = R.id.value_tv;
      // A missing value_tv is detected only after the six earlier lookups have passed.
      TextView valueTv = ViewBindings.findChildViewById(rootView, id);
      if (valueTv == null) {
        break missingId;
      }
      // The cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new Top3RankItemBinding((ConstraintLayout) rootView, coverIv, nameTv, rankBgIv, rankNumTv, tag1View, tag2View, valueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
