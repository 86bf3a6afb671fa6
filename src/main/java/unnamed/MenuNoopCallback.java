/*
 * Request callback for user settings whose error and finish handlers both do nothing, so the
 * request's outcome has no effect here.
 */
package unnamed;

import com.evnenor.travel.app.view.MenuView;

public class MenuNoopCallback extends PageCallback<UserSetting> {
    final MenuView menu;
    public MenuNoopCallback(final MenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onError(final Request<UserSetting> response){

    }

    @Override
    public void onFinish(final Request<UserSetting> response){

    }
}
