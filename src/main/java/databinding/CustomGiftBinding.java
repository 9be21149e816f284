/*
 * Binds the custom gift editor screen: a top bar, the cover picker with its image, two tab labels,
 * the upload area with SVGA and MP4 previews and their delete icons, the rules text and the save
 * button. bind looks up fifteen children in alphabetical order of their ids and builds the object
 * only when all are present; the inflate overloads only create the view tree and pass its root to
 * bind. The fields are final, so a binding holds the views of exactly one inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for the custom gift editor: the cover picker, the SVGA and MP4 effect tabs with their
 * previews, and the save button.
 */
public final class CustomGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGiftSaveShow;

  /**
   * A ConstraintLayout container, as is clUploadVideo, so a whole area rather than a single image
   * is exposed for these two parts.
   */
  @NonNull
  public final ConstraintLayout clGiftSelectCover;

  @NonNull
  public final ConstraintLayout clUploadVideo;

  @NonNull
  public final NetworkImageView ivEffectPreviewBg;

  @NonNull
  public final NetworkImageView ivGiftCover;

  @NonNull
  public final ImageView ivGiftSelectCover;

  @NonNull
  public final ImageView ivMediaDelete;

  @NonNull
  public final SVGAImageView ivSvgaPic;

  /**
   * Typed as TextView, as is ivTabSvga, so both tabs are text labels rather than images.
   */
  @NonNull
  public final TextView ivTabMp4;

  @NonNull
  public final TextView ivTabSvga;

  @NonNull
  public final ImageView ivVideoDelete;

  @NonNull
  public final RelativeLayout rlMp4Preview;

  @NonNull
  public final CommonTopBar titleBar;

  @NonNull
  public final TextView tvGiftRules;

  @NonNull
  public final VideoView vvVideo;

  /**
   * Private; bind is the only caller, so each argument is a view found under rootView.
   */
  private CustomGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGiftSaveShow, @NonNull ConstraintLayout clGiftSelectCover, @NonNull ConstraintLayout clUploadVideo, @NonNull NetworkImageView ivEffectPreviewBg, @NonNull NetworkImageView ivGiftCover, @NonNull ImageView ivGiftSelectCover, @NonNull ImageView ivMediaDelete, @NonNull SVGAImageView ivSvgaPic, @NonNull TextView ivTabMp4, @NonNull TextView ivTabSvga, @NonNull ImageView ivVideoDelete, @NonNull RelativeLayout rlMp4Preview, @NonNull CommonTopBar titleBar, @NonNull TextView tvGiftRules, @NonNull VideoView vvVideo) {
    this.rootView = rootView;
    this.btnGiftSaveShow = btnGiftSaveShow;
    this.clGiftSelectCover = clGiftSelectCover;
    this.clUploadVideo = clUploadVideo;
    this.ivEffectPreviewBg = ivEffectPreviewBg;
    this.ivGiftCover = ivGiftCover;
    this.ivGiftSelectCover = ivGiftSelectCover;
    this.ivMediaDelete = ivMediaDelete;
    this.ivSvgaPic = ivSvgaPic;
    this.ivTabMp4 = ivTabMp4;
    this.ivTabSvga = ivTabSvga;
    this.ivVideoDelete = ivVideoDelete;
    this.rlMp4Preview = rlMp4Preview;
    this.titleBar = titleBar;
    this.tvGiftRules = tvGiftRules;
    this.vvVideo = vvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes from the layout file are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs;
    // attaching is done below by addView.
    View root = inflater.inflate(R.layout.custom_gift, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; addView is called on it with no
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGiftBinding bind(@NonNull View rootView) {
    int id;
    // One exit for all fifteen checks: a failing lookup breaks with id still naming that view.
    // Example: if iv_svga_pic is missing, the seven earlier lookups succeed, the break leaves id
    // at R.id.iv_svga_pic, and the seven later ones are skipped.
    missingId: {
      id = R.id.btn_gift_save_show;
      TextView btnGiftSaveShow = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftSaveShow == null) {
        break missingId;
      }

      id = R.id.cl_gift_select_cover;
      ConstraintLayout clGiftSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (clGiftSelectCover == null) {
        break missingId;
      }

      id = R.id.cl_upload_video;
      ConstraintLayout clUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (clUploadVideo == null) {
        break missingId;
      }

      id = R.id.iv_effect_preview_bg;
      NetworkImageView ivEffectPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectPreviewBg == null) {
        break missingId;
      }

      id = R.id.iv_gift_cover;
      NetworkImageView ivGiftCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftCover == null) {
        break missingId;
      }

      id = R.id.iv_gift_select_cover;
      ImageView ivGiftSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftSelectCover == null) {
        break missingId;
      }

      id = R.id.iv_media_delete;
      ImageView ivMediaDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaDelete == null) {
        break missingId;
      }

      id = R.id.iv_svga_pic;
      SVGAImageView ivSvgaPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSvgaPic == null) {
        break missingId;
      }

      id = R.id.iv_tab_mp4;
      TextView ivTabMp4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMp4 == null) {
        break missingId;
      }

      id = R.id.iv_tab_svga;
      TextView ivTabSvga = ViewBindings.findChildViewById(rootView, id);
      if (ivTabSvga == null) {
        break missingId;
      }

      id = R.id.iv_video_delete;
      ImageView ivVideoDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoDelete == null) {
        break missingId;
      }

      id = R.id.rl_mp4_preview;
      RelativeLayout rlMp4Preview = ViewBindings.findChildViewById(rootView, id);
      if (rlMp4Preview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The generic lookup casts its result to the declared type, so a view of another class under
      // this id throws ClassCastException here rather than taking the missing-view path.
      CommonTopBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_gift_rules;
      TextView tvGiftRules = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftRules == null) {
        break missingId;
      }

      id = R.id.vv_video;
      VideoView vvVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvVideo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; it runs only after all fifteen
      // children were found.
      return new CustomGiftBinding((ConstraintLayout) rootView, btnGiftSaveShow, clGiftSelectCover, clUploadVideo, ivEffectPreviewBg, ivGiftCover, ivGiftSelectCover, ivMediaDelete, ivSvgaPic, ivTabMp4, ivTabSvga, ivVideoDelete, rlMp4Preview, titleBar, tvGiftRules, vvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for any missing child, with the resource name of the
    // first absent id in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
