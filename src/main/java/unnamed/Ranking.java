/*
 * One ranking entry that pairs a user with a score, a position and a follower count.
 */
package unnamed;

/**
 * 排行榜条目
 */
public class Ranking extends BaseEntity {
	private static final long serialVersionUID = 5563157024885943883L;
	public NearbyUser user;			// 行者
	public long score;			// 评分(里程或评分)
	public int rank;			// 在全国排行榜中的位置
	public long followed;		// 粉丝数
}
