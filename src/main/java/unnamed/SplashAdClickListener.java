package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.app.activity.SplashActivity;

/**
 * A tap on the splash ad: when the cached ad has a link, the countdown stops, the home screen
 * opens with the ad page above it, and the splash closes. Without a link the tap does nothing.
 */
public class SplashAdClickListener implements View.OnClickListener {

    final SplashActivity activity;

    public SplashAdClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Banner banner = SplashManager.getCachedSplash();
        if (banner == null || StringUtils.isEmpty(banner.url))
            return;

        SplashActivity.handlerOf(activity).removeCallbacksAndMessages(null);
        SplashActivity.startActivityOf(activity, MainActivity.class);

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", banner.url);
        activity.startActivity(intent);
        activity.finish();
    }
}
