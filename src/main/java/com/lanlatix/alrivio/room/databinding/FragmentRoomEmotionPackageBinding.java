/*
 * Binds one emotion package: a ConstraintLayout root with a ViewPager2, a DotTabLayout indicator,
 * and the text views tvCpLockTips and btnCheck. inflate creates the tree and passes it to bind.
 * bind resolves the four ids in that order and throws naming the first one absent. The class only
 * hands out the views and does not link the indicator to the pager or set any visibility.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.lanlatix.frame.commonui.widget.DotTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for fragment_room_emotion_package: one emotion package as pages of emotions with a
 * page indicator, and the couple-level lock tip with its check button.
 */
public final class FragmentRoomEmotionPackageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final DotTabLayout indicator;

  @NonNull
  public final TextView tvCpLockTips;

  /**
   * A TextView used as a button; this binding attaches no click handling.
   */
  @NonNull
  public final TextView btnCheck;

  public FragmentRoomEmotionPackageBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager, @NonNull DotTabLayout indicator, @NonNull TextView tvCpLockTips, @NonNull TextView btnCheck) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.tvCpLockTips = tvCpLockTips;
    this.btnCheck = btnCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomEmotionPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomEmotionPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The root is added below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_emotion_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomEmotionPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout uses the id viewPager, while the emotion panel layout uses view_pager. The two
      // names are separate resource ids, so they are not interchangeable.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotTabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tvCpLockTips;
      TextView tvCpLockTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCpLockTips == null) {
        break missingId;
      }

      id = R.id.btnCheck;
      TextView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      return new FragmentRoomEmotionPackageBinding((ConstraintLayout) rootView, viewPager, indicator, tvCpLockTips, btnCheck);
    }
    // id holds the failed lookup. For example, a missing btnCheck after the first three succeed
    // yields a message naming btnCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
