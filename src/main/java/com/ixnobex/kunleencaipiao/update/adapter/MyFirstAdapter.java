package com.ixnobex.kunleencaipiao.update.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnobex.kunleencaipiao.update.utils.DensityUtils;

import java.util.List;

//功能：编辑彩种页的图标网格adapter，列表项为图片资源id
public class MyFirstAdapter extends RecyclerView.Adapter<MyFirstAdapter.IconViewHolder> {
    private Context context;
    private List<Integer> list;
    private onLongPressListener listener;

    /**
     * 持有调用方的列表本身, 拖动排序时调用方直接交换其中元素
     */
    public MyFirstAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnLongPressListener(onLongPressListener listener) {
        this.listener = listener;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(context);
        int padding = DensityUtils.dp2px(context, 10);
        iv.setPadding(padding, padding, padding, padding);
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(context, 80)));
        return new IconViewHolder(iv);
    }

    @Override
    public void onBindViewHolder(final IconViewHolder holder, int position) {
        holder.icon.setImageResource(list.get(position));
        // 长按交给调用方(如开始拖动)
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onListener(holder);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        IconViewHolder(ImageView itemView) {
            super(itemView);
            icon = itemView;
        }
    }

    public interface onLongPressListener {
        void onListener(RecyclerView.ViewHolder holder);
    }
}
