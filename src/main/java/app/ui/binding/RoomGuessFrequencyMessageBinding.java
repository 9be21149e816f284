/*
 * Binds a message item: a ConstraintLayout root containing an inner ConstraintLayout, an image
 * view and a text view. inflate creates the layout detached, optionally attaches it, then calls
 * bind. bind resolves the three children in order and throws an exception naming the first missing
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class RoomGuessFrequencyMessageBinding implements ViewBinding {

    @NonNull
    public final GameTextView message;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView rouletteIcon;

    /**
     * Declared last but resolved first in bind, from R.id.cl_message; the constructor takes it
     * second, right after the root.
     */
    @NonNull
    public final ConstraintLayout messageLayout;

    public RoomGuessFrequencyMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout messageLayout, @NonNull AppCompatImageView rouletteIcon, @NonNull GameTextView message) {
        this.rootView = rootView;
        this.messageLayout = messageLayout;
        this.rouletteIcon = rouletteIcon;
        this.message = message;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomGuessFrequencyMessageBinding bind(@NonNull View rootView) {
        // The lookup order is cl_message, iv_roulette, msg. If cl_message is present but
        // iv_roulette is absent, id already holds R.id.iv_roulette when control reaches the throw,
        // so that name appears in the message and msg is never looked up.
        int id = R.id.cl_message;
        ConstraintLayout messageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (messageLayout != null) {
            id = R.id.iv_roulette;
            AppCompatImageView rouletteIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rouletteIcon != null) {
                id = R.id.msg;
                GameTextView message = (GameTextView) ViewBindings.findChildViewById(rootView, id);
                if (message != null) {
                    // The cast requires the root to be a ConstraintLayout, otherwise it throws
                    // ClassCastException.
                    return new RoomGuessFrequencyMessageBinding((ConstraintLayout) rootView, messageLayout, rouletteIcon, message);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RoomGuessFrequencyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_room_guess_game_frequency_message, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        // The binding's root stays the inflated view either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
