/*
 * Binds a dialog layout holding an edit text, a CommonButton, title and content text views, a
 * close icon, a top image and an inner container, all under a ConstraintLayout root. There is no
 * inflate method, so callers must pass an already inflated view to bind. bind resolves the seven
 * children in a fixed order and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class OtherIdDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Inner container. The other views are searched for through the whole tree below the root, so
     * they do not have to be children of this container.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatEditText otherIdEditText;

    @NonNull
    public final AppCompatImageView closeView;

    @NonNull
    public final AppCompatImageView topView;

    /**
     * Typed as CommonButton, so the view under R.id.tvConfirm must be that class or a subclass, or
     * the cast in bind throws.
     */
    @NonNull
    public final CommonButton confirmButton;

    @NonNull
    public final AppCompatTextView contentTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    /**
     * Arguments are stored as given and nothing re-checks them for null, so building an instance
     * by hand skips the checks that bind performs.
     */
    public OtherIdDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatEditText otherIdEditText,
            @NonNull AppCompatImageView closeView, @NonNull AppCompatImageView topView,
            @NonNull CommonButton confirmButton, @NonNull AppCompatTextView contentTextView,
            @NonNull AppCompatTextView titleTextView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.otherIdEditText = otherIdEditText;
        this.closeView = closeView;
        this.topView = topView;
        this.confirmButton = confirmButton;
        this.contentTextView = contentTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtherIdDialogBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up, and breaking out leaves it on the missing view. For
        // instance, if content_layout, et_other_id and iv_close resolve but iv_top does not, the
        // message ends with the name of R.id.iv_top.
        int id;
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.et_other_id;
            AppCompatEditText otherIdEditText = (AppCompatEditText)ViewBindings.findChildViewById(rootView, id);
            if (otherIdEditText == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView closeView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.iv_top;
            AppCompatImageView topView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            CommonButton confirmButton = (CommonButton)ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView contentTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException.
            return new OtherIdDialogBinding((ConstraintLayout)rootView, contentLayout, otherIdEditText,
                closeView, topView, confirmButton, contentTextView, titleTextView);
        }
        // This line is reached only by a break, never by falling through, because the block ends
        // in a return.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
            .getResourceName(id)));
    }
}
