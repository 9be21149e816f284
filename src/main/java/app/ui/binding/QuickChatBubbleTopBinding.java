/*
 * Binds a chat bubble layout whose only required child is a GameTextView inside a ConstraintLayout
 * root. inflate creates the tree and calls bind, which looks up that one child and throws with its
 * resource name if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

/**
 * @see GameTextView
 */
public final class QuickChatBubbleTopBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final GameTextView textView;

    public QuickChatBubbleTopBinding(@NonNull ConstraintLayout rootView,
            @NonNull GameTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickChatBubbleTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added to parent only on request; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.layout_zalvovo_landscape_quick_chat_bubble_top,
            parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickChatBubbleTopBinding bind(@NonNull View rootView) {
        // With a single lookup, a thrown message can only ever name R.id.tv_text.
        int id;
        missingId: {
            id = R.id.tv_text;
            GameTextView textView = (GameTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new QuickChatBubbleTopBinding((ConstraintLayout)rootView, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
            .getResourceName(id)));
    }
}
