package refresh;

import androidx.annotation.RestrictTo;

/**
 * 加载不足后自动加载
 */
public interface RefreshAutoLoadComponent extends RefreshComponent {

    /**
     * 设置开启加载足后自动加载
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setEnableAutoLoadMore(boolean enabled);

}
