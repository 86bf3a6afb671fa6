/*
 * Holds a personal verification application: identity photos, display name, contact details, a
 * nested location and a status object. getStatusName joins the status display name with the
 * creation time.
 */
package unnamed;

public class PersonVerify extends BaseEntity {
	private static final long serialVersionUID = -5966062080870640123L;
	public String userid;
	public String userphoto;
	public String name;
	public String idcardfront;
	public String idcardback;
	public String idcardhand;
	public String applysignphoto;
	public String vname;
	public String vpersonnumber;
	public String vlogo;
	public String vaddr;
	public String job;
	public String tele;
	public String email;
	public String wechat;
	public String addr;
	public ApplyAddress location;
	public long createtime;
	public VerifyStatus status;
	public class VerifyStatus extends BaseEntity {
		private static final long serialVersionUID = 1546394239148829858L;
		public String value;
		public String name;
	}

	/**
	 * Reads status.name directly, so status must be set. Only a positive createtime adds the time
	 * part, so createtime 0 returns just the name.
	 */
	public String getStatusName() {
		StringBuilder name = new StringBuilder();
		name.append(status.name);
		if (createtime > 0) {
			name.append("，申请时间:").append(StringUtils.formatTime(createtime));
		}
		return name.toString();
	}
	public static class ApplyAddress extends BaseEntity {
		private static final long serialVersionUID = -7429786502710672779L;
		public double lat;
		public double lng;
		public String addr;
		/**
		 * Only lat and lng both being 0 counts as empty; addr is not consulted.
		 */
		public boolean IsEmpty() {
			return lat == 0 && lng == 0;
		}
	}
}
