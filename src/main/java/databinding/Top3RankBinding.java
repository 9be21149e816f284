/*
 * Wraps the family_top3_rank view tree, a ConstraintLayout whose children top1, top2 and top3 are
 * each bound as a nested Top3RankItemBinding. bind finds each child by id and binds it at once.
 * The first missing view, whether one of the three or a view inside one of them, stops binding
 * with an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import databinding.Top3RankItemBinding;

/**
 * Binding of the three leading families of a family rank.
 */
public final class Top3RankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the three item bindings has its own root, and its fields refer only to views inside
   * that root.
   */
  @NonNull
  public final Top3RankItemBinding top1;

  @NonNull
  public final Top3RankItemBinding top2;

  @NonNull
  public final Top3RankItemBinding top3;

  private Top3RankBinding(@NonNull ConstraintLayout rootView, @NonNull Top3RankItemBinding top1, @NonNull Top3RankItemBinding top2, @NonNull Top3RankItemBinding top3) {
    this.rootView = rootView;
    this.top1 = top1;
    this.top2 = top2;
    this.top3 = top3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Top3RankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Top3RankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_top3_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Top3RankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: top1 is found and fully bound before top2 is searched, so a
      // missing view inside top1 is reported ahead of a missing top2.
      id = R.id.top1;
      View top1View = ViewBindings.findChildViewById(rootView, id);
      if (top1View == null) {
        break missingId;
      }
      // Throws from inside Top3RankItemBinding.bind, with that class's message, if an item lacks
      // one of its views.
      Top3RankItemBinding top1 = Top3RankItemBinding.bind(top1View);
      id = R.id.top2;
      View top2View = ViewBindings.findChildViewById(rootView, id);
      if (top2View == null) {
        break missingId;
      }
      Top3RankItemBinding top2 = Top3RankItemBinding.bind(top2View);
      id = R.id.top3;
      View top3View = ViewBindings.findChildViewById(rootView, id);
      if (top3View == null) {
        break missingId;
      }
      Top3RankItemBinding top3 = Top3RankItemBinding.bind(top3View);
      return new Top3RankBinding((ConstraintLayout) rootView, top1, top2, top3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
