/*
 * Feeds a GridView of demo sound items, showing each title and activating the cells whose title
 * appears in the playing list. Both the item list and the playing list are replaced wholesale
 * through their setters, and each setter triggers a redraw.
 */
package com.meldedex.baizaoyinzhumian.adapter.bzy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.model.bzy.BzyDemoSoundItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 白噪音Demo的音频网格：每格显示标题，正在播放的音频所在格处于选中状态
 */
public class BzyDemoSoundGridAdapter extends BaseAdapter {

    private final Context context;
    private List<BzyDemoSoundItem> items;
    /**
     * Starts empty, so getView never iterates a null list before setPlayingItems is first called.
     */
    private List<BzyDemoSoundItem> playingItems = new ArrayList<>();

    public BzyDemoSoundGridAdapter(Context context, List<BzyDemoSoundItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSoundItems(List<BzyDemoSoundItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * null 视为没有正在播放的音频
     */
    public void setPlayingItems(List<BzyDemoSoundItem> playing) {
        playingItems = playing != null ? playing : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BzyDemoSoundItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the ID, so IDs do not follow items across setSoundItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled, which is why activation is set explicitly below on every bind, to
        // true or false.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_gridview_item, parent, false);
        }
        BzyDemoSoundItem item = items.get(position);
        TextView titleView = convertView.findViewById(R.id.tv_title);
        titleView.setText(item.getTitle());

        // 按标题比较：经 Parcel 传回的播放列表是新对象，同进程时则是同一对象
        boolean playing = false;
        // Each cell scans the whole playing list. With 10 items and 3 playing, a full redraw makes
        // up to 30 title comparisons.
        for (BzyDemoSoundItem playingItem : playingItems) {
            if (item.getTitle().equals(playingItem.getTitle())) {
                playing = true;
                break;
            }
        }
        convertView.setActivated(playing);
        return convertView;
    }
}
