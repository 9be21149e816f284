package com.lanlatix.frame.commonui.widget.floatview.view;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanlatix.alrivio.commonui.widget.floatview.WindowModeProxy;
import com.lanlatix.alrivio.commonui.widget.floatview.view.BaseFloatView;
import floatview.FloatViewData;
import java.util.List;

/**
 * A float view the user can drag over the screen. A touch that does not move is a click on the
 * view; touches starting on one of {@link #getClickableViews()} go to that view instead. When
 * {@link #isSnapEnabled()} the view moves to the nearer side edge on release. Subclasses give the
 * size and the start position.
 */
public abstract class BaseDragFloatView extends BaseFloatView {
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragging;

    public BaseDragFloatView(@NonNull FloatViewData baseFloatData) {
        super(baseFloatData);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public abstract int getLayoutParamWidth();

    public abstract int getLayoutParamHeight();

    /** Start x in px from the left, or null for 0. */
    @Nullable
    public Integer getLayoutParamX() {
        return null;
    }

    /** Start y in px from the top, or null for 0. */
    @Nullable
    public Integer getLayoutParamY() {
        return null;
    }

    /** Views that take their own clicks; a drag cannot start on them. */
    @Nullable
    public List<View> getClickableViews() {
        return null;
    }

    public boolean isSnapEnabled() {
        return true;
    }

    /** Called once the view is in its window: build the content here. */
    public void dispatchCreate() {
    }

    /** Called when the view leaves its window for good. */
    public void dispatchDestroy() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dispatchCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchDestroy();
    }

    @NonNull
    @Override
    public WindowManager.LayoutParams getWindowLayoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = getLayoutParamWidth();
        lp.height = getLayoutParamHeight();
        lp.format = PixelFormat.TRANSLUCENT;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.gravity = Gravity.START | Gravity.TOP;
        Integer x = getLayoutParamX();
        Integer y = getLayoutParamY();
        lp.x = x != null ? x : 0;
        lp.y = y != null ? y : 0;
        return lp;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches starting on a clickable child stay with that child.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN && !isOnClickableView(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WindowManager.LayoutParams lp = getFloatParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = lp.x;
                downY = lp.y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    lp.x = downX + (int) dx;
                    lp.y = downY + (int) dy;
                    updateLayout(lp);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                } else if (isSnapEnabled()) {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    lp.x = lp.x + lp.width / 2 < screenWidth / 2 ? 0 : screenWidth - lp.width;
                    updateLayout(lp);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void updateLayout(WindowManager.LayoutParams lp) {
        WindowModeProxy proxy = getWindowManager();
        if (proxy != null) {
            proxy.updateViewLayout(this, lp);
        }
    }

    private boolean isOnClickableView(MotionEvent ev) {
        List<View> views = getClickableViews();
        if (views == null) {
            return false;
        }
        Rect rect = new Rect();
        int[] location = new int[2];
        for (View view : views) {
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
