/*
 * Binds the family_info layout, a ConstraintLayout root with a NetworkImageView, three TextViews
 * and two RecyclerViews. inflate loads it and hands the root to bind. bind resolves the six views
 * in field order and either builds the binding or throws with the first missing ID. Nothing here
 * sets adapters on the two RecyclerViews.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of a family's info row: cover, name, members, announcement, medals and tags.
 */
public final class FamilyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView familyCoverIv;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final TextView introView;

  @NonNull
  public final RecyclerView medalList;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final RecyclerView tagList;

  /**
   * Private, and bind is the only caller, so every field is non-null once the binding exists.
   */
  private FamilyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView familyCoverIv, @NonNull TextView familyName, @NonNull TextView introView, @NonNull RecyclerView medalList, @NonNull TextView memberCount, @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.familyCoverIv = familyCoverIv;
    this.familyName = familyName;
    this.introView = introView;
    this.medalList = medalList;
    this.memberCount = memberCount;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the value given to bind. Attaching follows by hand
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.family_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left unchanged on break, so the message names the first
    // missing view. Example: with family_cover_iv, family_name and intro_view present but
    // medal_list absent, the exception reports medal_list, and member_count and tag_list are not
    // searched.
    missingId: {
      id = R.id.family_cover_iv;
      NetworkImageView familyCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (familyCoverIv == null) {
        break missingId;
      }
      id = R.id.family_name;
      TextView familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }
      id = R.id.intro_view;
      TextView introView = ViewBindings.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }
      id = R.id.medal_list;
      // A view with this ID that is not a RecyclerView throws ClassCastException on this line
      // instead of reaching the missing-view exception.
      RecyclerView medalList = ViewBindings.findChildViewById(rootView, id);
      if (medalList == null) {
        break missingId;
      }
      id = R.id.member_count;
      TextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }
      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }
      return new FamilyInfoBinding((ConstraintLayout) rootView, familyCoverIv, familyName, introView, medalList, memberCount, tagList);
    }
    // getResourceName gives the package-qualified name, so the message shows the full resource
    // name rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
