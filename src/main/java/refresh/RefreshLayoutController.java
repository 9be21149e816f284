package refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 刷新布局控制器
 */
public interface RefreshLayoutController {

    /**
     * 重置状态
     */
    RefreshLayoutController reset();

    /**
     * 创建一个刷新偏移动画
     *
     * @param end 偏移结束位置
     */
    ValueAnimator createOffsetAnimator(int end);

    /**
     * 增加一个动画
     *
     * @param animator 动画
     */
    RefreshLayoutController addAnimator(Animator animator, boolean listened);

    /**
     * 设置下拉刷新头部
     */
    RefreshLayoutController setRefreshHeader(@NonNull RefreshComponent header, int order);

    /**
     * 设置上拉加载底部
     */
    RefreshLayoutController setRefreshFooter(@NonNull RefreshComponent footer, boolean fixed);

    /**
     * 完成刷新结束动画
     *
     * @param end 结束位置
     */
    RefreshLayoutController finishRefresh(int end, boolean finished);

    /**
     * 获取布局配置
     */
    @NonNull RefreshLayoutConfig getLayoutConfig();

    /**
     * 设置状态
     */
    RefreshLayoutController setState(@NonNull RefreshState state);

}
