/*
 * Holds the views of the image selection screen: the top bar with back button, the folder name and
 * expand controls, a folder list, an image list and a confirm button. A holder comes either from
 * inflate, which builds the tree and passes its root to bind, or from bind called on an existing
 * tree. bind looks up all nine children by id in a fixed order and builds the holder only when
 * every lookup succeeds. Otherwise it throws an exception that names the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * View binding for the activity_image_select layout.
 */
public final class ImageSelectActivityBinding implements ViewBinding {
  /**
   * Root of the screen; bind casts the view it receives to ConstraintLayout, so a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final CommonButton btnConfirm;

  /**
   * Held only as View, so any view class under this id is accepted.
   */
  @NonNull
  public final View expandDirClickArea;

  @NonNull
  public final ImageView expandDirIv;

  @NonNull
  public final AppCompatTextView imageDirNameTv;

  @NonNull
  public final ConstraintLayout imageFolderCl;

  /**
   * imageFolderRv and imageListRv share a type and differ only by id, so their lookups and
   * constructor slots must stay paired with the right field.
   */
  @NonNull
  public final RecyclerView imageFolderRv;

  @NonNull
  public final RecyclerView imageListRv;

  @NonNull
  public final ConstraintLayout topBarCl;

  public ImageSelectActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull CommonButton btnConfirm,
      @NonNull View expandDirClickArea, @NonNull ImageView expandDirIv,
      @NonNull AppCompatTextView imageDirNameTv, @NonNull ConstraintLayout imageFolderCl,
      @NonNull RecyclerView imageFolderRv, @NonNull RecyclerView imageListRv,
      @NonNull ConstraintLayout topBarCl) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btnConfirm = btnConfirm;
    this.expandDirClickArea = expandDirClickArea;
    this.expandDirIv = expandDirIv;
    this.imageDirNameTv = imageDirNameTv;
    this.imageFolderCl = imageFolderCl;
    this.imageFolderRv = imageFolderRv;
    this.imageListRv = imageListRv;
    this.topBarCl = topBarCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form for an activity's content view: with no parent the root gets no layout params from a
   * container and is not attached.
   */
  @NonNull
  public static ImageSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a parent, if given, only supplies layout params; bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.activity_image_select, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageSelectActivityBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.back_iv;
      // The lookup is generic, so its result is cast to ImageView at this assignment; a view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.expand_dir_click_area;
      View expandDirClickArea = ViewBindings.findChildViewById(rootView, id);
      if (expandDirClickArea == null) {
        break missingId;
      }

      id = R.id.expand_dir_iv;
      ImageView expandDirIv = ViewBindings.findChildViewById(rootView, id);
      if (expandDirIv == null) {
        break missingId;
      }

      id = R.id.image_dir_name_tv;
      AppCompatTextView imageDirNameTv = ViewBindings.findChildViewById(rootView, id);
      if (imageDirNameTv == null) {
        break missingId;
      }

      id = R.id.image_folder_cl;
      ConstraintLayout imageFolderCl = ViewBindings.findChildViewById(rootView, id);
      if (imageFolderCl == null) {
        break missingId;
      }

      id = R.id.image_folder_rv;
      RecyclerView imageFolderRv = ViewBindings.findChildViewById(rootView, id);
      if (imageFolderRv == null) {
        break missingId;
      }

      id = R.id.image_list_rv;
      RecyclerView imageListRv = ViewBindings.findChildViewById(rootView, id);
      if (imageListRv == null) {
        break missingId;
      }

      id = R.id.top_bar_cl;
      ConstraintLayout topBarCl = ViewBindings.findChildViewById(rootView, id);
      if (topBarCl == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the two RecyclerViews, two ImageViews
      // and three ConstraintLayouts could be swapped without a compile error.
      return new ImageSelectActivityBinding((ConstraintLayout) rootView, backIv, btnConfirm,
          expandDirClickArea, expandDirIv, imageDirNameTv, imageFolderCl, imageFolderRv,
          imageListRv, topBarCl);
    }
    // For example, if image_list_rv is absent, the first seven lookups pass, id holds
    // R.id.image_list_rv, and the message ends with its full resource name, of the form
    // package:id/image_list_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
