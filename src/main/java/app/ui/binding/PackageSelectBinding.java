/*
 * Binds a ConstraintLayout root with six children: a confirm text view, a content container and
 * its text, a RecyclerView, and two title texts. bind looks each one up by id in the order the
 * fields are declared and either builds the binding with all six or throws naming the first that
 * is absent; no inflate method is provided, so the root must come already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class PackageSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final RecyclerView rvPackage;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Kept separate from titleTv because the layout carries both title_tv and title_tv2, and bind
   * requires each.
   */
  @NonNull
  public final AppCompatTextView titleTv2;

  public PackageSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnConfirm, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatTextView contentTv, @NonNull RecyclerView rvPackage,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatTextView titleTv2) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.rvPackage = rvPackage;
    this.titleTv = titleTv;
    this.titleTv2 = titleTv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.rv_package;
      RecyclerView rvPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_tv2;
      AppCompatTextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      // Runs only after all six lookups succeeded; casting the root assumes the layout's top
      // element is a ConstraintLayout, otherwise ClassCastException.
      return new PackageSelectBinding((ConstraintLayout) rootView, btnConfirm, contentLayout,
          contentTv, rvPackage, titleTv, titleTv2);
    }
    // If rv_package is missing, id still equals R.id.rv_package here, because the break skipped
    // the three later lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
