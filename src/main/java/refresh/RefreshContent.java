/*
 * Contract a refresh layout uses for its content view. It reports whether refresh and load-more
 * are allowed, measures the content, exposes the view and its scrollable child, links to a
 * RefreshLayoutController with fixed header and footer views, and supplies an animation listener
 * when a refresh finishes.
 */
package refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import listener.ScrollListener;

/**
 * 刷新内容视图
 */
public interface RefreshContent {

    /**
     * 视图是否支持下拉刷新
     */
    boolean canRefresh();

    /**
     * 视图是否支持上拉加载
     */
    boolean canLoadMore();

    /**
     * 计算内容视图大小位置
     */
    void measureContent(int widthSpec, int heightSpec, int paddingMoreHeight);

    /**
     * 获取可滚动视图
     */
    @NonNull View getScrollableView();

    /**
     * 获取内容视图
     */
    @NonNull View getView();

    /**
     * 初始化布局控制器
     */
    void initLayout(RefreshLayoutController layout, View fixedHeader, View fixedFooter);

    /**
     * 结束时的内容滚动动画监听
     */
    ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner);

    /**
     * 设置滚动监听
     */
    void setScrollListener(ScrollListener scrollListener);

    /**
     * 设置开关
     */
    void setEnabled(boolean enabled);

    /**
     * Receives touch events forwarded by the layout; the contract sets no rule on consuming them.
     */
    void handleTouch(MotionEvent e);

}
