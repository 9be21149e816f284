/*
 * Binds one song row: name and artist texts plus four action images for play, download, add and
 * remove, under a LinearLayout root from item_music. The inflate overloads inflate the layout and
 * call bind, which looks up the six children in that order and throws a NullPointerException
 * naming the first one absent. All six are required, so a row layout that drops an action image
 * cannot be bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding for one song row: title, singer and its play, download, add and remove buttons.
 */
public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivRemove;

  private ItemMusicBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvArtist, @NonNull ImageView ivPlay, @NonNull ImageView ivDownload, @NonNull ImageView ivAdd, @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvArtist = tvArtist;
    this.ivPlay = ivPlay;
    this.ivDownload = ivDownload;
    this.ivAdd = ivAdd;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-based layout parameters and no attachment for the inflated row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the method can decide attachment itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a row missing iv_download but with tv_name,
    // tv_artist and iv_play present fails with id equal to iv_download.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ItemMusicBinding((LinearLayout) rootView, tvName, tvArtist, ivPlay, ivDownload, ivAdd, ivRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
