/*
 * Looks up seven child views of the select_party_cover layout by id and keeps them in public final
 * fields, so callers reach each view without calling findViewById themselves. inflate builds the
 * view tree and hands its root to bind. bind can also be called on a tree inflated elsewhere. bind
 * either returns a binding with every field non-null or throws, so a partly filled binding is
 * never handed out.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.party.view.PartyView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Choosing a party's cover: the card preview, the covers, the banner row, the notify-fans switch and the finish button.
 */
public final class SelectPartyCoverBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to LinearLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final PartyView coverPreview;

  @NonNull
  public final RecyclerView rvCover;

  @NonNull
  public final LinearLayout btnBanner;

  @NonNull
  public final AppCompatTextView tvBannerStatus;

  @NonNull
  public final AppCompatTextView btnNotifyFans;

  @NonNull
  public final AppCompatTextView btnFinish;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private SelectPartyCoverBinding(@NonNull LinearLayout rootView, @NonNull CommonTopBar topBar, @NonNull PartyView coverPreview, @NonNull RecyclerView rvCover, @NonNull LinearLayout btnBanner, @NonNull AppCompatTextView tvBannerStatus, @NonNull AppCompatTextView btnNotifyFans, @NonNull AppCompatTextView btnFinish) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.coverPreview = coverPreview;
    this.rvCover = rvCover;
    this.btnBanner = btnBanner;
    this.tvBannerStatus = tvBannerStatus;
    this.btnNotifyFans = btnNotifyFans;
    this.btnFinish = btnFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPartyCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not applied until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPartyCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only lends its layout params and
    // the view is added by hand below. Asking to attach with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.select_party_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPartyCoverBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id names the first
    // view not found. For example, if rv_cover is absent, top_bar and cover_preview pass, the
    // break happens with id equal to R.id.rv_cover, and the message carries that id's resource
    // name.
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.cover_preview;
      PartyView coverPreview = ViewBindings.findChildViewById(rootView, id);
      if (coverPreview == null) {
        break missingId;
      }
      id = R.id.rv_cover;
      RecyclerView rvCover = ViewBindings.findChildViewById(rootView, id);
      if (rvCover == null) {
        break missingId;
      }
      id = R.id.btn_banner;
      LinearLayout btnBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnBanner == null) {
        break missingId;
      }
      id = R.id.tv_banner_status;
      AppCompatTextView tvBannerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerStatus == null) {
        break missingId;
      }
      id = R.id.btn_notify_fans;
      AppCompatTextView btnNotifyFans = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifyFans == null) {
        break missingId;
      }
      id = R.id.btn_finish;
      AppCompatTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      return new SelectPartyCoverBinding((LinearLayout) rootView, topBar, coverPreview, rvCover, btnBanner, tvBannerStatus, btnNotifyFans, btnFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
