/*
 * Wraps MyDetailActivity.callLoadContentUrl in a Runnable, so the content load can be passed to
 * any code that takes one.
 */
package unnamed;

import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailLoadRunnable implements Runnable {
  final MyDetailActivity activity;

  public MyDetailLoadRunnable(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MyDetailActivity.callLoadContentUrl(activity);
  }
}
