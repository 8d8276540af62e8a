/*
 * Binds a RecyclerView of scenes, each showing its name and the image BzyUtil returns for the
 * scene's imageId. The highlighted row is the one whose position equals mySencePosition in
 * MMKVUtils, read again on every bind. A click hands the scene and its position to the listener
 * and then redraws every row. For the highlight to move, the listener must store the new position
 * before it returns.
 */
package com.meldedex.baizaoyinzhumian.adapter.bzy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.model.bzy.MySence;
import com.meldedex.baizaoyinzhumian.utils.MMKVUtils;
import com.meldedex.baizaoyinzhumian.utils.bzy.BzyUtil;

import java.util.List;

/**
 * 场景列表：场景图片和名称，选中的是上次选择的场景
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    public interface OnImageClickListener {
        void onImageClick(MySence mySence, int position);
    }

    private final Context context;
    private final List<MySence> scenes;
    private final OnImageClickListener listener;

    public ImageAdapter(Context context, List<MySence> scenes, OnImageClickListener listener) {
        this.context = context;
        this.scenes = scenes;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bzy_main_item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MySence scene = scenes.get(position);
        holder.image.setImageResource(BzyUtil.getImageItem(scene.getImageId()).getImageResId());
        holder.name.setText(scene.getName());
        // Defaults to 0, so the first scene is highlighted when nothing is stored. A stored value
        // past the end highlights no row.
        holder.itemView.setSelected(position == MMKVUtils.getInt("mySencePosition", 0));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because the
            // bind-time position can be stale after items move.
            int clicked = holder.getAdapterPosition();
            listener.onImageClick(scenes.get(clicked), clicked);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
