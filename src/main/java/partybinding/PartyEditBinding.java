/*
 * Holds typed references to the views of the party_edit layout, which has inputs for a party's
 * theme and description, a tags area for its type, rows for start time and duration, and a confirm
 * button. inflate inflates the layout and passes its root to bind. bind looks up each required
 * child by id in declaration order and returns a binding only when every one is found. Otherwise
 * it throws and names the first missing view. The fields are final, so a binding stays tied to the
 * single view tree it was built from.
 */
package partybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.EditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.commonui.widget.tags.TagsLayout;

/**
 * Creating or editing a party: theme, description, type tags, start time, duration and the confirm button.
 */
public final class PartyEditBinding implements ViewBinding {
  /**
   * The layout's root, handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  /**
   * Theme input. The text view after it is only looked up here; what it shows is set by the screen
   * that uses this binding.
   */
  @NonNull
  public final EditText etActivityTheme;

  @NonNull
  public final AppCompatTextView tvThemeNum;

  @NonNull
  public final EditText etActivityDesc;

  @NonNull
  public final AppCompatTextView tvDescNum;

  @NonNull
  public final AppCompatTextView activityTypeTitle;

  /**
   * The divider and background are bound as plain View, so only View methods apply to them without
   * a cast.
   */
  @NonNull
  public final View activityTypeDivider;

  @NonNull
  public final View activityTypeBackground;

  /**
   * Tag container from the common UI widgets; the type tags are added to it by the screen, not
   * here.
   */
  @NonNull
  public final TagsLayout tagsActivityType;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvConfirm;

  /**
   * Private, so the only way to get an instance is through bind, after all fourteen views have
   * been found.
   */
  private PartyEditBinding(@NonNull LinearLayout rootView, @NonNull CommonTopBar topBar, @NonNull EditText etActivityTheme, @NonNull AppCompatTextView tvThemeNum, @NonNull EditText etActivityDesc, @NonNull AppCompatTextView tvDescNum, @NonNull AppCompatTextView activityTypeTitle, @NonNull View activityTypeDivider, @NonNull View activityTypeBackground, @NonNull TagsLayout tagsActivityType, @NonNull LinearLayout startTimeLayout, @NonNull AppCompatTextView tvStartTime, @NonNull LinearLayout durationLayout, @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.etActivityTheme = etActivityTheme;
    this.tvThemeNum = tvThemeNum;
    this.etActivityDesc = etActivityDesc;
    this.tvDescNum = tvDescNum;
    this.activityTypeTitle = activityTypeTitle;
    this.activityTypeDivider = activityTypeDivider;
    this.activityTypeBackground = activityTypeBackground;
    this.tagsActivityType = tagsActivityType;
    this.startTimeLayout = startTimeLayout;
    this.tvStartTime = tvStartTime;
    this.durationLayout = durationLayout;
    this.tvDuration = tvDuration;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root; with attach true, inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.party_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves id holding the first view
    // that was not found.
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.et_activity_theme;
      EditText etActivityTheme = ViewBindings.findChildViewById(rootView, id);
      if (etActivityTheme == null) {
        break missingId;
      }
      id = R.id.tv_theme_num;
      AppCompatTextView tvThemeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeNum == null) {
        break missingId;
      }
      id = R.id.et_activity_desc;
      EditText etActivityDesc = ViewBindings.findChildViewById(rootView, id);
      if (etActivityDesc == null) {
        break missingId;
      }
      id = R.id.tv_desc_num;
      AppCompatTextView tvDescNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNum == null) {
        break missingId;
      }
      id = R.id.activity_type_title;
      AppCompatTextView activityTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeTitle == null) {
        break missingId;
      }
      // Plain View lookups still fail on null like the typed ones, so these two views are required
      // as well.
      id = R.id.activity_type_divider;
      View activityTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeDivider == null) {
        break missingId;
      }
      id = R.id.activity_type_background;
      View activityTypeBackground = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeBackground == null) {
        break missingId;
      }
      id = R.id.tags_activity_type;
      TagsLayout tagsActivityType = ViewBindings.findChildViewById(rootView, id);
      if (tagsActivityType == null) {
        break missingId;
      }
      id = R.id.start_time_layout;
      LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }
      id = R.id.tv_start_time;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }
      id = R.id.duration_layout;
      LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }
      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }
      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new PartyEditBinding((LinearLayout) rootView, topBar, etActivityTheme, tvThemeNum, etActivityDesc, tvDescNum, activityTypeTitle, activityTypeDivider, activityTypeBackground, tagsActivityType, startTimeLayout, tvStartTime, durationLayout, tvDuration, tvConfirm);
    }
    // Resolves the id to its resource name, so the error names the view, for example one ending in
    // id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so the layout must contain every id this method looks up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
