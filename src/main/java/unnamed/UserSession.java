/*
 * Holds the signed-in user's state as one process-wide instance loaded from AppPrefs, and most
 * mutating methods save the whole object back through AppPrefs.saveUserInfo. Login and logout
 * persist the fields first, then adjust the push alias and the running background service, and
 * finally broadcast ACTION_LOGIN. refreshCoreService chooses between NavigateService and
 * CoreService from the navigation state and shouldUploadLocation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.LoginActivity;
import com.evnenor.travel.external.amap.NavigateManager;
import com.evnenor.travel.external.sharesdk.ShareSdkApplication;
import com.evnenor.travel.service.CoreService;
import com.evnenor.travel.service.NavigateService;

import java.util.ArrayList;

public class UserSession extends UserInfo {
	
	private static final long serialVersionUID = -7255486381224629144L;

	private static final byte[] mLock = new byte[] {};
	
    private static UserSession mInstance = null;
    
    public static final int LOGINTYPE_PHONE = 0;
    public static final int LOGINTYPE_WECHAT = 1;
    public static final int LOGINTYPE_QQ = 2;

    public int loginttype;
    public String username;
    public String password;
    public ArrayList<RegionOption> category;
    public City city;
    public Points unread;
    public UserSetting setting;
    
    private long prevLoginTime;

    /**
     * Loads lazily under the lock, so concurrent first calls share one instance. The city is
     * handed to the Application only on that first load.
     */
    public static final UserSession get() {
        synchronized (mLock) {
            if(mInstance == null) {
                mInstance = AppPrefs.getUserInfo();
                Application.getInstance().setCity(mInstance.city);
            }
            return mInstance;
        }
    }
    
    /**
     * The alert is emptied and saved after its toast, so it shows only once.
     */
    public void checkAlertMsg(Context context) {
    	if(StringUtils.isEmpty(alertmsg))
    		return;
    	
    	DialogUtils.showToast(context, alertmsg);
    	alertmsg = "";
    	AppPrefs.saveUserInfo(this);
    }
    
    public void chgpwd(String newPwd) {
    	password = newPwd;
    	AppPrefs.saveUserInfo(this);
    }
    
    /**
     * Keeps category and setting and saves nothing itself; logout() saves right after.
     */
    @Override
    public void clear() {
    	super.clear();
    	
    	loginttype = 0;
        username = "";
        password = "";
        city = null;
        unread = null;
    }
    
    public void closePush() {
    	closePush(null);
    }
    
    public void closePush(TagAliasCallback callback) {
    	cn.jpush.android.api.JPushInterface.setAlias(Application.getInstance(), "", new PushStopCallback(this, callback));
    }
    
    public ArrayList<RegionOption> getCategory() {
    	return category;
    }
    
    public City getCity() {
    	return city;
    }
    
    public String getCityCode() {
    	return city != null ? city.code : "";
    }
    
    public UserSetting getSetting() {
    	if (setting == null) {
    		setting = UserSetting.getDefaultSetting();
    		AppPrefs.saveUserInfo(this);
    	}
    	return setting;
    }
    
    public String getUniqueId() {
    	return isLogin() ? this.userid : DeviceUtils.getIMEI();
    }
    
    /**
     * Example: cost 2, follow 1 and system 3 give 6, plus 1 when AppPrefs reports a new version,
     * so 7. With no unread data the result is 0 or 1.
     */
    public int getUnreadCount() {
    	int result = unread == null ? 0 : unread.cost + unread.follow + unread.system;
    	if (AppPrefs.isNewVersion()) result++;
    	return result;
    }
    
    /**
     * Needs both userid and password. clear() empties the password, so logout makes this false.
     */
    public boolean isLogin() {
    	return !StringUtils.isEmpty(userid) && !StringUtils.isEmpty(password);
    }
    
    /**
     * The fields are saved before openPush, refreshSetting and refreshCoreService run, because
     * those read isLogin() and userid. A city already set on the Application overrides the one
     * copied from userInfo.
     */
    public void login(int loginttype, String username, String password, UserInfo userInfo) {
    	this.loginttype = loginttype;
    	this.username = username;
    	this.password = password;
    	if (userInfo != null)
    		userInfo.copyTo(this, false);
    	if(null != Application.getInstance().getCity()) {
    		this.city = Application.getInstance().getCity();
    	}
    	AppPrefs.saveUserInfo(this);
    	
    	openPush();
    	refreshSetting();
    	refreshCoreService();
    	Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_LOGIN"));
    }
    
    /**
     * clear() runs first, so refreshCoreService sees no login and stops CoreService.
     * NavigateService keeps running only while navigating.
     */
    public void logout() {
    	clear();
    	AppPrefs.saveUserInfo(this);
    	
    	closePush();
        refreshCoreService();
        ShareSdkApplication.get().logout();
        Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_LOGIN"));
    }
    
    public void openPush() {
    	openPush(true, new LoginPushCallback(this));
    }
    
    /**
     * With the flag set, this does nothing while push is off in AppPrefs. The alias is "u" plus
     * userid when logged in, else "android" plus the IMEI.
     */
    public void openPush(boolean isCheckPushEnable, TagAliasCallback callback) {
    	if(isCheckPushEnable && !AppPrefs.isPushOpen()) return;
    	
    	JPushInterface.resumePush(Application.getInstance());
    	JPushInterface.setAlias(Application.getInstance(), 
    		isLogin() ? "u" + this.userid : "android" + DeviceUtils.getIMEI(),
    		callback
    	);
    }
    
    /**
     * Leaves at most one of the two services running, and navigation wins over location upload.
     */
    public void refreshCoreService() {
    	Context context = Application.getInstance();
    	if (NavigateManager.get().isNavigating()) {
    		context.startService(new Intent(context, NavigateService.class));
    		context.stopService(new Intent(context, CoreService.class));
    	} else if (shouldUploadLocation()) {
    		context.startService(new Intent(context, CoreService.class));
    		context.stopService(new Intent(context, NavigateService.class));
    	} else {
    		context.stopService(new Intent(context, CoreService.class));
    		context.stopService(new Intent(context, NavigateService.class));
    	}
    }
    
    public void refreshSetting() {
    	if (isLogin())
    		new UserApi(null).getSetting(new SilentRequestCallback(this));
    }
    
    public boolean relogin() {
        logout();

        // Logout has already happened here, so only the login screen is throttled. Example: a
        // second call 400 ms after one that opened login returns false.
        if (System.currentTimeMillis() - prevLoginTime < 1000L) {
        	return false;
        }

        Activity topActivity = (Activity) ActivityStack.getInstance().getTopActivity();
        // With no top activity it returns false and leaves prevLoginTime unchanged, so a later
        // call can still open login.
        if (topActivity == null)
        	return false;
        ToastUtils.showToastMessage(R.string.login_invalid);
        prevLoginTime = System.currentTimeMillis();
        Intent intent = new Intent(topActivity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        topActivity.startActivity(intent);
        return true;
    }
    
    public boolean setCategory(ArrayList<RegionOption> categorys) {
    	if (categorys == null) return false;
    	category = categorys;
    	AppPrefs.saveUserInfo(this);
    	return true;
    }
    
    /**
     * Returns false without saving for a null city, an empty code or the current code. The
     * placeholder City gives the comparison an object, and the stored value is a clone.
     */
    public boolean setCity(City city) {
    	if (city == null || StringUtils.isEmpty(city.code)) return false;
    	
    	if (this.city == null)
    		this.city = new City();
    	if (city.code.equals(this.city.code)) return false;
    	
    	this.city = (City) city.clone();
    	AppPrefs.saveUserInfo(this);
    	Application.getInstance().setCity(this.city);
    	return true;
    }
    
    /**
     * Copies into the existing object, then refreshes the services, because the online flag feeds
     * shouldUploadLocation.
     */
    public boolean  setSetting(UserSetting setting) {
    	if (setting == null) return false;
    	
    	if (this.setting == null)
    		this.setting = UserSetting.getDefaultSetting();
    	setting.CopyTo(this.setting);
    	AppPrefs.saveUserInfo(this);
    	refreshCoreService();
    	return true;
    }
    
    public boolean setUnread(Points newUnread) {
    	if (newUnread == null) return false;
    	if (unread == null) unread = new Points();
    	unread.follow = newUnread.follow;
    	unread.cost = newUnread.cost;
    	unread.system = newUnread.system;
    	AppPrefs.saveUserInfo(this);
    	return true;
    }
    
    /**
     * Upload also stops for store or club accounts, and it needs either the online setting or the
     * Application's logged-in flag.
     */
    public boolean shouldUploadLocation() {
    	return isLogin() && !NavigateManager.get().isNavigating()
    		&& is_store != 1 && is_club != 1
    		&& ((setting != null && setting.online == 1) || Application.getInstance().isLoggedIn());
    }
    
    public boolean trylogin(Context context) {
    	if (isLogin()) {
    		return true;
    	} else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
    		return false;
    	}
    }
    
    public void updateInfo(UserInfo userInfo) {
    	userInfo.copyTo(this, true);
    	AppPrefs.saveUserInfo(this);
    }
    
    public void updateMoney(long total) {
    	money = total;
    	AppPrefs.saveUserInfo(this);
    }
    
    /**
     * A new UserLevel is stored only when none exists or the value differs, so a same-value level
     * with a new icon is ignored.
     */
    public void updateScore(long score, UserLevel level) {
    	this.score = score;
    	
    	if (level != null && (this.level == null || (this.level != null && level.value != this.level.value))) {
    		this.level = new UserLevel();
    		this.level.icon = level.icon;
    		this.level.value = level.value;
    	}
    	AppPrefs.saveUserInfo(this);
    }

}
