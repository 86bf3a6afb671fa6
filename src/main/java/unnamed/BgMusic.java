/*
 * Background music entry; newEmptyBgMusic builds the "no music" choice with empty id and url and a
 * localized name, leaving type, selected and isplaying at defaults.
 */
package unnamed;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

public class BgMusic extends BaseEntity {
	
	private static final long serialVersionUID = 7485098002718592549L;
	
	public String id;
	public String name;
	public int type;
	public String url;
	public boolean selected;
	
	public boolean isplaying;
	
	public static BgMusic newEmptyBgMusic(){
		BgMusic item = new BgMusic();
		item.id = "";
		item.name = Application.getInstance().getString(R.string.strategy_bgmusic_empty);
		item.url = "";
		return item;
	}
}
