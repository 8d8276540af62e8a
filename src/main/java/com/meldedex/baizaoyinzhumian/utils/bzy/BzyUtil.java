/*
 * Builds a fixed in-memory catalogue once, when the class loads: three sound categories, sixty
 * sound entries and twenty-six image entries. Each sound entry is tied to a category by that
 * category's position in the category list. After the lists are filled, the sound and image
 * entries are indexed by id into hash maps, so getSoundItem and getImageItem are single lookups.
 * getSoundItemsByCategory instead scans the sound list in insertion order. All state is static and
 * is filled only in the static initializer; no method here adds or removes entries afterward.
 */
package com.meldedex.baizaoyinzhumian.utils.bzy;

import com.meldedex.baizaoyinzhumian.R;
import com.meldedex.baizaoyinzhumian.model.bzy.ImageItem;
import com.meldedex.baizaoyinzhumian.model.bzy.SoundCategory;
import com.meldedex.baizaoyinzhumian.model.bzy.SoundItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BzyUtil {
	
	/**
	 * Order matters: the static block picks categories by index. Index 0 is id 1, index 1 is id 2
	 * and index 2 is id 3, so inserting or reordering these adds moves sounds into different
	 * categories.
	 */
	private static final List<SoundCategory> soundCategories = new ArrayList<SoundCategory>();
	/**
	 * Master sound list in display order. The getters and the category filter read it directly.
	 * The id map is built from it once, so later edits to this list never reach the map.
	 */
	private static final List<SoundItem> soundItems = new ArrayList<SoundItem>();
	/**
	 * Maps each sound id to its entry. Ids come in groups with gaps (1–9, 11–13, 21–25, …,
	 * 201–241), so an id such as 10 simply has no key. Each id appears once in the data below; a
	 * repeated id would keep only the later entry in the map while both stayed in the list.
	 */
	private static final Map<Integer, SoundItem> soundItemsById = new HashMap<Integer, SoundItem>();
	
	/**
	 * Image entries use contiguous ids 1 to 26 and are found through imageItemsById rather than by
	 * list position.
	 */
	private static final List<ImageItem> imageItems = new ArrayList<ImageItem>();
	private static final Map<Integer, ImageItem> imageItemsById = new HashMap<Integer, ImageItem>();
	
	static {
		// 类别：自然，动物，物品
		soundCategories.add(new SoundCategory(1, "自然"));
		soundCategories.add(new SoundCategory(2, "动物"));
		soundCategories.add(new SoundCategory(3, "物品"));
		
		// 声音
		soundItems.add(new SoundItem(1, "雨声绵绵", R.drawable.ic_bzy_rain, R.raw.yu_sheng_mian_mian, soundCategories.get(0)));
		// Every sound up to id 52 takes soundCategories.get(0), ids 101 to 153 take get(1), and
		// ids 201 to 241 take get(2). That gives 24, 20 and 16 entries.
		soundItems.add(new SoundItem(2, "雨敲窗棂", R.drawable.ic_bzy_window, R.raw.yu_qiao_chuang_ling, soundCategories.get(0)));
		soundItems.add(new SoundItem(3, "霖霖雨声", R.drawable.ic_bzy_rain2, R.raw.lin_lin_yu_sheng, soundCategories.get(0)));
		soundItems.add(new SoundItem(4, "夜雨淅沥", R.drawable.ic_bzy_rain3, R.raw.ye_yu_xi_li, soundCategories.get(0)));
		soundItems.add(new SoundItem(5, "大雨哗哗", R.drawable.ic_bzy_rain6, R.raw.da_yu_hua_hua, soundCategories.get(0)));
		soundItems.add(new SoundItem(6, "深夜雷雨", R.drawable.ic_bzy_rain7, R.raw.shen_ye_lei_yu, soundCategories.get(0)));
		soundItems.add(new SoundItem(7, "急雨如泻", R.drawable.ic_bzy_rain9, R.raw.ji_yu_ru_xie, soundCategories.get(0)));
		soundItems.add(new SoundItem(8, "雨声哗啦", R.drawable.ic_bzy_rain8, R.raw.yu_sheng_hua_la, soundCategories.get(0)));
		soundItems.add(new SoundItem(9, "雷雨交加", R.drawable.ic_bzy_rain10, R.raw.lei_yu_jiao_jia, soundCategories.get(0)));
		soundItems.add(new SoundItem(11, "海潮呜咽", R.drawable.ic_bzy_sea2, R.raw.hai_chao_wu_yan, soundCategories.get(0)));
		soundItems.add(new SoundItem(12, "海涛轰鸣", R.drawable.ic_bzy_sea, R.raw.hai_tao_hong_ming, soundCategories.get(0)));
		soundItems.add(new SoundItem(13, "海波澎湃", R.drawable.ic_bzy_sea4, R.raw.hai_bo_peng_pai, soundCategories.get(0)));
		soundItems.add(new SoundItem(21, "瀑布奔腾", R.drawable.ic_bzy_pubu, R.raw.pu_bu_ben_teng, soundCategories.get(0)));
		soundItems.add(new SoundItem(22, "流水潺潺", R.drawable.ic_bzy_xishui, R.raw.liu_shui_chan_chan, soundCategories.get(0)));
		soundItems.add(new SoundItem(23, "河水轰鸣", R.drawable.ic_bzy_river, R.raw.he_shui_hong_ming, soundCategories.get(0)));
		soundItems.add(new SoundItem(24, "淙淙溪流", R.drawable.ic_bzy_xishui2, R.raw.zong_zong_xi_liu, soundCategories.get(0)));
		soundItems.add(new SoundItem(25, "溪水涓涓", R.drawable.ic_bzy_xishui3, R.raw.xi_shui_juan_juan, soundCategories.get(0)));
		soundItems.add(new SoundItem(31, "泡沫噗噜", R.drawable.ic_bzy_paopao, R.raw.pao_mo_pu_lu, soundCategories.get(0)));
		soundItems.add(new SoundItem(32, "暗河水滴", R.drawable.ic_bzy_water2, R.raw.shui_di_an_he, soundCategories.get(0)));
		soundItems.add(new SoundItem(33, "水滴洞石", R.drawable.ic_bzy_water, R.raw.shan_dong_shui_di, soundCategories.get(0)));
		soundItems.add(new SoundItem(41, "风声萧萧", R.drawable.ic_bzy_wind, R.raw.feng_sheng_xiao_xiao, soundCategories.get(0)));
		soundItems.add(new SoundItem(42, "风嘶如吼", R.drawable.ic_bzy_wind2, R.raw.feng_si_ru_hou, soundCategories.get(0)));
		soundItems.add(new SoundItem(51, "火声呼呼", R.drawable.ic_bzy_fire, R.raw.huo_sheng_hu_hu, soundCategories.get(0)));
		soundItems.add(new SoundItem(52, "火舌噼啪", R.drawable.ic_bzy_fire2, R.raw.huo_she_pi_pa, soundCategories.get(0)));
		// From here on, the get(1) index decides the category, not the sound id range.
		soundItems.add(new SoundItem(101, "虫声唧唧", R.drawable.ic_bzy_xishuai, R.raw.chong_sheng_ji_ji, soundCategories.get(1)));
		soundItems.add(new SoundItem(102, "虫鸣四起", R.drawable.ic_bzy_xishuai2, R.raw.chong_ming_si_qi, soundCategories.get(1)));
		soundItems.add(new SoundItem(111, "鸟语啾啾", R.drawable.ic_bzy_bird, R.raw.niao_yu_jiu_jiu, soundCategories.get(1)));
		soundItems.add(new SoundItem(112, "莺鸟和鸣", R.drawable.ic_bzy_bird2, R.raw.yin_niao_he_ming, soundCategories.get(1)));
		soundItems.add(new SoundItem(113, "公鸡鸣叫", R.drawable.ic_bzy_gongji, R.raw.gong_ji_ming_jiao, soundCategories.get(1)));
		soundItems.add(new SoundItem(114, "母鸡咯哒", R.drawable.ic_bzy_muji, R.raw.mu_ji_ge_da, soundCategories.get(1)));
		soundItems.add(new SoundItem(121, "猫声喵喵", R.drawable.ic_bzy_cat, R.raw.mao_sheng_miao_miao, soundCategories.get(1)));
		soundItems.add(new SoundItem(122, "小狗汪汪", R.drawable.ic_bzy_dog, R.raw.xiao_gou_wang_wang, soundCategories.get(1)));
		soundItems.add(new SoundItem(123, "孤狼啸月", R.drawable.ic_bzy_wolf, R.raw.gu_lang_xiao_yue, soundCategories.get(1)));
		soundItems.add(new SoundItem(124, "老牛哞哞", R.drawable.ic_bzy_niu, R.raw.lao_niu_men_men, soundCategories.get(1)));
		soundItems.add(new SoundItem(131, "人声嘈杂", R.drawable.ic_bzy_peoples, R.raw.ren_sheng_cao_za, soundCategories.get(1)));
		soundItems.add(new SoundItem(132, "人声鼎沸", R.drawable.ic_bzy_peoples2, R.raw.ren_sheng_ding_fei, soundCategories.get(1)));
		soundItems.add(new SoundItem(141, "湿地啼鸟", R.drawable.ic_bzy_shidi, R.raw.shi_di_ti_niao, soundCategories.get(1)));
		soundItems.add(new SoundItem(142, "村巷啼喧", R.drawable.ic_bzy_village, R.raw.cun_xiang_ti_xuan, soundCategories.get(1)));
		soundItems.add(new SoundItem(143, "林中鸟语", R.drawable.ic_bzy_trees, R.raw.lin_zhong_niao_yu, soundCategories.get(1)));
		soundItems.add(new SoundItem(144, "夜林幽鸣", R.drawable.ic_bzy_forest, R.raw.ye_lin_you_ming, soundCategories.get(1)));
		soundItems.add(new SoundItem(145, "海鸥啼浪", R.drawable.ic_bzy_bird3, R.raw.hai_ou_ti_lang, soundCategories.get(1)));
		soundItems.add(new SoundItem(151, "池塘呱噪", R.drawable.ic_bzy_chitang, R.raw.chi_tang_gua_zao, soundCategories.get(1)));
		soundItems.add(new SoundItem(152, "池塘蛙鸣", R.drawable.ic_bzy_frog, R.raw.chi_tang_wa_ming, soundCategories.get(1)));
		soundItems.add(new SoundItem(153, "水塘虫吟", R.drawable.ic_bzy_chitang3, R.raw.shui_tang_chong_yin, soundCategories.get(1)));
		// The third category (id 3) applies from here to the end of the sound list.
		soundItems.add(new SoundItem(201, "颂钵空鸣", R.drawable.ic_bzy_songbo2, R.raw.song_bo_kong_ming, soundCategories.get(2)));
		soundItems.add(new SoundItem(202, "颂钵清音", R.drawable.ic_bzy_songbo, R.raw.song_bo_qing_yin, soundCategories.get(2)));
		soundItems.add(new SoundItem(203, "颂钵悠扬", R.drawable.ic_bzy_songbo3, R.raw.song_bo_you_yang, soundCategories.get(2)));
		soundItems.add(new SoundItem(204, "3D颂钵", R.drawable.ic_bzy_songbo4, R.raw.san_di_song_bo, soundCategories.get(2)));
		soundItems.add(new SoundItem(205, "钵音深沉", R.drawable.ic_bzy_songbo5, R.raw.bo_yin_shen_chen, soundCategories.get(2)));
		soundItems.add(new SoundItem(211, "风铃清响", R.drawable.ic_bzy_chimes, R.raw.feng_ling_qing_xiang, soundCategories.get(2)));
		soundItems.add(new SoundItem(212, "风铃叮叮", R.drawable.ic_bzy_fengling2, R.raw.feng_ling_ding_ding, soundCategories.get(2)));
		soundItems.add(new SoundItem(216, "木鱼声声", R.drawable.ic_bzy_muyu, R.raw.mu_yu_sheng_sheng, soundCategories.get(2)));
		soundItems.add(new SoundItem(221, "报时钟声", R.drawable.ic_bzy_zhong, R.raw.bao_shi_zhong_sheng, soundCategories.get(2)));
		soundItems.add(new SoundItem(222, "钟声回荡", R.drawable.ic_bzy_zhong2, R.raw.zhong_sheng_hui_dang, soundCategories.get(2)));
		soundItems.add(new SoundItem(223, "钟声清亮", R.drawable.ic_bzy_zhong3, R.raw.zhong_sheng_qing_liang, soundCategories.get(2)));
		soundItems.add(new SoundItem(224, "寺院钟声", R.drawable.ic_bzy_siyuan, R.raw.si_yuan_zhong_sheng, soundCategories.get(2)));
		soundItems.add(new SoundItem(231, "脚步铿锵", R.drawable.ic_bzy_foot, R.raw.jiao_bu_keng_qiang, soundCategories.get(2)));
		soundItems.add(new SoundItem(232, "公路呼啸", R.drawable.ic_bzy_road, R.raw.gong_lu_hu_xiao, soundCategories.get(2)));
		soundItems.add(new SoundItem(233, "引擎轰轰", R.drawable.ic_bzy_engine, R.raw.yin_qing_hong_hong, soundCategories.get(2)));
		soundItems.add(new SoundItem(241, "吹风机声", R.drawable.ic_bzy_chuifengji, R.raw.chui_feng_ji_sheng, soundCategories.get(2)));
		
		// This runs only after every sound has been added, so the map ends up holding all 60
		// entries. Each int id is autoboxed to an Integer key.
		for (SoundItem item : soundItems) {
			soundItemsById.put(item.getId(), item);
		}
		
		// 图片
		imageItems.add(new ImageItem(1, R.drawable.bzy_image_xiaoyuan_rain));
		imageItems.add(new ImageItem(2, R.drawable.bzy_image_badroom_rain));
		imageItems.add(new ImageItem(3, R.drawable.bzy_image_forest_rain));
		imageItems.add(new ImageItem(4, R.drawable.bzy_image_hutong_rain));
		imageItems.add(new ImageItem(5, R.drawable.bzy_image_sea));
		imageItems.add(new ImageItem(6, R.drawable.bzy_image_pubu));
		imageItems.add(new ImageItem(7, R.drawable.bzy_image_xiaoxi));
		imageItems.add(new ImageItem(8, R.drawable.bzy_image_river));
		imageItems.add(new ImageItem(9, R.drawable.bzy_image_xiaoxi2));
		imageItems.add(new ImageItem(10, R.drawable.bzy_image_xiaoxi3));
		imageItems.add(new ImageItem(11, R.drawable.bzy_image_anhe));
		imageItems.add(new ImageItem(12, R.drawable.bzy_image_rongdong));
		imageItems.add(new ImageItem(13, R.drawable.bzy_image_sea2));
		imageItems.add(new ImageItem(14, R.drawable.bzy_image_forest_fire));
		imageItems.add(new ImageItem(15, R.drawable.bzy_image_room));
		imageItems.add(new ImageItem(16, R.drawable.bzy_image_simiao));
		imageItems.add(new ImageItem(17, R.drawable.bzy_image_school));
		imageItems.add(new ImageItem(18, R.drawable.bzy_image_road2));
		imageItems.add(new ImageItem(19, R.drawable.bzy_image_market));
		imageItems.add(new ImageItem(20, R.drawable.bzy_image_xiangcun));
		imageItems.add(new ImageItem(21, R.drawable.bzy_image_forest));
		imageItems.add(new ImageItem(22, R.drawable.bzy_image_shidi));
		imageItems.add(new ImageItem(23, R.drawable.bzy_image_chitang));
		imageItems.add(new ImageItem(24, R.drawable.bzy_image_shuitang));
		imageItems.add(new ImageItem(25, R.drawable.bzy_image_huangmo));
		imageItems.add(new ImageItem(26, R.drawable.bzy_image_grass));
		
		// Filled after the last image is added, so ids 1 to 26 all resolve.
		for (ImageItem item : imageItems) {
			imageItemsById.put(item.getId(), item);
		}
	}
	
	/**
	 * Returns the shared list itself, not a copy. Any change made through it is seen by every
	 * later caller.
	 */
	public static List<SoundCategory> getSoundCategories() {
		return soundCategories;
	}
	
	/**
	 * Returns the shared master list, not a copy. Adding or removing through it changes what
	 * getSoundItemsByCategory scans, but soundItemsById keeps its original contents.
	 */
	public static List<SoundItem> getSoundItems() {
		return soundItems;
	}
	
	/**
	 * Hash lookup on the boxed id. It returns null for an id with no entry, such as 0 or 27, and
	 * also for a null id, because HashMap allows null lookups.
	 */
	public static ImageItem getImageItem(Integer id) {
		return imageItemsById.get(id);
	}
	
	/**
	 * Works like getImageItem for sounds. getSoundItem(101) returns the first entry of the second
	 * category, while getSoundItem(10) returns null because the ids skip from 9 to 11.
	 */
	public static SoundItem getSoundItem(Integer id) {
		return soundItemsById.get(id);
	}
	
	/**
	 * Builds a new list on each call, keeping the master list's order. For example, passing
	 * getSoundCategories().get(2) walks all 60 entries and returns the 16 with ids 201 through
	 * 241.
	 */
	public static List<SoundItem> getSoundItemsByCategory(SoundCategory category) {
		List<SoundItem> sounds = new ArrayList<SoundItem>();
		for (SoundItem sound : soundItems) {
			// This is a reference comparison, so only the SoundCategory instances created in the
			// static block can match. A separately constructed category with the same id and name
			// yields an empty list.
			if (sound.getCategory() == category) {
				sounds.add(sound);
			}
		}
		return sounds;
	}

}
