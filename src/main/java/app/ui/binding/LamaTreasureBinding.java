/*
 * Gives typed access to the views of a treasure-chest section. bind takes an already inflated root
 * and looks up twelve required children by ID in a fixed order. Only if every one is found does it
 * build a holder of them together with the root. The first absent ID stops the search and is
 * reported by resource name, so a partly resolved set of views is never returned. The fields refer
 * to the same view objects that live in the hierarchy.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class LamaTreasureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bottomLamaIcon;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so setting it
   * shows or hides several views together.
   */
  @NonNull
  public final Group treasureChestGroup;

  @NonNull
  public final AppCompatImageView chestIcon;

  @NonNull
  public final AppCompatImageView gameCoinIcon;

  @NonNull
  public final AppCompatImageView plusIcon;

  @NonNull
  public final SkinImageView topBgImage;

  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final WenextSvgaView chestSvga;

  @NonNull
  public final DotView chestDot;

  @NonNull
  public final AppCompatTextView coinText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Declared as a plain View, so only the base View API is available on it without a cast.
   */
  @NonNull
  public final View rechargeClickArea;

  public LamaTreasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomLamaIcon, @NonNull Group treasureChestGroup,
      @NonNull AppCompatImageView chestIcon, @NonNull AppCompatImageView gameCoinIcon,
      @NonNull AppCompatImageView plusIcon, @NonNull SkinImageView topBgImage,
      @NonNull RecyclerView gameList, @NonNull WenextSvgaView chestSvga, @NonNull DotView chestDot,
      @NonNull AppCompatTextView coinText, @NonNull AppCompatTextView titleText,
      @NonNull View rechargeClickArea) {
    this.rootView = rootView;
    this.bottomLamaIcon = bottomLamaIcon;
    this.treasureChestGroup = treasureChestGroup;
    this.chestIcon = chestIcon;
    this.gameCoinIcon = gameCoinIcon;
    this.plusIcon = plusIcon;
    this.topBgImage = topBgImage;
    this.gameList = gameList;
    this.chestSvga = chestSvga;
    this.chestDot = chestDot;
    this.coinText = coinText;
    this.titleText = titleText;
    this.rechargeClickArea = rechargeClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LamaTreasureBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a lookup breaks out of the labeled block, id still
    // holds exactly the ID that failed.
    int id;
    missingId: {
      id = R.id.bottom_lama_icon;
      AppCompatImageView bottomLamaIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomLamaIcon == null) {
        // Breaking out of missingId skips all later lookups and the constructor call, and goes
        // straight to the error path below.
        break missingId;
      }

      id = R.id.group_treasure_chest;
      Group treasureChestGroup = ViewBindings.findChildViewById(rootView, id);
      if (treasureChestGroup == null) {
        break missingId;
      }

      id = R.id.iv_chest;
      AppCompatImageView chestIcon = ViewBindings.findChildViewById(rootView, id);
      if (chestIcon == null) {
        break missingId;
      }

      id = R.id.iv_game_coin;
      AppCompatImageView gameCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      SkinImageView topBgImage = ViewBindings.findChildViewById(rootView, id);
      if (topBgImage == null) {
        break missingId;
      }

      id = R.id.rv_game_list;
      RecyclerView gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.svga_chest;
      WenextSvgaView chestSvga = ViewBindings.findChildViewById(rootView, id);
      if (chestSvga == null) {
        break missingId;
      }

      id = R.id.treasure_chest_dot;
      DotView chestDot = ViewBindings.findChildViewById(rootView, id);
      if (chestDot == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_recharge_click_area;
      View rechargeClickArea = ViewBindings.findChildViewById(rootView, id);
      if (rechargeClickArea == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The argument order must match the
      // constructor's parameters, because several share a type (four AppCompatImageView, two
      // AppCompatTextView), so a swapped pair would still compile.
      return new LamaTreasureBinding((ConstraintLayout) rootView, bottomLamaIcon, treasureChestGroup,
          chestIcon, gameCoinIcon, plusIcon, topBgImage, gameList, chestSvga, chestDot, coinText,
          titleText, rechargeClickArea);
    }
    // getResourceName turns the int ID into its full name, of the form package:id/iv_chest. For
    // example, if bottom_lama_icon and group_treasure_chest exist but iv_chest is absent, the
    // message ends with that name. Resources throws NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
