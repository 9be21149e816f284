/*
 * Inflates the report evidence page and looks up its picture row, video row and submit button,
 * giving callers direct fields. Each inflate path ends in bind, which requires all three views and
 * stops at the first one absent.
 */
package tf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.upload.UploadFileAddView;

/**
 * Binding for the report evidence page: the picture and video rows and the submit button.
 */
public final class ActivityUploadReportEvidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UploadFileAddView imageUpload;

  @NonNull
  public final UploadFileAddView videoUpload;

  @NonNull
  public final TextView submitButton;

  private ActivityUploadReportEvidenceBinding(@NonNull LinearLayout rootView,
      @NonNull UploadFileAddView imageUpload, @NonNull UploadFileAddView videoUpload,
      @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.imageUpload = imageUpload;
    this.videoUpload = videoUpload;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadReportEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadReportEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the flag only decides whether addView adds the root below,
    // after inflation.
    View root = inflater.inflate(R.layout.activity_upload_report_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadReportEvidenceBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; if video_upload is absent the block breaks with it
    // here, submit_button is never searched, and the message names video_upload.
    int id;
    missingId: {
      id = R.id.image_upload;
      UploadFileAddView imageUpload = ViewBindings.findChildViewById(rootView, id);
      if (imageUpload == null) {
        break missingId;
      }

      id = R.id.video_upload;
      UploadFileAddView videoUpload = ViewBindings.findChildViewById(rootView, id);
      if (videoUpload == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityUploadReportEvidenceBinding((LinearLayout) rootView, imageUpload, videoUpload, submitButton);
    }
    // Turns the id into its package:type/entry name so the NullPointerException says which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
