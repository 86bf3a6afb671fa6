/*
 * Money record; getMoney renders the amount as a plus-signed string with a unit suffix chosen by
 * type. Type 1 uses two decimals and rmb_unit, so 12.5 becomes "+12.50" followed by the unit.
 */
package unnamed;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

import java.text.DecimalFormat;

/**
 * 金额记录
 */
public class MoneyRecord extends BaseEntity {
	
	private static final long serialVersionUID = -8793805042361878234L;
	
	public String id;
	public int type;//类型
	public double money;//金额
	public long time;//时间
	public StrategyItem2 strategy;//攻略对象
	public NearbyUser user;
	
	public int is_read;
	
	public String getMoney(){
		StringBuilder builder = new StringBuilder();
		builder.append("+");
		if (type == 1) {
			builder.append(new DecimalFormat("0.00").format(money)).append(Application.getInstance().getString(R.string.rmb_unit));
		} else {
			// Any other type is formatted with no decimals and mb_cn_unit. DecimalFormat rounds
			// half-even here, so 2.5 gives "+2" and 3.5 gives "+4".
			builder.append(new DecimalFormat("0").format(money)).append(Application.getInstance().getString(R.string.mb_cn_unit));
		}
		return builder.toString();
	}
}
