/*
 * Binds a player match item: a ConstraintLayout root with an AvatarView, three image views and a
 * name text view. inflate builds the layout detached, optionally adds it to a parent, then hands
 * the new root to bind. bind resolves the five children in order and either returns the binding or
 * throws an exception naming the first missing ID.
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
import com.lanlatix.alrivio.commonui.imageview.AvatarView;

public final class PlayerMatchBinding implements ViewBinding {

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatImageView ivAvatarCover;

    @NonNull
    public final AppCompatImageView ivRadar;

    /**
     * Resolved from R.id.bg_match_player, so the layout must be searched for that ID, not for the
     * field name.
     */
    @NonNull
    public final AppCompatImageView matchBackground;

    /**
     * Resolved from R.id.tv_player_name.
     */
    @NonNull
    public final GameTextView playerName;

    @NonNull
    public final ConstraintLayout rootView;

    public PlayerMatchBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView, @NonNull AppCompatImageView matchBackground, @NonNull AppCompatImageView ivAvatarCover, @NonNull AppCompatImageView ivRadar, @NonNull GameTextView playerName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.matchBackground = matchBackground;
        this.ivAvatarCover = ivAvatarCover;
        this.ivRadar = ivRadar;
        this.playerName = playerName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlayerMatchBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the error names the view that was not found. With
        // avatar_view present but bg_match_player absent, the message names bg_match_player and
        // the remaining three views are not looked up.
        int id = R.id.avatar_view;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = R.id.bg_match_player;
            AppCompatImageView matchBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (matchBackground != null) {
                id = R.id.iv_avatar_cover;
                AppCompatImageView ivAvatarCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivAvatarCover != null) {
                    id = R.id.iv_radar;
                    AppCompatImageView ivRadar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivRadar != null) {
                        id = R.id.tv_player_name;
                        GameTextView playerName = (GameTextView) ViewBindings.findChildViewById(rootView, id);
                        if (playerName != null) {
                            // The cast requires the root to be a ConstraintLayout, otherwise
                            // ClassCastException is thrown here.
                            return new PlayerMatchBinding((ConstraintLayout) rootView, avatarView, matchBackground, ivAvatarCover, ivRadar, playerName);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PlayerMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only contributes layout parameters here, so parent may
        // be null when attachToParent is false.
        View root = inflater.inflate(R.layout.item_player_match, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, because addView is called on
            // it directly.
            parent.addView(root);
        }
        // The binding's root is the inflated view whether or not it was added to parent.
        return bind(root);
    }
}
