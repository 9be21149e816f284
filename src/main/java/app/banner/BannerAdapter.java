/*
 * Base RecyclerView adapter for a looping banner. Subclasses create and bind views through the
 * AdapterContract hooks. This class maps list positions to data positions through LoopIndexUtil
 * and routes clicks to one listener. Each bound view carries its item and real position as tags,
 * which dispatchHolderClick reads back.
 */
package app.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.alrivio.R;

import holder.AdapterContract;
import listener.ItemClickListener;
import util.LoopIndexUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements AdapterContract<T, VH> {
    public List<T> items = new ArrayList<>();
    /**
     * 数据多于一条时额外增加的条目数
     */
    public int loopMode = 2;
    public ItemClickListener<T> itemClickListener;
    // 当前绑定对象
    public VH currentHolder;

    public BannerAdapter(List<T> items) {
        setItems(items);
    }

    /**
     * 得到真实数量
     */
    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    /**
     * 得到列表位置对应的数据项
     */
    public T getItem(int listPosition) {
        return items.get(getRealPosition(listPosition));
    }

    /**
     * 得到实际展示的真实的位置
     */
    public int getRealPosition(int listPosition) {
        return LoopIndexUtil.getRealPosition(this.loopMode == 2, listPosition, getDataSize());
    }

    @Override
    public int getItemCount() {
        // Example: three items with loopMode 2 give five rows; a single item or an empty list
        // gives its plain size, so nothing loops.
        return getDataSize() > 1 ? getDataSize() + loopMode : getDataSize();
    }

    public final void dispatchItemClick(T item, int listPos, View v) {
        itemClickListener.onItemClick(item, listPos);
    }

    public final void dispatchHolderClick(RecyclerView.ViewHolder holder, View v) {
        if (itemClickListener != null) {
            //noinspection unchecked
            T item = (T) holder.itemView.getTag(R.id.banner_data_key);
            // Reads back the real position stored by onBindViewHolder, so the holder must be bound
            // before it is clicked.
            int listPos = (int) holder.itemView.getTag(R.id.banner_pos_key);
            itemClickListener.onItemClick(item, listPos);
        }
    }

    /**
     * 刷新数据
     */
    public void setItems(List<T> items) {
        // A null list becomes an empty one, so getDataSize and getItem never see null.
        this.items = items == null ?  new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }

    public void setItemClickListener(ItemClickListener<T> l) {
        this.itemClickListener = l;
    }
    /**
     * 绑定信息
     */
    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        currentHolder = holder;
        int realPosition = getRealPosition(position);
        T item = items.get(realPosition);

        // 设置数据和位置，监听时用到
        holder.itemView.setTag(R.id.banner_data_key, item);
        holder.itemView.setTag(R.id.banner_pos_key, realPosition);

        // 由子类绑定数据
        onBindView(holder, items.get(realPosition), realPosition, getDataSize());
        // 设置点击事件
        if (itemClickListener != null) {
            // When a listener is set, this replaces the holder-level listener from
            // onCreateViewHolder, so clicks use the item and real position captured here.
            holder.itemView.setOnClickListener(view -> dispatchItemClick(item, realPosition, view));
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = onCreateHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> dispatchHolderClick(holder, v));
        return holder;
    }
}
