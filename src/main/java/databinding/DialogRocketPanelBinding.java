/*
 * Collects the twenty-one required child views of the rocket panel layout into final public fields
 * under a ConstraintLayout root, so the code that shows the panel reads them without its own
 * lookups. The fields mix plain text and image views, two RecyclerViews, two AnimView players, two
 * RocketEnergyProgressView instances, a TabLayout and a ViewPager2. Both inflate overloads create
 * the view unattached and pass it to bind. bind resolves each child by ID in field order and
 * builds the binding only once all twenty-one are found; otherwise it throws for the first absent
 * ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.game.rocket.view.RocketEnergyProgressView;
import com.tencent.qgame.animplayer.AnimView;

/**
 * ViewBinding for dialog_rocket_panel
 */
public final class DialogRocketPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * closeIv, ruleIv and recordIv are typed TextView, so the layout must declare these IDs as
   * TextView or a subclass. bind assigns each lookup to that type, and a different view class
   * fails with ClassCastException.
   */
  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView ruleIv;

  @NonNull
  public final TextView recordIv;

  /**
   * hourTv, minuteTv and secondTv are independent views; the binding holds no value for them and
   * keeps nothing in step between them.
   */
  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView minuteTv;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final RecyclerView rocketTabsRv;

  @NonNull
  public final ImageView bgIv;

  /**
   * bgEffect and rocketEffectView are AnimView players; the binding only holds them and neither
   * starts nor stops any animation.
   */
  @NonNull
  public final AnimView bgEffect;

  @NonNull
  public final ImageView rocketIv;

  @NonNull
  public final ImageView rocketBottomLightIv;

  @NonNull
  public final AnimView rocketEffectView;

  /**
   * energyProgressBgView and energyProgressView share the RocketEnergyProgressView class but are
   * two distinct views bound from different IDs.
   */
  @NonNull
  public final RocketEnergyProgressView energyProgressBgView;

  @NonNull
  public final RocketEnergyProgressView energyProgressView;

  @NonNull
  public final ImageView curEnergyNumIv;

  @NonNull
  public final TextView curEnergyNumTv;

  @NonNull
  public final RecyclerView rankRv;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * roomTabSelectedView is bound as a plain View, so any view class declared under that ID is
   * accepted.
   */
  @NonNull
  public final View roomTabSelectedView;

  @NonNull
  public final TextView tvRoomTabSelectedShow;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which passes each view only after its lookup
   * succeeded. The argument order must match the call in bind, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private DialogRocketPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeIv,
      @NonNull TextView ruleIv,
      @NonNull TextView recordIv,
      @NonNull TextView hourTv,
      @NonNull TextView minuteTv,
      @NonNull TextView secondTv,
      @NonNull RecyclerView rocketTabsRv,
      @NonNull ImageView bgIv,
      @NonNull AnimView bgEffect,
      @NonNull ImageView rocketIv,
      @NonNull ImageView rocketBottomLightIv,
      @NonNull AnimView rocketEffectView,
      @NonNull RocketEnergyProgressView energyProgressBgView,
      @NonNull RocketEnergyProgressView energyProgressView,
      @NonNull ImageView curEnergyNumIv,
      @NonNull TextView curEnergyNumTv,
      @NonNull RecyclerView rankRv,
      @NonNull TabLayout tabLayout,
      @NonNull View roomTabSelectedView,
      @NonNull TextView tvRoomTabSelectedShow,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.ruleIv = ruleIv;
    this.recordIv = recordIv;
    this.hourTv = hourTv;
    this.minuteTv = minuteTv;
    this.secondTv = secondTv;
    this.rocketTabsRv = rocketTabsRv;
    this.bgIv = bgIv;
    this.bgEffect = bgEffect;
    this.rocketIv = rocketIv;
    this.rocketBottomLightIv = rocketBottomLightIv;
    this.rocketEffectView = rocketEffectView;
    this.energyProgressBgView = energyProgressBgView;
    this.energyProgressView = energyProgressView;
    this.curEnergyNumIv = curEnergyNumIv;
    this.curEnergyNumTv = curEnergyNumTv;
    this.rankRv = rankRv;
    this.tabLayout = tabLayout;
    this.roomTabSelectedView = roomTabSelectedView;
    this.tvRoomTabSelectedShow = tvRoomTabSelectedShow;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRocketPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRocketPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the inflated ConstraintLayout itself. When
    // attachToParent is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_rocket_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRocketPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the lookup, and the first null leaves the block with id still
    // set. For example, a layout lacking only rank_rv passes sixteen lookups and then reports
    // rank_rv.
    missingId: {
      id = R.id.close_iv;
      TextView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.rule_iv;
      TextView ruleIv = ViewBindings.findChildViewById(rootView, id);
      if (ruleIv == null) {
        break missingId;
      }

      id = R.id.record_iv;
      TextView recordIv = ViewBindings.findChildViewById(rootView, id);
      if (recordIv == null) {
        break missingId;
      }

      id = R.id.hour_tv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.minute_tv;
      TextView minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.rocket_tabs_rv;
      RecyclerView rocketTabsRv = ViewBindings.findChildViewById(rootView, id);
      if (rocketTabsRv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bg_effect;
      AnimView bgEffect = ViewBindings.findChildViewById(rootView, id);
      if (bgEffect == null) {
        break missingId;
      }

      id = R.id.rocket_iv;
      ImageView rocketIv = ViewBindings.findChildViewById(rootView, id);
      if (rocketIv == null) {
        break missingId;
      }

      id = R.id.rocket_bottom_light_iv;
      ImageView rocketBottomLightIv = ViewBindings.findChildViewById(rootView, id);
      if (rocketBottomLightIv == null) {
        break missingId;
      }

      id = R.id.rocket_effect_view;
      AnimView rocketEffectView = ViewBindings.findChildViewById(rootView, id);
      if (rocketEffectView == null) {
        break missingId;
      }

      id = R.id.energy_progress_bg_view;
      RocketEnergyProgressView energyProgressBgView = ViewBindings.findChildViewById(rootView, id);
      if (energyProgressBgView == null) {
        break missingId;
      }

      id = R.id.energy_progress_view;
      RocketEnergyProgressView energyProgressView = ViewBindings.findChildViewById(rootView, id);
      if (energyProgressView == null) {
        break missingId;
      }

      id = R.id.cur_energy_num_iv;
      ImageView curEnergyNumIv = ViewBindings.findChildViewById(rootView, id);
      if (curEnergyNumIv == null) {
        break missingId;
      }

      id = R.id.cur_energy_num_tv;
      TextView curEnergyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (curEnergyNumTv == null) {
        break missingId;
      }

      id = R.id.rank_rv;
      RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
      if (rankRv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.room_tab_selected_view;
      View roomTabSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (roomTabSelectedView == null) {
        break missingId;
      }

      id = R.id.tv_room_tab_selected_show;
      TextView tvRoomTabSelectedShow = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTabSelectedShow == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root class throws
      // ClassCastException even though every child was found.
      return new DialogRocketPanelBinding((ConstraintLayout) rootView, closeIv, ruleIv, recordIv, hourTv, minuteTv, secondTv, rocketTabsRv, bgIv, bgEffect, rocketIv, rocketBottomLightIv, rocketEffectView, energyProgressBgView, energyProgressView, curEnergyNumIv, curEnergyNumTv, rankRv, tabLayout, roomTabSelectedView, tvRoomTabSelectedShow, viewPager);
    }
    // getResourceName maps the numeric ID back to its full resource name, so the message shows the
    // ID as declared in the layout; it throws Resources.NotFoundException if the number is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
