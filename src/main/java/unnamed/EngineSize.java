/*
 * Maps integer engine-size codes 0 to 5 to enum constants and back, and renders each constant as a
 * string from the app's resources.
 */
package unnamed;

import android.content.Context;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

// 排量
public enum EngineSize {
	unknown(0),
	L150(1),
	L250(2),
	L300(3),
	L400(4),
	L500(5);

	private int value = 0;

	private EngineSize(int value) {
		this.value = value;
	}

	/**
	 * Codes outside 1 to 5, such as 0, 7 or negatives, fall through to unknown, so
	 * fromValue(getValue()) returns the same constant for every member.
	 */
	public static EngineSize fromValue(int type) {
		switch (type) {
		case 1:
			return L150;
		case 2:
			return L250;
		case 3:
			return L300;
		case 4:
			return L400;
		case 5:
			return L500;
		}

		return unknown;
	}

	public int getValue() {
		return value;
	}

	@Override
	public String toString() {
		// Each sized constant reads its own motoswept resource, while unknown falls to the default
		// branch and renders as an empty string.
		Context context = Application.getInstance();
		switch (this) {
		case L150:
			return context.getString(R.string.motoswept_1);
		case L250:
			return context.getString(R.string.motoswept_2);
		case L300:
			return context.getString(R.string.motoswept_3);
		case L400:
			return context.getString(R.string.motoswept_4);
		case L500:
			return context.getString(R.string.motoswept_5);
		default:
			return "";
		}
	}
}
