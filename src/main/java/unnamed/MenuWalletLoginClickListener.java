/*
 * Side-menu handler that starts the wallet screen through startActivityF. It runs only when
 * trylogin with getContextH returns true.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.WalletActivity;
import com.evnenor.travel.app.view.MenuView;

public class MenuWalletLoginClickListener implements View.OnClickListener {

	final MenuView menu;

	public MenuWalletLoginClickListener(MenuView menu){
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (UserSession.get().trylogin(MenuView.getContextH(menu))) {
			MenuView.startActivityF(menu, WalletActivity.class);
		}
	}
}
