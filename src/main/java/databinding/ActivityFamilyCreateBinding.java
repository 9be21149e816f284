/*
 * Inflates activity_family_create and resolves ten children under a ConstraintLayout root: a
 * CommonTopBar, a NetworkImageView, two TextViews and six included layouts. Each include is
 * wrapped in its own nested binding: three EditInputBinding, one TagPreviewBinding and two
 * ItemSelectBinding. bind walks the ids in a fixed order and sets id before each lookup, so the
 * first miss can be named in the exception. The public constructor, unlike the inflate path, takes
 * already resolved parts and checks nothing.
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
 * ViewBinding for activity_family_create: a new family's cover, name, tag with its preview, announcement, join mode
 * and level, the creator's level requirement and the button that creates it.
 */
public final class ActivityFamilyCreateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTopBar titleBar;

  @NonNull
  public final NetworkImageView familyCover;

  /**
   * The name, tag and announcement rows share the EditInputBinding type, but each field is a
   * separate instance over its own included view, so code must pick the field, not the type, to
   * reach a row.
   */
  @NonNull
  public final EditInputBinding familyNameEdit;

  @NonNull
  public final EditInputBinding familyTagEdit;

  @NonNull
  public final TagPreviewBinding familyTagPreview;

  @NonNull
  public final EditInputBinding familyAnnouncementEdit;

  @NonNull
  public final ItemSelectBinding joinModeSelect;

  @NonNull
  public final ItemSelectBinding joinLevelRequirementSelect;

  @NonNull
  public final TextView requirementTip;

  @NonNull
  public final TextView submitButton;

  /**
   * Public, so other code can build an instance from parts without bind; such instances skip the
   * presence checks that bind makes.
   */
  public ActivityFamilyCreateBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTopBar titleBar, @NonNull NetworkImageView familyCover, @NonNull EditInputBinding familyNameEdit, @NonNull EditInputBinding familyTagEdit, @NonNull TagPreviewBinding familyTagPreview, @NonNull EditInputBinding familyAnnouncementEdit, @NonNull ItemSelectBinding joinModeSelect, @NonNull ItemSelectBinding joinLevelRequirementSelect, @NonNull TextView requirementTip, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.familyCover = familyCover;
    this.familyNameEdit = familyNameEdit;
    this.familyTagEdit = familyTagEdit;
    this.familyTagPreview = familyTagPreview;
    this.familyAnnouncementEdit = familyAnnouncementEdit;
    this.joinModeSelect = joinModeSelect;
    this.joinLevelRequirementSelect = joinLevelRequirementSelect;
    this.requirementTip = requirementTip;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the attach is done by hand on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_family_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyCreateBinding bind(@NonNull View rootView) {
    int id;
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
      // For each included layout, the outer lookup only checks that the include is present and the
      // nested bind that follows resolves its inner views. So the message thrown from this method
      // can only name the include id, e.g. family_name_edit.
      View familyNameEditView = ViewBindings.findChildViewById(rootView, id);
      if (familyNameEditView == null) {
        break missingId;
      }
      EditInputBinding familyNameEdit = EditInputBinding.bind(familyNameEditView);

      id = R.id.family_tag_edit;
      View familyTagEditView = ViewBindings.findChildViewById(rootView, id);
      if (familyTagEditView == null) {
        break missingId;
      }
      EditInputBinding familyTagEdit = EditInputBinding.bind(familyTagEditView);

      id = R.id.family_tag_preview;
      View familyTagPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (familyTagPreviewView == null) {
        break missingId;
      }
      TagPreviewBinding familyTagPreview = TagPreviewBinding.bind(familyTagPreviewView);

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

      // requirement_tip and submit_button are looked up last. If the layout lacks one of them,
      // every include above has already been bound before the exception is thrown.
      id = R.id.requirement_tip;
      TextView requirementTip = ViewBindings.findChildViewById(rootView, id);
      if (requirementTip == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityFamilyCreateBinding((ConstraintLayout) rootView, titleBar, familyCover, familyNameEdit, familyTagEdit, familyTagPreview, familyAnnouncementEdit, joinModeSelect, joinLevelRequirementSelect, requirementTip, submitButton);
    }
    // Reached only by break: id still holds the last id assigned, which is the one whose lookup
    // returned null, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
