/*
 * Holds a record of travelling together: its id, an interval and the members. Each member has a
 * location, status, user, id, distance and a captain flag.
 */
package unnamed;

import java.util.ArrayList;

public class NavigateTeam extends BaseEntity {
	private static final long serialVersionUID = 2414765047071178633L;
	public String navigateteamid;	// 同行记录id
	public int interval;
	public ArrayList<TeamMember> members;	// 同行用户

	public static class TeamMember extends BaseEntity {
		private static final long serialVersionUID = 932475134286003132L;
		public GpsPoint location;
		public int status;
		public NearbyUser user;
		public String id;
		public double distance;
		public boolean iscaptain;
	}
}
