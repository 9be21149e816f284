/*
 * Binds item_upload_mic_record, a LinearLayout showing a song's name, its author, four lyric lines
 * and a record text. bind looks up the seven text views one by one, in the order the constructor
 * takes them, and builds the holder only when all seven are present; otherwise it throws naming
 * the first absent id. The private constructor makes bind the only way to get a holder.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;

/**
 * Binds item_upload_mic_record.xml.
 */
public final class ItemUploadMicRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvLyric1;

  @NonNull
  public final TextView tvLyric2;

  @NonNull
  public final TextView tvLyric3;

  @NonNull
  public final TextView tvLyric4;

  @NonNull
  public final TextView tvRecord;

  private ItemUploadMicRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSongName, @NonNull TextView tvAuthor, @NonNull TextView tvLyric1, @NonNull TextView tvLyric2, @NonNull TextView tvLyric3, @NonNull TextView tvLyric4, @NonNull TextView tvRecord) {
    this.rootView = rootView;
    this.tvSongName = tvSongName;
    this.tvAuthor = tvAuthor;
    this.tvLyric1 = tvLyric1;
    this.tvLyric2 = tvLyric2;
    this.tvLyric3 = tvLyric3;
    this.tvLyric4 = tvLyric4;
    this.tvRecord = tvRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadMicRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadMicRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the returned root the layout's LinearLayout;
    // inflating straight into the parent would return the parent instead.
    View root = inflater.inflate(R.layout.item_upload_mic_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadMicRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      // The four lyric views are separate fields tvLyric1 to tvLyric4, not a list; adding a fifth
      // line needs a new id, field, constructor argument and lookup step here.
      id = R.id.tv_lyric1;
      TextView tvLyric1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric1 == null) {
        break missingId;
      }

      id = R.id.tv_lyric2;
      TextView tvLyric2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric2 == null) {
        break missingId;
      }

      id = R.id.tv_lyric3;
      TextView tvLyric3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric3 == null) {
        break missingId;
      }

      id = R.id.tv_lyric4;
      TextView tvLyric4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLyric4 == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // Casts the root; a root that is not a LinearLayout throws ClassCastException here, after
      // all seven lookups have passed.
      return new ItemUploadMicRecordBinding((LinearLayout) rootView, tvSongName, tvAuthor, tvLyric1, tvLyric2, tvLyric3, tvLyric4, tvRecord);
    }
    // Example: with tv_song_name and tv_author found but tv_lyric1 absent, id still holds
    // R.id.tv_lyric1, so the message names it and tv_lyric2 through tv_record are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
