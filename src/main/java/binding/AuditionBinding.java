/*
 * Holds the audition screen's views by id. The recording part has its lyric, progress, button and
 * hint, and the listening part has its lyric and two players. Around them sit the top bar, the
 * agreement check box and text, the submit button and the end layout. inflate loads the layout and
 * passes the root to bind, which finds fourteen children in a fixed order and throws on the first
 * one absent. Three of the found views are include roots that bind wraps in their own bindings, so
 * those fields are nested bindings rather than views. The root must be a LinearLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Binds audition.xml.
 */
public final class AuditionBinding implements ViewBinding {
  /**
   * The inflated root, reached through getRoot; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final TextView lyricText;

  /**
   * A nested binding around the layout found at record_progress_layout, not a plain view.
   */
  @NonNull
  public final EldeviaRecordProgressBinding recordProgressLayout;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final TextView recordHintText;

  @NonNull
  public final LinearLayout auditionLayout;

  @NonNull
  public final TextView auditionLyricText;

  /**
   * The two player fields share one binding type. Each wraps a different include, found by its own
   * id: first_player_layout and second_player_layout.
   */
  @NonNull
  public final EldeviaAudioPlayerBinding firstPlayerLayout;

  @NonNull
  public final EldeviaAudioPlayerBinding secondPlayerLayout;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final LinearLayout endLayout;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument.
   */
  private AuditionBinding(@NonNull LinearLayout rootView, @NonNull CommonTopBar topBar, @NonNull LinearLayout recordLayout, @NonNull TextView lyricText, @NonNull EldeviaRecordProgressBinding recordProgressLayout, @NonNull ImageView recordButton, @NonNull TextView recordHintText, @NonNull LinearLayout auditionLayout, @NonNull TextView auditionLyricText, @NonNull EldeviaAudioPlayerBinding firstPlayerLayout, @NonNull EldeviaAudioPlayerBinding secondPlayerLayout, @NonNull CheckBox agreeCheckBox, @NonNull TextView agreementText, @NonNull TextView submitButton, @NonNull LinearLayout endLayout) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.recordLayout = recordLayout;
    this.lyricText = lyricText;
    this.recordProgressLayout = recordProgressLayout;
    this.recordButton = recordButton;
    this.recordHintText = recordHintText;
    this.auditionLayout = auditionLayout;
    this.auditionLyricText = auditionLyricText;
    this.firstPlayerLayout = firstPlayerLayout;
    this.secondPlayerLayout = secondPlayerLayout;
    this.agreeCheckBox = agreeCheckBox;
    this.agreementText = agreementText;
    this.submitButton = submitButton;
    this.endLayout = endLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below through addView if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.audition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break out of this block leaves id on the view
    // that was missing.
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.record_layout;
      LinearLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.lyric_text;
      TextView lyricText = ViewBindings.findChildViewById(rootView, id);
      if (lyricText == null) {
        break missingId;
      }

      id = R.id.record_progress_layout;
      // The include's root is first found as a plain View and checked, and only then wrapped, so
      // the missing-id message names the include's id.
      View recordProgressLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (recordProgressLayoutView == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup, so any failure in this nested bind comes before
      // record_button is looked up.
      EldeviaRecordProgressBinding recordProgressLayout = EldeviaRecordProgressBinding.bind(recordProgressLayoutView);

      id = R.id.record_button;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.record_hint_text;
      TextView recordHintText = ViewBindings.findChildViewById(rootView, id);
      if (recordHintText == null) {
        break missingId;
      }

      id = R.id.audition_layout;
      LinearLayout auditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (auditionLayout == null) {
        break missingId;
      }

      id = R.id.audition_lyric_text;
      TextView auditionLyricText = ViewBindings.findChildViewById(rootView, id);
      if (auditionLyricText == null) {
        break missingId;
      }

      id = R.id.first_player_layout;
      View firstPlayerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (firstPlayerLayoutView == null) {
        break missingId;
      }
      // The same pattern as the progress include. The two players are wrapped from separate views,
      // so they never share a root.
      EldeviaAudioPlayerBinding firstPlayerLayout = EldeviaAudioPlayerBinding.bind(firstPlayerLayoutView);

      id = R.id.second_player_layout;
      View secondPlayerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (secondPlayerLayoutView == null) {
        break missingId;
      }
      EldeviaAudioPlayerBinding secondPlayerLayout = EldeviaAudioPlayerBinding.bind(secondPlayerLayoutView);

      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.end_layout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The argument order must match the
      // constructor's parameter order, and the types alone would not catch a swap among the many
      // TextViews.
      return new AuditionBinding((LinearLayout) rootView, topBar, recordLayout, lyricText, recordProgressLayout, recordButton, recordHintText, auditionLayout, auditionLyricText, firstPlayerLayout, secondPlayerLayout, agreeCheckBox, agreementText, submitButton, endLayout);
    }
    // For example, a layout with everything up to audition_lyric_text but no first_player_layout
    // throws naming first_player_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
