/*
 * Binds a time picker layout with two Wheel3DView wheels and cancel and confirm text views under a
 * ConstraintLayout root. No inflate is offered; bind takes an already inflated view and looks up
 * the four children in a fixed order. It returns the binding only if all four are present,
 * otherwise it throws with the first missing ID's name. The class sets no wheel ranges or values.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;

public final class WheelTimePickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final AppCompatTextView confirmButton;

    /**
     * Both wheels share the Wheel3DView type, and only their IDs, R.id.wheel_hour and
     * R.id.wheel_minute, tell them apart. Swapping those IDs in the layout would swap these fields
     * with no error.
     */
    @NonNull
    public final Wheel3DView hourWheel;

    @NonNull
    public final Wheel3DView minuteWheel;

    public WheelTimePickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView confirmButton,
            @NonNull Wheel3DView hourWheel, @NonNull Wheel3DView minuteWheel) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WheelTimePickerBinding bind(@NonNull View rootView) {
        // The buttons are checked before the wheels. If btn_confirm is missing, the message names
        // R.id.btn_confirm and no wheel lookup happens.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            AppCompatTextView cancelButton = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            AppCompatTextView confirmButton = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.wheel_hour;
            Wheel3DView hourWheel = (Wheel3DView)ViewBindings.findChildViewById(rootView, id);
            if (hourWheel == null) {
                break missingId;
            }

            id = R.id.wheel_minute;
            Wheel3DView minuteWheel = (Wheel3DView)ViewBindings.findChildViewById(rootView, id);
            if (minuteWheel == null) {
                break missingId;
            }

            // All four lookups succeeded. The root cast requires a ConstraintLayout.
            return new WheelTimePickerBinding((ConstraintLayout)rootView, cancelButton, confirmButton,
                hourWheel, minuteWheel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
            .getResourceName(id)));
    }
}
