/*
 * Side-menu handler that starts the wallet screen through startActivityE. It runs only when
 * trylogin with getContextG returns true.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.WalletActivity;
import com.evnenor.travel.app.view.MenuView;

public class MenuWalletClickListener implements View.OnClickListener {

	final MenuView menu;

	public MenuWalletClickListener(MenuView menu){
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (UserSession.get().trylogin(MenuView.getContextG(menu))) {
			MenuView.startActivityE(menu, WalletActivity.class);
		}
	}
}
