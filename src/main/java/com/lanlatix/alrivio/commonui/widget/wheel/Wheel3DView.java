package com.lanlatix.alrivio.commonui.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A wheel that picks one of its entries by index; a change of the picked index is told to the
 * {@link OnWheelChangedListener}.
 */
public class Wheel3DView extends NumberPicker {

    /**
     * Told the index picked before and after a turn of the wheel.
     */
    public interface OnWheelChangedListener {
        void onChanged(Wheel3DView view, int oldIndex, int newIndex);
    }

    public Wheel3DView(Context context) {
        this(context, null);
    }

    public Wheel3DView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /**
     * Replaces the entries; the picked index stays where it was when the new list is long enough.
     */
    public void setEntries(List<? extends CharSequence> entries) {
        String[] values = new String[entries.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = entries.get(i).toString();
        }
        int index = Math.min(getValue(), Math.max(values.length - 1, 0));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(values.length - 1, 0));
        setDisplayedValues(values.length == 0 ? null : values);
        setValue(index);
    }

    public int getCurrentIndex() {
        return getValue();
    }

    public void setCurrentIndex(int index) {
        setValue(index);
    }

    public void setOnWheelChangedListener(@Nullable OnWheelChangedListener listener) {
        if (listener == null) {
            setOnValueChangedListener(null);
        } else {
            setOnValueChangedListener((picker, oldVal, newVal) -> listener.onChanged(this, oldVal, newVal));
        }
    }
}
