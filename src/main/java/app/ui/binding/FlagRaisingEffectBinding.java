/*
 * Gives typed access to the eleven child views of the layout_flag_raising_effect layout: an
 * EffectView background, five AppCompatImageViews, three nested ConstraintLayouts, a RecyclerView
 * and a title text view. inflate builds the layout, adds it to the parent only when asked and
 * passes the root to bind. bind resolves every child by ID in a fixed order and only then
 * constructs the holder. A missing child or a root that is not a ConstraintLayout makes bind
 * throw, so callers never get a holder that is only partly filled. All fields are final, so
 * binding a different root needs a new call to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.alrivio.R;

public final class FlagRaisingEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView bgEffectView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatImageView closeMinimizedBtn;

  @NonNull
  public final AppCompatImageView expandBtn;

  @NonNull
  public final AppCompatImageView minimizeBtn;

  /**
   * minimizedTopCl and normalTopCl are both required by bind, so the layout must keep both IDs
   * even though the two are separate containers.
   */
  @NonNull
  public final ConstraintLayout minimizedTopCl;

  @NonNull
  public final ConstraintLayout normalTopCl;

  @NonNull
  public final ConstraintLayout rankCl;

  /**
   * This class attaches no adapter to rankRv; callers must set one after binding before the list
   * can show rows.
   */
  @NonNull
  public final RecyclerView rankRv;

  @NonNull
  public final AppCompatTextView rankTitleTv;

  @NonNull
  public final AppCompatImageView voiceCloseBtn;

  /**
   * Takes views that have already been resolved and checks nothing about them, so bind is the path
   * that ensures they all come from the same root.
   */
  public FlagRaisingEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView bgEffectView, @NonNull AppCompatImageView closeBtn,
      @NonNull AppCompatImageView closeMinimizedBtn, @NonNull AppCompatImageView expandBtn,
      @NonNull AppCompatImageView minimizeBtn, @NonNull ConstraintLayout minimizedTopCl,
      @NonNull ConstraintLayout normalTopCl, @NonNull ConstraintLayout rankCl,
      @NonNull RecyclerView rankRv, @NonNull AppCompatTextView rankTitleTv,
      @NonNull AppCompatImageView voiceCloseBtn) {
    this.rootView = rootView;
    this.bgEffectView = bgEffectView;
    this.closeBtn = closeBtn;
    this.closeMinimizedBtn = closeMinimizedBtn;
    this.expandBtn = expandBtn;
    this.minimizeBtn = minimizeBtn;
    this.minimizedTopCl = minimizedTopCl;
    this.normalTopCl = normalTopCl;
    this.rankCl = rankCl;
    this.rankRv = rankRv;
    this.rankTitleTv = rankTitleTv;
    this.voiceCloseBtn = voiceCloseBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlagRaisingEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here. The explicit addView below attaches
    // the root only when attachToParent is true, and a null parent in that case throws there.
    View root = inflater.inflate(R.layout.layout_flag_raising_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlagRaisingEffectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookup order follows the constructor parameters. When several IDs are absent, the
      // first one in this sequence is the one reported.
      id = R.id.bg_effect_view;
      EffectView bgEffectView = ViewBindings.findChildViewById(rootView, id);
      if (bgEffectView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_minimized_btn;
      AppCompatImageView closeMinimizedBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeMinimizedBtn == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      AppCompatImageView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.minimize_btn;
      AppCompatImageView minimizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (minimizeBtn == null) {
        break missingId;
      }

      id = R.id.minimized_top_cl;
      ConstraintLayout minimizedTopCl = ViewBindings.findChildViewById(rootView, id);
      if (minimizedTopCl == null) {
        break missingId;
      }

      id = R.id.normal_top_cl;
      ConstraintLayout normalTopCl = ViewBindings.findChildViewById(rootView, id);
      if (normalTopCl == null) {
        break missingId;
      }

      id = R.id.rank_cl;
      ConstraintLayout rankCl = ViewBindings.findChildViewById(rootView, id);
      if (rankCl == null) {
        break missingId;
      }

      id = R.id.rank_rv;
      RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
      if (rankRv == null) {
        break missingId;
      }

      id = R.id.rank_title_tv;
      AppCompatTextView rankTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTitleTv == null) {
        break missingId;
      }

      id = R.id.voice_close_btn;
      AppCompatImageView voiceCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceCloseBtn == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root of the wrong type
      // surfaces here as a ClassCastException instead of the missing-view error.
      return new FlagRaisingEffectBinding((ConstraintLayout) rootView, bgEffectView, closeBtn,
          closeMinimizedBtn, expandBtn, minimizeBtn, minimizedTopCl, normalTopCl, rankCl, rankRv,
          rankTitleTv, voiceCloseBtn);
    }
    // id is left at the ID whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
