/*
 * Resolves the root and twelve child views of the activity_medal_detail layout into final fields
 * so callers can fill in and animate the detail screen without their own lookups. Both inflate
 * overloads create the tree and delegate to bind; bind is the single place that checks the layout.
 * Lookups run one at a time in field order, and the first one that returns null stops the process
 * with an exception, so a binding object only exists when every view is present. Callers own the
 * returned views and use them directly through the public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Binding of a medal type's detail: the selected medal, its levels and the share button.
 */
public final class ActivityMedalDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Background and beam each appear as an ImageView plus an AnimView under separate ids; bind
   * requires all four to exist.
   */
  @NonNull
  public final ImageView ivMedalBg;

  @NonNull
  public final AnimView avMedalBg;

  @NonNull
  public final ImageView ivBeam;

  @NonNull
  public final AnimView avBeam;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final NetworkImageView vMedalView;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvMedalDesc;

  @NonNull
  public final TextView tvMedalExp;

  @NonNull
  public final RecyclerView rvMedalList;

  /**
   * Typed only as View, so bind accepts any widget with this id and callers must cast before using
   * anything beyond View methods.
   */
  @NonNull
  public final View vBtnBg;

  @NonNull
  public final TextView tvShareBtn;

  /**
   * Only stores its arguments; the non-null guarantee comes from bind's checks, not from this
   * constructor.
   */
  public ActivityMedalDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMedalBg, @NonNull AnimView avMedalBg, @NonNull ImageView ivBeam, @NonNull AnimView avBeam, @NonNull CommonTopBar topBar, @NonNull NetworkImageView vMedalView, @NonNull TextView tvMedalName, @NonNull TextView tvMedalDesc, @NonNull TextView tvMedalExp, @NonNull RecyclerView rvMedalList, @NonNull View vBtnBg, @NonNull TextView tvShareBtn) {
    this.rootView = rootView;
    this.ivMedalBg = ivMedalBg;
    this.avMedalBg = avMedalBg;
    this.ivBeam = ivBeam;
    this.avBeam = avBeam;
    this.topBar = topBar;
    this.vMedalView = vMedalView;
    this.tvMedalName = tvMedalName;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalExp = tvMedalExp;
    this.rvMedalList = rvMedalList;
    this.vBtnBg = vBtnBg;
    this.tvShareBtn = tvShareBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false: the parent only supplies layout params, and the root is
    // added below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_medal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit. For example, if tv_medal_name is missing, the
    // first six lookups succeed, id is set to tv_medal_name's id, the lookup returns null, and the
    // break skips the remaining five lookups and goes straight to the throw.
    missingId: {
      id = R.id.iv_medal_bg;
      // findChildViewById searches below the root, not the root itself, and casts its result to
      // the declared type; a view of the wrong type under this id would throw ClassCastException
      // here rather than count as missing.
      ImageView ivMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalBg == null) {
        break missingId;
      }

      id = R.id.av_medal_bg;
      AnimView avMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (avMedalBg == null) {
        break missingId;
      }

      id = R.id.iv_beam;
      ImageView ivBeam = ViewBindings.findChildViewById(rootView, id);
      if (ivBeam == null) {
        break missingId;
      }

      id = R.id.av_beam;
      AnimView avBeam = ViewBindings.findChildViewById(rootView, id);
      if (avBeam == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.v_medal_view;
      NetworkImageView vMedalView = ViewBindings.findChildViewById(rootView, id);
      if (vMedalView == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.tv_medal_desc;
      TextView tvMedalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalDesc == null) {
        break missingId;
      }

      id = R.id.tv_medal_exp;
      TextView tvMedalExp = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalExp == null) {
        break missingId;
      }

      id = R.id.rv_medal_list;
      RecyclerView rvMedalList = ViewBindings.findChildViewById(rootView, id);
      if (rvMedalList == null) {
        break missingId;
      }

      id = R.id.v_btn_bg;
      View vBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (vBtnBg == null) {
        break missingId;
      }

      id = R.id.tv_share_btn;
      TextView tvShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBtn == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast needs the layout root to be a
      // ConstraintLayout.
      return new ActivityMedalDetailBinding((ConstraintLayout) rootView, ivMedalBg, avMedalBg, ivBeam, avBeam, topBar, vMedalView, tvMedalName, tvMedalDesc, tvMedalExp, rvMedalList, vBtnBg, tvShareBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name appended, so a
    // layout edit that drops or renames any of these ids fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
