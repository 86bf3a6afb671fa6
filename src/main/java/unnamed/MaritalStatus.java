/*
 * Maps the integer codes 0 to 2 to marital states and gives each state a Chinese label.
 */
package unnamed;

/**
 * 婚恋情况
 */
public enum MaritalStatus {
	single(0),
	inlove(1),
	married(2);
	// single:单身 inlove:热恋 married:已婚
	private int value = 0;
	private MaritalStatus(int value) {
		this.value = value;
	}
	
	/**
	 * Any code other than 1 or 2, including 0 and negatives, maps to single.
	 */
	public static MaritalStatus fromValue(int value) {
		switch (value) {
		case 1:
			return MaritalStatus.inlove;
		case 2:
			return MaritalStatus.married;
		default:
			return MaritalStatus.single;
		}
	}
	
	public int getValue() {
		return value;
	}

	@Override
	public String toString() {
		switch (this) {
		case single:
			return "单身";
		case inlove:
			return "热恋";
		case married:
			return "已婚";
		}
		
		return "单身";
	}
}
