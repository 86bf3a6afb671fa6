/*
 * Click listener that finishes the held WebViewActivity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;

public class WebViewCloseListener implements View.OnClickListener {

    final WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
