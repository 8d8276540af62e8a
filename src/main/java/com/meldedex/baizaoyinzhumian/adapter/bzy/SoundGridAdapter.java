/*
 * Supplies a GridView of sound items, each showing its icon and name, and activates the ones in
 * the selected list. The selected list is held by reference, so a caller that edits it and then
 * calls notifyDataSetChanged sees the change.
 */
package com.meldedex.baizaoyinzhumian.adapter.bzy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.model.bzy.SoundItem;

import java.util.List;

/**
 * 声音网格：图标和名称，已选的声音标记为选中
 */
public class SoundGridAdapter extends BaseAdapter {
    private final Context context;
    private List<SoundItem> items;
    private final List<SoundItem> selectedSounds;

    public SoundGridAdapter(Context context, List<SoundItem> items, List<SoundItem> selectedSounds) {
        this.context = context;
        this.items = items;
        this.selectedSounds = selectedSounds;
    }

    public void setItems(List<SoundItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SoundItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row ID is the SoundItem id, not the position.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_bzy_edit_sound_item, parent, false);
        }
        SoundItem item = items.get(position);
        ImageView icon = convertView.findViewById(R.id.iv_icon);
        TextView name = convertView.findViewById(R.id.tv_name);
        icon.setImageResource(item.getIconResId());
        name.setText(item.getName());
        // SoundItem does not override equals, so contains matches by object identity. The selected
        // list must therefore hold the same instances as items.
        convertView.setActivated(selectedSounds.contains(item));
        return convertView;
    }
}
