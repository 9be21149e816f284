/*
 * Wraps the activity_select_preview layout so its seven views can be reached through typed final
 * fields instead of repeated lookups. A caller gets an instance in one of two ways: by inflating
 * the layout through either inflate method, both of which end in bind, or by passing an already
 * inflated root straight to bind. bind resolves the six child views in a fixed order. It either
 * builds the binding or throws a NullPointerException naming the first id it could not find, so a
 * constructed instance never came from a failed lookup.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.imageview.FusionPreviewImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * ViewBinding for activity_select_preview
 */
public final class ActivitySelectPreviewBinding implements ViewBinding {
  /**
   * The layout's root, which bind obtains by casting the view it was given; getRoot returns this
   * same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Bound to R.id.btn_cancel; the field name drops the btn_ prefix of its id.
   */
  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final CommonButton confirm;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ConstraintLayout top;

  /**
   * Bound to R.id.iv_photo and typed as FusionPreviewImageView.
   */
  @NonNull
  public final FusionPreviewImageView photo;

  /**
   * Stores the views exactly as given, with no checks; bind is the path that confirms each one was
   * found before calling this.
   */
  public ActivitySelectPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull AppCompatTextView cancel, @NonNull CommonButton confirm,
      @NonNull ConstraintLayout bottom, @NonNull ConstraintLayout top,
      @NonNull FusionPreviewImageView photo) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.confirm = confirm;
    this.bottom = bottom;
    this.top = top;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded here. Passing parent with false still lets the inflater
    // build layout params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_select_preview, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block lands at the throw below, with id still holding the lookup
    // that failed. For example, if back is found but btn_cancel is not, id equals R.id.btn_cancel
    // when the block exits.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CommonButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      FusionPreviewImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The cast comes only after every child was found, so a missing view is reported before a
      // root of the wrong type would raise ClassCastException.
      return new ActivitySelectPreviewBinding((ConstraintLayout) rootView, back, cancel, confirm,
          bottom, top, photo);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
