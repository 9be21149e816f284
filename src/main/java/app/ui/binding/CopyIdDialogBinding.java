/*
 * Binds a layout whose root is a ConstraintLayout with thirteen required children. They are a
 * title, a tips text, a close icon, a content container, and three parallel sets (custom_id,
 * raw_id, s_id), each made of an AppCompatTextView, a LinearLayoutCompat row and a CommonButton.
 * Unlike the other bindings here it offers no inflate method, so the caller must inflate the
 * layout itself and pass the root to bind. bind checks the children in a fixed order and throws on
 * the first absent one. The fields are final and set once by the constructor; the binding only
 * holds view references.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class CopyIdDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.btn_copy_custom_id. The three copy buttons share the CommonButton type, so only
   * the field and id tell them apart.
   */
  @NonNull
  public final CommonButton copyCustomIdBtn;

  @NonNull
  public final CommonButton copyRawIdBtn;

  @NonNull
  public final CommonButton copySIdBtn;

  /**
   * The container found under R.id.cl_content, which is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView customId;

  @NonNull
  public final LinearLayoutCompat customIdLayout;

  /**
   * Bound to R.id.iv_close; the field is named close rather than after its id.
   */
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView rawId;

  @NonNull
  public final LinearLayoutCompat rawIdLayout;

  /**
   * Bound to R.id.s_id; its row is under R.id.s_id_layout and its button under R.id.btn_copy_s_id.
   */
  @NonNull
  public final AppCompatTextView sId;

  @NonNull
  public final LinearLayoutCompat sIdLayout;

  @NonNull
  public final AppCompatTextView tipsTv;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Many parameters share a type, so the argument order used in bind must match this list exactly.
   * A swap would still compile but would silently assign one view to another's field.
   */
  public CopyIdDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton copyCustomIdBtn, @NonNull CommonButton copyRawIdBtn,
      @NonNull CommonButton copySIdBtn, @NonNull ConstraintLayout content,
      @NonNull AppCompatTextView customId, @NonNull LinearLayoutCompat customIdLayout,
      @NonNull AppCompatImageView close, @NonNull AppCompatTextView rawId,
      @NonNull LinearLayoutCompat rawIdLayout, @NonNull AppCompatTextView sId,
      @NonNull LinearLayoutCompat sIdLayout, @NonNull AppCompatTextView tipsTv,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.copyCustomIdBtn = copyCustomIdBtn;
    this.copyRawIdBtn = copyRawIdBtn;
    this.copySIdBtn = copySIdBtn;
    this.content = content;
    this.customId = customId;
    this.customIdLayout = customIdLayout;
    this.close = close;
    this.rawId = rawId;
    this.rawIdLayout = rawIdLayout;
    this.sId = sId;
    this.sIdLayout = sIdLayout;
    this.tipsTv = tipsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of an already inflated layout, since this class has no inflate path of its
   * own.
   */
  @NonNull
  public static CopyIdDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left on that lookup. For example, if the
    // three buttons resolve but cl_content does not, id is R.id.cl_content and later lookups such
    // as custom_id are never attempted.
    missingId: {
      id = R.id.btn_copy_custom_id;
      CommonButton copyCustomIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyCustomIdBtn == null) {
        break missingId;
      }

      id = R.id.btn_copy_raw_id;
      CommonButton copyRawIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyRawIdBtn == null) {
        break missingId;
      }

      id = R.id.btn_copy_s_id;
      CommonButton copySIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (copySIdBtn == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.custom_id;
      AppCompatTextView customId = ViewBindings.findChildViewById(rootView, id);
      if (customId == null) {
        break missingId;
      }

      id = R.id.custom_id_layout;
      LinearLayoutCompat customIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (customIdLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.raw_id;
      AppCompatTextView rawId = ViewBindings.findChildViewById(rootView, id);
      if (rawId == null) {
        break missingId;
      }

      id = R.id.raw_id_layout;
      LinearLayoutCompat rawIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (rawIdLayout == null) {
        break missingId;
      }

      id = R.id.s_id;
      AppCompatTextView sId = ViewBindings.findChildViewById(rootView, id);
      if (sId == null) {
        break missingId;
      }

      id = R.id.s_id_layout;
      LinearLayoutCompat sIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (sIdLayout == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout and throws ClassCastException otherwise;
      // it runs only after all thirteen children were found.
      return new CopyIdDialogBinding((ConstraintLayout) rootView, copyCustomIdBtn, copyRawIdBtn,
          copySIdBtn, content, customId, customIdLayout, close, rawId, rawIdLayout, sId, sIdLayout,
          tipsTv, titleTv);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
