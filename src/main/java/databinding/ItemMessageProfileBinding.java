/*
 * Binds the profile card shown with a conversation, giving direct handles to nineteen child views:
 * the profile area, avatar, name, ivGoodId image and its SVGA view, short id and copy icon,
 * gender, level, three badge images, tag layout, agency block with three texts, and the room entry
 * text and arrow. Both inflate overloads inflate item_message_profile and pass it to bind, which
 * resolves each child in declaration order and throws on the first one missing. The fields are
 * final, so a binding stays tied to the view tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.alrivio.module.level.view.LevelView;
import com.lanlatix.frame.commonui.widget.tags.TagsLayout;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of the other user's profile card heading a conversation: avatar, name, id, gender, level, tags, agency marks and the room entry.
 */
public final class ItemMessageProfileBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout profileArea;

  @NonNull
  public final NetworkImageView avatarIc;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView ivGoodId;

  /**
   * findChildViewById returns an unchecked generic, so if svga_effect_id names a view of another
   * class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WenextSvgaView svgaEffectId;

  @NonNull
  public final TextView shortId;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView genderView;

  /**
   * LevelView, like the other custom types here, must match the class the layout declares, or the
   * assignment in bind fails with a cast error.
   */
  @NonNull
  public final LevelView levelView;

  @NonNull
  public final ImageView newTagView;

  @NonNull
  public final ImageView highPotentialView;

  @NonNull
  public final ImageView currencySellerView;

  @NonNull
  public final TagsLayout tagsLayout;

  /**
   * Lookups search all descendants of the root, so this LinearLayout and the texts after it are
   * found however deeply they are nested.
   */
  @NonNull
  public final LinearLayout agencyView;

  @NonNull
  public final TextView agentView;

  @NonNull
  public final TextView customerServiceView;

  @NonNull
  public final TextView agencyNameView;

  /**
   * roomEntry and roomEntryArrow are separate views, each looked up and required on its own.
   */
  @NonNull
  public final TextView roomEntry;

  @NonNull
  public final ImageView roomEntryArrow;

  /**
   * Takes twenty parameters in the order bind resolves them; the constructor is private, so bind
   * is the only way to create a binding.
   */
  private ItemMessageProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout profileArea, @NonNull NetworkImageView avatarIc, @NonNull TextView nameView, @NonNull ImageView ivGoodId, @NonNull WenextSvgaView svgaEffectId, @NonNull TextView shortId, @NonNull ImageView ivCopy, @NonNull TextView genderView, @NonNull LevelView levelView, @NonNull ImageView newTagView, @NonNull ImageView highPotentialView, @NonNull ImageView currencySellerView, @NonNull TagsLayout tagsLayout, @NonNull LinearLayout agencyView, @NonNull TextView agentView, @NonNull TextView customerServiceView, @NonNull TextView agencyNameView, @NonNull TextView roomEntry, @NonNull ImageView roomEntryArrow) {
    this.rootView = rootView;
    this.profileArea = profileArea;
    this.avatarIc = avatarIc;
    this.nameView = nameView;
    this.ivGoodId = ivGoodId;
    this.svgaEffectId = svgaEffectId;
    this.shortId = shortId;
    this.ivCopy = ivCopy;
    this.genderView = genderView;
    this.levelView = levelView;
    this.newTagView = newTagView;
    this.highPotentialView = highPotentialView;
    this.currencySellerView = currencySellerView;
    this.tagsLayout = tagsLayout;
    this.agencyView = agencyView;
    this.agentView = agentView;
    this.customerServiceView = customerServiceView;
    this.agencyNameView = agencyNameView;
    this.roomEntry = roomEntry;
    this.roomEntryArrow = roomEntryArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the child that failed; with
    // profile_area through tags_layout present but agency_view absent, the thrown message ends
    // with id/agency_view.
    missingId: {
      id = R.id.profile_area;
      LinearLayout profileArea = ViewBindings.findChildViewById(rootView, id);
      if (profileArea == null) {
        break missingId;
      }

      id = R.id.avatar_ic;
      NetworkImageView avatarIc = ViewBindings.findChildViewById(rootView, id);
      if (avatarIc == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.iv_good_id;
      ImageView ivGoodId = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodId == null) {
        break missingId;
      }

      id = R.id.svga_effect_id;
      WenextSvgaView svgaEffectId = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffectId == null) {
        break missingId;
      }

      id = R.id.short_id;
      TextView shortId = ViewBindings.findChildViewById(rootView, id);
      if (shortId == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.gender_view;
      TextView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.level_view;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.new_tag_view;
      ImageView newTagView = ViewBindings.findChildViewById(rootView, id);
      if (newTagView == null) {
        break missingId;
      }

      id = R.id.high_potential_view;
      ImageView highPotentialView = ViewBindings.findChildViewById(rootView, id);
      if (highPotentialView == null) {
        break missingId;
      }

      // The three badge images for new tag, high potential and currency seller are each required;
      // a layout variant lacking any of them cannot be bound.
      id = R.id.currency_seller_view;
      ImageView currencySellerView = ViewBindings.findChildViewById(rootView, id);
      if (currencySellerView == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      TagsLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.agency_view;
      LinearLayout agencyView = ViewBindings.findChildViewById(rootView, id);
      if (agencyView == null) {
        break missingId;
      }

      id = R.id.agent_view;
      TextView agentView = ViewBindings.findChildViewById(rootView, id);
      if (agentView == null) {
        break missingId;
      }

      id = R.id.customer_service_view;
      TextView customerServiceView = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceView == null) {
        break missingId;
      }

      id = R.id.agency_name_view;
      TextView agencyNameView = ViewBindings.findChildViewById(rootView, id);
      if (agencyNameView == null) {
        break missingId;
      }

      // Reached only after all seventeen earlier children were found, so a missing room_entry is
      // reported only when nothing before it is missing.
      id = R.id.room_entry;
      TextView roomEntry = ViewBindings.findChildViewById(rootView, id);
      if (roomEntry == null) {
        break missingId;
      }

      id = R.id.room_entry_arrow;
      ImageView roomEntryArrow = ViewBindings.findChildViewById(rootView, id);
      if (roomEntryArrow == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; several share a type, so
      // swapping two TextViews or ImageViews would still compile.
      return new ItemMessageProfileBinding((LinearLayout) rootView, profileArea, avatarIc, nameView, ivGoodId, svgaEffectId, shortId, ivCopy, genderView, levelView, newTagView, highPotentialView, currencySellerView, tagsLayout, agencyView, agentView, customerServiceView, agencyNameView, roomEntry, roomEntryArrow);
    }
    // getResourceName yields the full package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
