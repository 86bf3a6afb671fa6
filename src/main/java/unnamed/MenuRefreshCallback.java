/*
 * Points request callback. When the parsed result reports success, it refreshes the menu's unread
 * dots; an unsuccessful result changes nothing.
 */
package unnamed;

import com.evnenor.travel.app.view.MenuView;

public class MenuRefreshCallback extends PageCallback<Points> {

    final MenuView menu;
    public MenuRefreshCallback(final MenuView menu){
        this.menu = menu;
    }

    @Override
    public void onError(final Request<Points> response){
        if (response.getResultCode() != -2) {
        }
    }

    // 完成网络请求
    @Override
    public void onFinish(final Request<Points> response){
        // Only the success flag is read; the points data itself is not used here.
        final ParsableResult<Points> result = response.getParser();
        if (result.isSuccess()) {
            MenuView.refreshUnreadDotsStatic(menu);
        }
    }
}
