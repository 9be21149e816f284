/*
 * Binds a popup content layout made of title and content text views, a close icon, a text view
 * used as an action, and an inner container, all under a ConstraintLayout root. Only bind is
 * offered: the caller inflates the view, then bind looks up the five children in order and either
 * returns the binding or throws naming the missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class PopupContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView contentTextView;

    /**
     * The action view is a plain text view; the cast in bind requires AppCompatTextView or a
     * subclass.
     */
    @NonNull
    public final AppCompatTextView goButton;

    @NonNull
    public final AppCompatTextView titleTextView;

    public PopupContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeView, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView contentTextView, @NonNull AppCompatTextView goButton,
            @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.contentLayout = contentLayout;
        this.contentTextView = contentTextView;
        this.goButton = goButton;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupContentBinding bind(@NonNull View rootView) {
        // The lookup order is close, container, content, action, then title, and it decides which
        // ID is reported when several are missing. With only title_tv absent, the four earlier
        // views are found and id ends as R.id.title_tv.
        int id;
        missingId: {
            id = R.id.close_iv;
            AppCompatImageView closeView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.content_tv;
            AppCompatTextView contentTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.go_btn;
            AppCompatTextView goButton = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (goButton == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a root of any other type throws
            // ClassCastException.
            return new PopupContentBinding((ConstraintLayout)rootView, closeView, contentLayout,
                contentTextView, goButton, titleTextView);
        }
        // getResourceName renders whichever ID caused the break as its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
            .getResourceName(id)));
    }
}
