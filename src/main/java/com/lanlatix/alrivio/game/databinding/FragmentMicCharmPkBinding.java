/*
 * Exposes the seven named views of the fragment_mic_charm_pk layout under a LinearLayout root,
 * including two nested LinearLayouts, a TagsLayout and a TimerView. bind resolves all seven ids in
 * declaration order before constructing, so a binding object exists only when every view was
 * found; otherwise it throws naming the first missing id. The inflate overloads only create the
 * tree and optionally attach it, leaving all lookup work to bind.
 */
package com.lanlatix.alrivio.game.databinding;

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
import com.lanlatix.alrivio.commonui.widget.time.TimerView;
import com.lanlatix.frame.commonui.widget.tags.TagsLayout;

/**
 * ViewBinding for fragment_mic_charm_pk
 */
public final class FragmentMicCharmPkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastPkResultEntrance;

  @NonNull
  public final LinearLayout startPkLayout;

  @NonNull
  public final TagsLayout tagsLayout;

  @NonNull
  public final LinearLayout actionBtn;

  @NonNull
  public final TimerView countdown;

  @NonNull
  public final TextView beginPkHint;

  @NonNull
  public final TextView submitBtn;

  /**
   * Only bind calls this private constructor, after every argument has been checked for null; the
   * root is stored privately and reached through getRoot.
   */
  private FragmentMicCharmPkBinding(@NonNull LinearLayout rootView, @NonNull TextView lastPkResultEntrance, @NonNull LinearLayout startPkLayout, @NonNull TagsLayout tagsLayout, @NonNull LinearLayout actionBtn, @NonNull TimerView countdown, @NonNull TextView beginPkHint, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.lastPkResultEntrance = lastPkResultEntrance;
    this.startPkLayout = startPkLayout;
    this.tagsLayout = tagsLayout;
    this.actionBtn = actionBtn;
    this.countdown = countdown;
    this.beginPkHint = beginPkHint;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMicCharmPkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attach decision is made here rather than by the inflater, so bind always receives the
   * layout's own root view instead of parent.
   */
  @NonNull
  public static FragmentMicCharmPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mic_charm_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMicCharmPkBinding bind(@NonNull View rootView) {
    int id;
    // The block is labeled so any failed lookup can jump past the constructor call in one step;
    // the shared id variable records which lookup was running when it failed.
    missingId: {
      id = R.id.last_pk_result_entrance;
      TextView lastPkResultEntrance = ViewBindings.findChildViewById(rootView, id);
      if (lastPkResultEntrance == null) {
        break missingId;
      }

      id = R.id.start_pk_layout;
      LinearLayout startPkLayout = ViewBindings.findChildViewById(rootView, id);
      if (startPkLayout == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      TagsLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.action_btn;
      LinearLayout actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.countdown;
      TimerView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.begin_pk_hint;
      TextView beginPkHint = ViewBindings.findChildViewById(rootView, id);
      if (beginPkHint == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Arguments follow the lookup order and match the constructor's parameter list one for one;
      // the root cast assumes the layout's top element is a LinearLayout.
      return new FragmentMicCharmPkBinding((LinearLayout) rootView, lastPkResultEntrance, startPkLayout, tagsLayout, actionBtn, countdown, beginPkHint, submitBtn);
    }
    // Example: if tags_layout is absent, the first two lookups succeed, id is left at
    // R.id.tags_layout, the remaining four are never searched, and the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
