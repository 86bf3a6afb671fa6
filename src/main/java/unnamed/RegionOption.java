/*
 * Region choice entry; isNeedLocation is true only when location equals 1, and every other value
 * means false.
 */
package unnamed;

/**
 * 区域选项
 */
public class RegionOption extends BaseEntity {
	
	private static final long serialVersionUID = 7275491069653283869L;
	
	public String code;
	public String name;
	public boolean selected;
	public int location;
	public int iscustom;
	
	public boolean isNeedLocation(){
		return location == 1;
	}
	
}
