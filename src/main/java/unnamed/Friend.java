/*
 * Represents a friend in a groupable list. It chooses drawables for gender and for membership
 * badges, copies its fields onto another instance and orders friends by the inherited key and
 * pinyin.
 */
package unnamed;

import com.evnenor.travel.R;

public class Friend extends GroupableItem implements Cloneable, Comparable<Friend> {
	private static final long serialVersionUID = -8888106238410029417L;
	public String id;
	public String name;
	public String header;

	public int gender;
	public String mobile;
	public int is_vip;
	public int is_store;
	public int is_club;
	// 是否星级用户
	public int is_svip;
	// UI显示：保存UserLevel对象
	public UserLevel level;
	public int relation;

	/**
	 * Only gender 1 gives the female icon; 0, 2 or any other value gives the male one.
	 */
	public int getGenderResId() {return gender == 1 ? R.drawable.gender_female : R.drawable.gender_male;}
	// 根据合伙店>合伙群>星级用户>vip，显示不同的图标 （“中”图标）
	public int getVipOrStoreResId_m() {
		// For example, is_store 0 with is_club 1 and is_vip 1 gives the club icon; with all four
		// flags 0 the result is 0, meaning no badge.
		return is_store == 1 ? R.drawable.store_m : (is_club == 1 ? R.drawable.club_m : (is_svip == 1 ? R.drawable.svip_m : ((is_vip == 1 ? R.drawable.vip_m : 0))));
	}
	// 根据合伙店>合伙群>星级用户>vip，显示不同的图标 （“大”图标）
	public int getVipOrStoreResId_b() {
		return is_store == 1 ? R.drawable.store_b : (is_club == 1 ? R.drawable.club_b : (is_svip == 1 ? R.drawable.svip_b : ((is_vip == 1 ? R.drawable.vip_b : 0))));
	}
	// 根据合伙店>合伙群>星级用户>vip，显示不同的图标 （“小”图标）
	public int getVipOrStoreResId_s() {
		return is_store == 1 ? R.drawable.store : (is_club == 1 ? R.drawable.club : (is_svip == 1 ? R.drawable.svip : ((is_vip == 1 ? R.drawable.vip : 0))));
	}

	/**
	 * Copies the identity, badge and relation fields onto f. The level reference is shared rather
	 * than duplicated, and a null f is ignored.
	 */
	public void copyTo(Friend f) {
		if (f != null) {
			f.id = this.id;
			f.name = this.name;
			f.header = this.header;
			f.gender = this.gender;
			f.mobile = this.mobile;
			f.is_vip = this.is_vip;
			f.is_store = this.is_store;
			f.is_svip = this.is_svip;
			f.level = this.level;
			f.relation = this.relation;
		}
	}
	/**
	 * A null argument returns -1, so it sorts after this item. Equal keys fall back to pinyin: key
	 * A with pinyin an sorts before key A with pinyin ba. Different keys decide by key alone. key
	 * must be non-null on this item, and pinyin too when the keys match.
	 */
	@Override
	public int compareTo(Friend o) {
		if (o == null) {
			return -1;
		}

		if (key.equals(o.key)) {
			return pinyin.compareTo(o.pinyin);
		}

		return key.compareTo(o.key);
	}
}
