/*
 * Page callback a menu view uses to load user info. Success refreshes the view. A parse failure
 * toasts the server's message, or the default error text when there is none. Request errors toast
 * the default text.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.MenuView;

public class UserInfoLoadCallback2 extends PageCallback<UserInfo> {
    final MenuView menuView;

    public UserInfoLoadCallback2(MenuView view) {
        menuView = view;
    }

    @Override
    public void onError(Request<UserInfo> req) {
        int code = req.getResultCode();
        // A result code of -2 produces no toast; any other error code shows the default error
        // text.
        if (code != -2) {
            ToastUtils.showToastMessage(R.string.getuserinfo_error);
        }
    }

    @Override
    public void onFinish(Request<UserInfo> req) {
        ParsableResult<UserInfo> result = req.getParser();
        if (result.isSuccess()) {
            MenuView.refreshUserInfoStatic(menuView);
        } else {
            String message = result.getMessage();
            ToastUtils.showToastMessage(StringUtils.isEmpty(message) ?
                    menuView.getResources().getString(R.string.getuserinfo_error) : message);
        }
    }
}
