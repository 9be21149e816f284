package refresh;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * 刷新布局配置器
 */
public interface RefreshLayoutConfig {

    /**
     * 设置头部高度
     */
    RefreshLayoutConfig setHeaderHeight(int headerHeight);

    /**
     * 设置主体颜色
     */
    RefreshLayoutConfig setPrimaryColors(@ColorRes int... primaryColors);

    /**
     * 设置是否启用底部布局
     */
    RefreshLayoutConfig setEnableFooter(boolean enabled);

    /**
     * 设置拖拽比率
     */
    RefreshLayoutConfig setDragRate(@FloatRange(from = 0, to = 1) float rate);

    /**
     * 获取布局
     */
    @NonNull ViewGroup getLayout();

}
