/*
 * Holds a company application as public fields: photos, business and contact details, bank details
 * and a nested status object with a value and a display name. getStatusName joins that display
 * name with the formatted creation time.
 */
package unnamed;

public class CompanyApply extends BaseEntity {
	private static final long serialVersionUID = 7361369408394158695L;
	public String userid;
	public String userphoto;
	public String name;
	public String managerange;
	public String personnumber;
	public String uscc;
	public String usccphoto;
	public String artificialperson;
	public String idcardfront;
	public String idcardback;
	public String idcardhand;
	public String applysignphoto;
	public String applysealphoto;
	public String vname;
	public String vlogo;
	public String vexpert;
	public String job;
	public String tele;
	public String email;
	public String wechat;
	public String addr;
	public int type;
	public String depositname;
	public String depositbank;
	public String depositaccount;
	public long createtime;
	public CompanyStatus status;
	public class CompanyStatus extends BaseEntity {
		private static final long serialVersionUID = -4162557393183076971L;
		public String value;
		public String name;
	}

	/**
	 * status must be set before this is called, because status.name is read without a null check.
	 */
	public String getStatusName() {
		StringBuilder name = new StringBuilder();
		name.append(status.name);
		// Only a positive createtime adds the application-time label and the
		// StringUtils.formatTime text, so a createtime of 0 returns just the status name.
		if (createtime > 0) {
			name.append("，申请时间:").append(StringUtils.formatTime(createtime));
		}
		return name.toString();
	}
}
