/*
 * Holds a fixed list of two demo sound entries, both in the NATURE category. It returns a newly
 * built list of the entries that match a requested category.
 */
package com.meldedex.baizaoyinzhumian.utils.bzy;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.model.bzy.BzyDemoSoundCategory;
import com.meldedex.baizaoyinzhumian.model.bzy.BzyDemoSoundItem;

import java.util.ArrayList;
import java.util.List;

public class BzyDemoSoundManager {
	
	private static final List<BzyDemoSoundItem> items;
	
	static {
		items = new ArrayList<BzyDemoSoundItem>();
		items.add(new BzyDemoSoundItem("雨声1", R.drawable.ic_menu_clock, R.raw.yu_sheng_mian_mian, BzyDemoSoundCategory.NATURE));
		items.add(new BzyDemoSoundItem("雨声2", R.drawable.ic_menu_add, R.raw.yu_qiao_chuang_ling, BzyDemoSoundCategory.NATURE));
	}
	
	public static List<BzyDemoSoundItem> getItemsByCategory(BzyDemoSoundCategory category) {
		// Each call builds a fresh list. A caller may change the result without touching the
		// shared items. A category with no entries gives an empty list, not null.
		List<BzyDemoSoundItem> sounds = new ArrayList<BzyDemoSoundItem>();
		for (BzyDemoSoundItem item : items) {
			if (item.getCategory() == category) {
				sounds.add(item);
			}
		}
		return sounds;
	}

}
