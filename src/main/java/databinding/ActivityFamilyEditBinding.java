/*
 * Inflates activity_family_edit and resolves nine children under a ConstraintLayout root: a
 * CommonTopBar, a NetworkImageView, a TextView and six included layouts, wrapped as two
 * EditInputBinding and four ItemSelectBinding. The inflate path always runs inflate, then bind,
 * then the constructor. bind checks each id in declaration order and stops at the first one
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for activity_family_edit: a family's cover, name, announcement, join mode and level, and the button that saves them.
 */
public final class ActivityFamilyEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar titleBar;

  @NonNull
  public final NetworkImageView familyCover;

  @NonNull
  public final EditInputBinding familyNameEdit;

  @NonNull
  public final EditInputBinding familyAnnouncementEdit;

  @NonNull
  public final ItemSelectBinding joinModeSelect;

  @NonNull
  public final ItemSelectBinding joinLevelRequirementSelect;

  /**
   * firstHiddenItem and secondHiddenItem are ItemSelectBinding like the join rows, so they expose
   * the same fields; this class sets no visibility on them.
   */
  @NonNull
  public final ItemSelectBinding firstHiddenItem;

  @NonNull
  public final ItemSelectBinding secondHiddenItem;

  @NonNull
  public final TextView confirmButton;

  /**
   * An instance built directly with this public constructor is not checked for missing views,
   * unlike one returned by bind.
   */
  public ActivityFamilyEditBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTopBar titleBar, @NonNull NetworkImageView familyCover, @NonNull EditInputBinding familyNameEdit, @NonNull EditInputBinding familyAnnouncementEdit, @NonNull ItemSelectBinding joinModeSelect, @NonNull ItemSelectBinding joinLevelRequirementSelect, @NonNull ItemSelectBinding firstHiddenItem, @NonNull ItemSelectBinding secondHiddenItem, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.familyCover = familyCover;
    this.familyNameEdit = familyNameEdit;
    this.familyAnnouncementEdit = familyAnnouncementEdit;
    this.joinModeSelect = joinModeSelect;
    this.joinLevelRequirementSelect = joinLevelRequirementSelect;
    this.firstHiddenItem = firstHiddenItem;
    this.secondHiddenItem = secondHiddenItem;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used for layout params and nothing is attached, so the caller has to place
    // getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_family_edit, parent, false);
    if (attachToParent) {
      // Added by hand after inflating with attachToRoot false, because inflating with true would
      // return the parent rather than the layout root that bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyEditBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below first stores its id in id, and a break leaves the block with that value,
    // so the error names exactly the view that was null. Example: if first_hidden_item is absent,
    // everything from title_bar through join_level_requirement_select has already been found and
    // bound, and the message names first_hidden_item.
    missingId: {
      id = R.id.title_bar;
      CommonTopBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.family_cover;
      NetworkImageView familyCover = ViewBindings.findChildViewById(rootView, id);
      if (familyCover == null) {
        break missingId;
      }

      id = R.id.family_name_edit;
      View familyNameEditView = ViewBindings.findChildViewById(rootView, id);
      if (familyNameEditView == null) {
        break missingId;
      }
      EditInputBinding familyNameEdit = EditInputBinding.bind(familyNameEditView);

      id = R.id.family_announcement_edit;
      View familyAnnouncementEditView = ViewBindings.findChildViewById(rootView, id);
      if (familyAnnouncementEditView == null) {
        break missingId;
      }
      EditInputBinding familyAnnouncementEdit = EditInputBinding.bind(familyAnnouncementEditView);

      id = R.id.join_mode_select;
      View joinModeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (joinModeSelectView == null) {
        break missingId;
      }
      ItemSelectBinding joinModeSelect = ItemSelectBinding.bind(joinModeSelectView);

      id = R.id.join_level_requirement_select;
      View joinLevelRequirementSelectView = ViewBindings.findChildViewById(rootView, id);
      if (joinLevelRequirementSelectView == null) {
        break missingId;
      }
      ItemSelectBinding joinLevelRequirementSelect = ItemSelectBinding.bind(joinLevelRequirementSelectView);

      id = R.id.first_hidden_item;
      View firstHiddenItemView = ViewBindings.findChildViewById(rootView, id);
      if (firstHiddenItemView == null) {
        break missingId;
      }
      ItemSelectBinding firstHiddenItem = ItemSelectBinding.bind(firstHiddenItemView);

      id = R.id.second_hidden_item;
      View secondHiddenItemView = ViewBindings.findChildViewById(rootView, id);
      if (secondHiddenItemView == null) {
        break missingId;
      }
      ItemSelectBinding secondHiddenItem = ItemSelectBinding.bind(secondHiddenItemView);

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after all nine lookups have passed.
      return new ActivityFamilyEditBinding((ConstraintLayout) rootView, titleBar, familyCover, familyNameEdit, familyAnnouncementEdit, joinModeSelect, joinLevelRequirementSelect, firstHiddenItem, secondHiddenItem, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
