/*
 * Holds typed references to a chat input layout's ConstraintLayout root and its six child views,
 * so callers can use them without repeated ID lookups. The static bind method builds an instance
 * from an already inflated view tree. It resolves each child by ID in a fixed order, then either
 * returns a fully populated binding or throws an exception naming the first ID it could not find.
 * All fields are final and set once in the constructor, so a binding never changes after creation.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class ChatInputBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final AppCompatImageView btnSend;

    /**
     * Resolved from R.id.v_line and typed only as View, so only the base View methods are
     * available on it.
     */
    @NonNull
    public final View ivLine;

    @NonNull
    public final AppCompatImageView ivInputBg;

    @NonNull
    public final RecyclerView messageRv;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final GameTextView tvInput;

    public ChatInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnSend, @NonNull AppCompatImageView ivInputBg, @NonNull ConstraintLayout bottomLayout, @NonNull RecyclerView messageRv, @NonNull GameTextView tvInput, @NonNull View ivLine) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.ivInputBg = ivInputBg;
        this.bottomLayout = bottomLayout;
        this.messageRv = messageRv;
        this.tvInput = tvInput;
        this.ivLine = ivLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Requires rootView to be a ConstraintLayout, because the cast just before construction throws
     * ClassCastException otherwise, even after all six lookups have succeeded.
     */
    @NonNull
    public static ChatInputBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so when a lookup returns null and control falls
        // out of the nested ifs, it names that view; e.g. if btn_send and iv_input_bg are found
        // but l_bottom is not, id equals R.id.l_bottom at the throw and the later lookups never
        // run.
        int id = R.id.btn_send;
        AppCompatImageView btnSend = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnSend != null) {
            id = R.id.iv_input_bg;
            AppCompatImageView ivInputBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivInputBg != null) {
                id = R.id.l_bottom;
                ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout != null) {
                    id = R.id.message_rv;
                    RecyclerView messageRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (messageRv != null) {
                        id = R.id.tv_input;
                        GameTextView tvInput = (GameTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvInput != null) {
                            id = R.id.v_line;
                            View ivLine = ViewBindings.findChildViewById(rootView, id);
                            if (ivLine != null) {
                                return new ChatInputBinding((ConstraintLayout) rootView, btnSend, ivInputBg, bottomLayout, messageRv, tvInput, ivLine);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the message reads as a
        // layout ID rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
