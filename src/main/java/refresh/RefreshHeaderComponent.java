package refresh;

/**
 * 下拉刷新头部布局
 */
public interface RefreshHeaderComponent extends RefreshComponent {

}
