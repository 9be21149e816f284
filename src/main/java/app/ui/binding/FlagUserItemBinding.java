/*
 * Holds typed references to the five child views of an inflated list-item layout and its
 * ConstraintLayout root, so callers reach them without repeated lookups. Callers either call
 * inflate, which creates the view tree and hands it to bind, or call bind on a view tree that
 * already exists; both paths end in the constructor. bind resolves each child by ID in a fixed
 * order and either builds the object or throws, so an instance returned by bind holds a reference
 * for every field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;

public final class FlagUserItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView avatarFrameView;

    @NonNull
    public final NetworkImageView avatarView;

    @NonNull
    public final NetworkImageView flagView;

    @NonNull
    public final AppCompatTextView flagNumTextView;

    @NonNull
    public final AppCompatTextView nameTextView;

    /**
     * The constructor stores the given views as they are and checks none of them; bind is the path
     * that confirms each one was found.
     */
    public FlagUserItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView avatarFrameView, @NonNull NetworkImageView avatarView,
            @NonNull NetworkImageView flagView, @NonNull AppCompatTextView flagNumTextView,
            @NonNull AppCompatTextView nameTextView) {
        this.rootView = rootView;
        this.avatarFrameView = avatarFrameView;
        this.avatarView = avatarView;
        this.flagView = flagView;
        this.flagNumTextView = flagNumTextView;
        this.nameTextView = nameTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlagUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater use the parent to build layout
        // parameters for the root without attaching it. Attachment happens below only when asked
        // for, and then parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.item_flag_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlagUserItemBinding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup, so when one fails the throw after the
        // block names exactly that view. For example, if the avatar frame and avatar are found but
        // flag_iv is not, id is R.id.flag_iv when the block is left, and the two text views are
        // never looked up.
        int id;
        missingId: {
            id = R.id.avatar_frame_iv;
            AppCompatImageView avatarFrameView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (avatarFrameView == null) {
                break missingId;
            }

            id = R.id.avatar_iv;
            NetworkImageView avatarView = (NetworkImageView)ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.flag_iv;
            NetworkImageView flagView = (NetworkImageView)ViewBindings.findChildViewById(rootView, id);
            if (flagView == null) {
                break missingId;
            }

            id = R.id.flag_num_tv;
            AppCompatTextView flagNumTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (flagNumTextView == null) {
                break missingId;
            }

            id = R.id.name_tv;
            AppCompatTextView nameTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (nameTextView == null) {
                break missingId;
            }

            // Every lookup succeeded. The root is cast to ConstraintLayout, so a root of any other
            // type throws ClassCastException here.
            return new FlagUserItemBinding((ConstraintLayout)rootView, avatarFrameView, avatarView,
                flagView, flagNumTextView, nameTextView);
        }
        // This line is reached only by a break, because the block ends in a return.
        // getResourceName turns the numeric ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
            .getResourceName(id)));
    }
}
