/*
 * Keeps the root and four child views of one member row so the avatar, name, gender icon and level
 * can be filled without searching the tree again. inflate and bind share one path: inflate builds
 * the tree, then bind checks it and constructs the binding, throwing on the first child it cannot
 * find.
 */
package ug;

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
import com.lanlatix.alrivio.module.level.view.LevelView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for member_simple_info: one member row of the invite list: avatar, name, gender and level.
 */
public final class MemberSimpleInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final LevelView level;

  public MemberSimpleInfoBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar, @NonNull TextView name, @NonNull ImageView gender, @NonNull LevelView level) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.gender = gender;
    this.level = level;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberSimpleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so LayoutInflater drops the row root's layout_ attributes. The
    // three-argument overload with a real parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only provides layout params. parent.addView runs
    // only for attachToParent true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.member_simple_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberSimpleInfoBinding bind(@NonNull View rootView) {
    int id;
    // The order is avatar, name, gender, level, with id updated before each search. If gender and
    // level are both missing, the message names gender.
    missingId: {
      id = R.id.avatar;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.gender;
      // The gender slot is an ImageView and level is a LevelView. A different class under either
      // id throws ClassCastException at assignment rather than reaching the throw below.
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.level;
      LevelView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; another root class throws ClassCastException
      // here.
      return new MemberSimpleInfoBinding((ConstraintLayout) rootView, avatar, name, gender, level);
    }
    // getResourceName converts the failing id into its full resource name for the message, and
    // throws Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
