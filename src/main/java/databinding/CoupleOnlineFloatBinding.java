/*
 * Binds the couple-online banner so callers get its background, avatar, decoration, level image
 * and go button as typed fields. The inflate overloads and bind share one path: the layout is
 * inflated detached, optionally added to a parent, then bind looks up the four image views and the
 * go button in a fixed order. The first lookup that fails stops the chain and its id is reported
 * in a NullPointerException, so bind returns a binding only when all five children were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for couple_online_float: the couple-online banner: background, partner avatar with frame, level medal and go button.
 */
public final class CoupleOnlineFloatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivDeco;

  @NonNull
  public final NetworkImageView ivLevel;

  @NonNull
  public final TextView btnGo;

  /**
   * Public and unchecked: callers using it directly must supply views of this banner layout
   * themselves.
   */
  public CoupleOnlineFloatBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivBg, @NonNull NetworkImageView ivAvatar, @NonNull NetworkImageView ivDeco, @NonNull NetworkImageView ivLevel, @NonNull TextView btnGo) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivAvatar = ivAvatar;
    this.ivDeco = ivDeco;
    this.ivLevel = ivLevel;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleOnlineFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleOnlineFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the inflated root itself; passing the
    // parent still lets the root's layout_* attributes become LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.couple_online_float, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleOnlineFloatBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup the same exit; for example, if iv_deco is
    // absent, the break leaves id at R.id.iv_deco and iv_level and btn_go are never searched.
    missingId: {
      id = R.id.iv_bg;
      NetworkImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_deco;
      NetworkImageView ivDeco = ViewBindings.findChildViewById(rootView, id);
      if (ivDeco == null) {
        break missingId;
      }

      id = R.id.iv_level;
      NetworkImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.btn_go;
      TextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      return new CoupleOnlineFloatBinding((ConstraintLayout) rootView, ivBg, ivAvatar, ivDeco, ivLevel, btnGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
