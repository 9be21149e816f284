/*
 * Binds the love house fragment layout: the SmartRefreshLayout, the RecyclerView and the two
 * send-gift text views. inflate creates the layout unattached and passes it to bind. bind finds
 * the four required children in order and returns the binding, or throws an exception naming the
 * first missing ID. getRoot returns the top FrameLayout.
 */
package com.lanlatix.alrivio.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * ViewBinding for fragment_love_house_have_couple: the love house of a couple: its rings and the gifts that bless it, the send-gift button and its tip.
 */
public final class FragmentLoveHouseHaveCoupleBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a different root type throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRing;

  @NonNull
  public final TextView btnSendGift;

  @NonNull
  public final TextView tvSendGiftTip;

  /**
   * Stores the root and the four views as given; verification happens in bind.
   */
  public FragmentLoveHouseHaveCoupleBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRing, @NonNull TextView btnSendGift, @NonNull TextView tvSendGiftTip) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvRing = rvRing;
    this.btnSendGift = btnSendGift;
    this.tvSendGiftTip = tvSendGiftTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoveHouseHaveCoupleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoveHouseHaveCoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new view. With true it would return
    // parent, and bind would inspect the wrong view.
    View root = inflater.inflate(R.layout.fragment_love_house_have_couple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoveHouseHaveCoupleBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; a break leaves it at the missing one.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.rv_ring;
      RecyclerView rvRing = ViewBindings.findChildViewById(rootView, id);
      if (rvRing == null) {
        break missingId;
      }
      id = R.id.btn_send_gift;
      TextView btnSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGift == null) {
        break missingId;
      }
      id = R.id.tv_send_gift_tip;
      TextView tvSendGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGiftTip == null) {
        break missingId;
      }
      return new FragmentLoveHouseHaveCoupleBinding((FrameLayout) rootView, refreshLayout, rvRing, btnSendGift, tvSendGiftTip);
    }
    // For example, a layout without rv_ring stops after refresh_layout is found, and the message
    // names the ID ending in id/rv_ring.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
