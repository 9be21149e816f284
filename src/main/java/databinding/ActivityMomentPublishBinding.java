/*
 * Binds the activity_moment_publish layout: back icon, publish button, text input, media list and
 * the visible-range row with its label, all under a LinearLayout root. inflate builds the tree and
 * calls bind, which resolves six ids in field order. The first null lookup ends bind with an
 * exception, so a returned binding always has every field set. The constructor is private, leaving
 * bind as the single entry point.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

public final class ActivityMomentPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as TextView, so any TextView subclass with this id passes bind.
   */
  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvMedia;

  /**
   * tvVisibleRange is looked up separately from the root, so its place in the tree does not matter
   * to bind.
   */
  @NonNull
  public final LinearLayout layoutVisibleRange;

  @NonNull
  public final TextView tvVisibleRange;

  /**
   * Only bind calls this, and only after every argument has been checked for null.
   */
  private ActivityMomentPublishBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView btnPublish, @NonNull EditText etContent, @NonNull RecyclerView rvMedia, @NonNull LinearLayout layoutVisibleRange, @NonNull TextView tvVisibleRange) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.btnPublish = btnPublish;
    this.etContent = etContent;
    this.rvMedia = rvMedia;
    this.layoutVisibleRange = layoutVisibleRange;
    this.tvVisibleRange = tvVisibleRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMomentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only gives the root its layout params; attaching happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_moment_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMomentPublishBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If rv_media is missing, the first three lookups pass, id
    // holds rv_media's id, and the last two views are never searched for.
    missingId: {

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }


      id = R.id.btn_publish;
      TextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }


      id = R.id.et_content;
      // A view with this id that is not an EditText throws ClassCastException here rather than
      // counting as missing.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }


      id = R.id.rv_media;
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }


      id = R.id.layout_visible_range;
      LinearLayout layoutVisibleRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisibleRange == null) {
        break missingId;
      }


      id = R.id.tv_visible_range;
      TextView tvVisibleRange = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibleRange == null) {
        break missingId;
      }


      // Succeeds only if the layout root is a LinearLayout.
      return new ActivityMomentPublishBinding((LinearLayout) rootView, ivBack, btnPublish, etContent, rvMedia, layoutVisibleRange, tvVisibleRange);
    }
    // Turns the id into its package:type/entry name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

