/*
 * Holds a guide application as public fields: identity and licence photos, specialties, city,
 * emergency contact, a nested location and a status object. getStatusName combines the status
 * display name with the application time.
 */
package unnamed;

public class GuideApply extends BaseEntity {
	private static final long serialVersionUID = -4105232203964128658L;
	public String userid;
	public String userphoto;
	public String idcardfront;
	public String idcardback;
	public String idcardanddriverlicence;
	public String driverlicencefront;
	public String driverlicenceback;
	public String applyphoto;
	public String wechat;
	public String scenic; //擅长景点
	public String route; //擅长路线
	public String activity; //擅长活动
	public String cityid;
	public City city;
	public GuideAddress location;
	public long createtime;
	public int realmanage;
	public String managecontent;
	public String emergencytele;
	public String emergencyname;
	public GuideStatus status;
	public class GuideStatus extends BaseEntity {
		private static final long serialVersionUID = 4107573912853477638L;
		public String value;
		public String name;
	}

	/**
	 * status must be non-null here. A createtime of 0 or less adds nothing after the name, while a
	 * positive one appends the label and the formatted time.
	 */
	public String getStatusName() {
		StringBuilder name = new StringBuilder();
		name.append(status.name);
		if (createtime > 0) {
			name.append("，申请时间:").append(StringUtils.formatTime(createtime));
		}
		return name.toString();
	}

	public static class GuideAddress extends BaseEntity {
		private static final long serialVersionUID = -7966462725154365809L;
		public double lat;
		public double lng;
		public String addr;
		/**
		 * Only the point (0,0) counts as empty. A point with one zero coordinate still counts as
		 * set, and addr is not checked.
		 */
		public boolean IsEmpty() {
			return lat == 0 && lng == 0;
		}
	}
}
