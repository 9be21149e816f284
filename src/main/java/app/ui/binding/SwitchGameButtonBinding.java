/*
 * Binds four views, a thumb image, a track image and two text views, using the caller's parent as
 * the root. inflate adds the layout's views straight into parent and then binds against parent.
 * bind resolves the four children in order and throws an exception naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;

public final class SwitchGameButtonBinding implements ViewBinding {

    @NonNull
    public final ChatRoomGameTextView switchOff;

    @NonNull
    public final ChatRoomGameTextView switchOn;

    @NonNull
    public final AppCompatImageView thumb;

    @NonNull
    public final AppCompatImageView track;

    /**
     * Typed as a plain View because the root is whatever parent inflate received, not a view
     * created from the layout.
     */
    @NonNull
    public final View rootView;

    public SwitchGameButtonBinding(@NonNull View rootView, @NonNull AppCompatImageView thumb, @NonNull AppCompatImageView track, @NonNull ChatRoomGameTextView switchOff, @NonNull ChatRoomGameTextView switchOn) {
        this.rootView = rootView;
        this.thumb = thumb;
        this.track = track;
        this.switchOff = switchOff;
        this.switchOn = switchOn;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SwitchGameButtonBinding bind(@NonNull View rootView) {
        // The order is iv_thumb, iv_track, tv_switch_off, tv_switch_on, and id is set before each
        // lookup. For example, if the first three succeed and tv_switch_on is missing, the message
        // names tv_switch_on.
        int id = R.id.iv_thumb;
        AppCompatImageView thumb = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (thumb != null) {
            id = R.id.iv_track;
            AppCompatImageView track = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (track != null) {
                id = R.id.tv_switch_off;
                ChatRoomGameTextView switchOff = (ChatRoomGameTextView) ViewBindings.findChildViewById(rootView, id);
                if (switchOff != null) {
                    id = R.id.tv_switch_on;
                    ChatRoomGameTextView switchOn = (ChatRoomGameTextView) ViewBindings.findChildViewById(rootView, id);
                    if (switchOn != null) {
                        // No cast is needed here, because the root is stored as a plain View.
                        return new SwitchGameButtonBinding(rootView, thumb, track, switchOff, switchOn);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SwitchGameButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so a null parent fails here with the message
        // "parent" rather than inside inflate.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, which is why bind receives
        // parent rather than a returned view. getRoot then returns parent.
        inflater.inflate(R.layout.layout_switch_game_button, parent);
        return bind(parent);
    }
}
