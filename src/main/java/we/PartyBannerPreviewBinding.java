/*
 * Binds the party_banner_preview layout: a LinearLayout root with a CommonTopBar, a
 * NetworkImageView and an AppCompatTextView. inflate builds it and calls bind, which looks up
 * top_bar, iv_banner and btn_select_banner in that order. When all three are found, bind returns
 * an instance holding them in final fields; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package we;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * The banner preview: the top bar, the banner and the button that picks another.
 */
public final class PartyBannerPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final NetworkImageView ivBanner;

  @NonNull
  public final AppCompatTextView btnSelectBanner;

  private PartyBannerPreviewBinding(@NonNull LinearLayout rootView, @NonNull CommonTopBar topBar, @NonNull NetworkImageView ivBanner, @NonNull AppCompatTextView btnSelectBanner) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.ivBanner = ivBanner;
    this.btnSelectBanner = btnSelectBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyBannerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyBannerPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it happens by addView only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.party_banner_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyBannerPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.iv_banner;
      NetworkImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }
      id = R.id.btn_select_banner;
      AppCompatTextView btnSelectBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectBanner == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new PartyBannerPreviewBinding((LinearLayout) rootView, topBar, ivBanner, btnSelectBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
