/*
 * Holds team data decoded with Gson: identity, captain, size limits, a start location and a member
 * list. Its methods report whether the session user is the captain, whether the team already has
 * an id and whether it is full. Two nested enums map integer codes to join states and team types.
 */
package unnamed;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;

import java.util.ArrayList;

/**
 * 车队信息
 */
public class Team extends BaseEntity {
	private static final long serialVersionUID = 990915604629007651L;
	/**
	 * Gson accepts either the id key or the teamid key for this field.
	 */
	@SerializedName(value = "id", alternate = "teamid")
	 public String id;
	public String name; 			// 车队名称
	public String logo;			// 车队logo
	public String signature; 	// 个性签名
	public String captain;		// 队长id
	public int maxperson;		// 车队规定人数上限
	public int person;			// 当前车队人数
	public int is_navigating;
	public long time;
	public long join_time;
	public double distance;
	public double avgspeed;
	public int navigate_minperson;
	public int navigate_maxperson;
	public int is_vip;
	/**
	 * location and members are created up front, so code can use them before any data is assigned.
	 */
	public TeamPlace location = new TeamPlace();	// 发起同行的位置
	public ArrayList<OnlineUser> members = new ArrayList<OnlineUser>();	// 成员
	public int relation;
	public int rank;		// 在全国排行榜中的位置

	public static class TeamPlace extends BaseEntity {
		private static final long serialVersionUID = 9019357160143878358L;
		public double lat;
		public double lng;
		public String addr;
		/**
		 * Only (0,0) counts as empty; addr is ignored.
		 */
		public boolean IsEmpty() {
			return lat == 0 && lng == 0;
		}
	}

	/**
	 * Compares captain with the current session's userid; a null captain is never a match.
	 */
	public boolean isCaptain() {
		return captain != null && captain.equals(UserSession.get().userid);
	}

	/**
	 * True once id is non-empty.
	 */
	public boolean isEditMode() {
		return !StringUtils.isEmpty(id);
	}

	/**
	 * The team is full when person reaches maxperson, so 10 of 10 is full. A maxperson of 0 makes
	 * every team full.
	 */
	public boolean isFullTeam() {
		return person >= maxperson;
	}
	/**
	 * 车队申请加入状态
	 * 0:未加入
	 * 1:已加入
	 */
	public static enum JoinState {
		unjoin(0),				// 未加入
		joined(1);				// 已加入

	    private int value = 0;  
	    private JoinState(int value) {
	        this.value = value;  
	    }

	    /**
	     * Any code other than 1 maps to unjoin.
	     */
	    public static JoinState fromValue(int value) {
	        switch (value) {
	        case 1:
	        	return JoinState.joined;
	        default:
	        	return JoinState.unjoin;
	        }  
	    }

	    public int getValue() {  
	        return value;  
	    }  
	}  

	/**
	 * 车队类型
	 */
	public static enum TeamType {
		all(0),
		nearby(1);

		private int value = 0;

		private TeamType(int value) {
			this.value = value;
		}
		
		/**
		 * Any code other than 1, including 0 and negatives, maps to all.
		 */
		public static TeamType fromValue(int value) {
			switch (value) {
			case 1:
				return TeamType.nearby;
			default:
				return TeamType.all;
			}
		}
		
		public int getValue() {
			return value;
		}

		@Override
		public String toString() {
			Context context = Application.getInstance();
			switch (this) {
			case nearby:
				return context.getString(R.string.teamtype_1);
			default:
				return context.getString(R.string.teamtype_0);
			}
		}
	}  
}
