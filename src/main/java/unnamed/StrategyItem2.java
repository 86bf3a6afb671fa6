/*
 * Represents one item in a feed of journals and posts, decoded with Gson. It carries counts,
 * author, brand, category, location and status objects, and turns them into a list view type and
 * drawable ids for status, level and security. getStatusIcon, getLevelIcon, getMyLevelIcon and
 * getSecurityIcon read show, level and security without null checks, so those objects must be
 * present when the icons are asked for.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;

public class StrategyItem2 extends BaseEntity implements ItemViewTypeable {
	private static final long serialVersionUID = 4409507170686630023L;
	public static final int LISTVIEW_STRATEGY = 0;
	public static final int LISTVIEW_MOMENTS1 = 1;
	public static final int LISTVIEW_MOMENTS3 = 2;
	public static final int LISTVIEW_RECOMMEND = 3; // 推荐用户
	/**
	 * The number of distinct view types, 0 to 3; adding a new type means raising this count.
	 */
	public static final int LISTVIEW_TYPECOUNT = 4;
	public int type;					// 日志类型（0:日志 1:动态）
	public int closecomment;			// 是否关闭评论（0:否 1:是）
	public int isfav;					// 当前用户是否收藏（0:否 1:是）
	public int ispraise;				// 当前用户是否赞（0:否 1:是）
	public long visit;					// 访问数
	public long praise;					// 赞数
	public long comment;				// 评论数
	public String thumb;				// 文章封面
	public String url_1;				// 视频
	/**
	 * Gson fills this field from either the id key or the strategyid key.
	 */
	@SerializedName(value = "id", alternate = "strategyid")
	public String id;					// 游记动态id
	public String templateid;			// 模板id
	public String title;				// 标题
	public String pic;
	public String nextlevel;
	public String prevurl;
	public long time;
	public Category brand;				// 游记动态品牌
	public RegionOption category;		// 游记动态分类
	public Place location;				// POI
	public City city;
	public ShowStatus show;			// 显示状态
	public StrategyLevel level;		// 专业度
	public SecurityLevel security;	// 安全等级
	public NearbyUser user;			// 作者
	public int recommend;				// 官方推荐（0:否 1:是）
	public Picture2[] pics;
	public boolean selected;

	/**
	 * Concatenates prevurl with ServerUrls.shareQueryFormat, so a null prevurl yields the text
	 * null followed by the suffix.
	 */
	public String getPrevUrl() {
		return prevurl + ServerUrls.shareQueryFormat;
	}

	/**
	 * Only type 1 is split by picture count: 2 pictures or a null array gives MOMENTS1, and 3 or
	 * more gives MOMENTS3. Every other type, including 0, gives STRATEGY.
	 */
	@Override
	public int getItemViewType() {
		// 动态：3张及以上图片用多图布局
		return type != LISTVIEW_MOMENTS1 ? LISTVIEW_STRATEGY : (pics == null || pics.length < 3) ? LISTVIEW_MOMENTS1 : LISTVIEW_MOMENTS3;
	}

	/**
	 * show.value 3, 4 and 0 map to the pending, refused and draft icons. Any other value returns
	 * 0, meaning no icon.
	 */
	public int getStatusIcon() {
		int icon = 0;
		switch (show.value) {
		case 3:
			icon = R.drawable.strategy_pending;
			break;
		case 4:
			icon = R.drawable.strategy_refuse;
			break;
		case 0:
			icon = R.drawable.strategy_draft;
			break;
		}
		return icon;
	}

	// 游记列表显示
	public int getLevelIcon() {
		// An official recommendation outranks level: recommend 1 gives the level0 icon without
		// reading level. Otherwise level 2 gives level1, level 1 gives level2, and anything else
		// gives 0.
		return recommend == 1 ? R.drawable.strategylevel0 : (level.value == 2 ? R.drawable.strategylevel1 : (level.value == 1 ? R.drawable.strategylevel2 : 0) );
	}

	// 我的游记列表显示
	public int getMyLevelIcon() {
		// Ignores recommend: level 2 shows the full icon, level 1 the fine icon, and any other
		// value gives 0.
		return (level.value == 2 ? R.drawable.strategy_full : (level.value == 1 ? R.drawable.strategy_fine : 0) );
	}

	/**
	 * Security 2 and 1 get their own icons; any other value, including 0 or negatives, falls to
	 * security0.
	 */
	public int getSecurityIcon() {
		return security.value == 2 ? R.drawable.strategy_security2 : (security.value == 1 ? R.drawable.strategy_security1 :R.drawable.strategy_security0);
	}

	/**
	 * Inserts the brand name into the strategy_brand resource string. A missing brand or an empty
	 * name gives an empty string.
	 */
	public String getBrand() {
		if (brand != null && !StringUtils.isEmpty(brand.name)) {
			return Application.getInstance().getString(R.string.strategy_brand, brand.name);
		}
		return "";
	}

	/**
	 * Returns an empty string when city or its name is missing.
	 */
	public String getCityName() {
		if (city != null && !StringUtils.isEmpty(city.name)) {
			return city.name;
		}
		return "";
	}

	/**
	 * An attached media entry with a type and a url. It is an inner class, so each instance
	 * belongs to an enclosing StrategyItem2.
	 */
	public class Picture2 extends BaseEntity {
		private static final long serialVersionUID = -4033924120375253735L;
		public int type;
		public String url;
	}
}
