/*
 * Typed access to the chat report sheet: a chat choice list and a next button under a LinearLayout
 * root. The constructor is private, so the two inflate overloads, which both end in bind, and bind
 * itself are the only ways to get an instance, and bind checks that both children exist first.
 */
package com.lanlatix.alrivio.profile.databinding;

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
import com.lanlatix.alrivio.commonui.widget.choicelist.CommonChatChoiceListView;

/**
 * Binding for the chat report's sheet: the other user's messages to choose and the next button.
 */
public final class FragmentSelectReportChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonChatChoiceListView choiceList;

  @NonNull
  public final TextView nextBtn;

  private FragmentSelectReportChatBinding(@NonNull LinearLayout rootView, @NonNull CommonChatChoiceListView choiceList, @NonNull TextView nextBtn) {
    this.rootView = rootView;
    this.choiceList = choiceList;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectReportChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectReportChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added by hand below, so
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.fragment_select_report_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectReportChatBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets either failed lookup jump past the constructor call, and id still
    // holds the id that was being searched.
    missingId: {
      id = R.id.choice_list;
      CommonChatChoiceListView choiceList = ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      return new FragmentSelectReportChatBinding((LinearLayout) rootView, choiceList, nextBtn);
    }
    // getResourceName turns the numeric id into its readable name, for example a missing next
    // button gives a message ending in next_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
