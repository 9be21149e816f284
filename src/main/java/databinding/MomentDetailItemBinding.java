/*
 * Binds the moment_detail_item layout and exposes its member info view, expandable content view,
 * time label and photo grid as final fields. Both inflate overloads end in bind. bind looks up the
 * four children in a fixed order and throws on the first one that is absent, so callers never get
 * a partly filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.moment.widget.ExpandTopicLayout;
import com.lanlatix.alrivio.moment.widget.MomentMemberInfoView;
import com.lanlatix.alrivio.moment.widget.MomentNinePhotoView;

public final class MomentDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MomentMemberInfoView ilUser;

  @NonNull
  public final ExpandTopicLayout elContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MomentNinePhotoView photoView;

  /**
   * Private: instances come only from bind, after each view has been found.
   */
  private MomentDetailItemBinding(@NonNull LinearLayout rootView, @NonNull MomentMemberInfoView ilUser, @NonNull ExpandTopicLayout elContent, @NonNull TextView tvTime, @NonNull MomentNinePhotoView photoView) {
    this.rootView = rootView;
    this.ilUser = ilUser;
    this.elContent = elContent;
    this.tvTime = tvTime;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.moment_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {

      // The generic result of findChildViewById is cast to the declared local type. If the layout
      // declares a different class for this id, this line throws ClassCastException.
      id = R.id.il_user;
      MomentMemberInfoView ilUser = ViewBindings.findChildViewById(rootView, id);
      if (ilUser == null) {
        break missingId;
      }


      id = R.id.el_content;
      ExpandTopicLayout elContent = ViewBindings.findChildViewById(rootView, id);
      if (elContent == null) {
        break missingId;
      }


      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }


      id = R.id.photo_view;
      MomentNinePhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }


      // The root must be a LinearLayout. The fields are filled only after all four lookups pass.
      return new MomentDetailItemBinding((LinearLayout) rootView, ilUser, elContent, tvTime, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
