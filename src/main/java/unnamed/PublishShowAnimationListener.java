/*
 * When the show animation ends, sets the toggle state true and refreshes, so the state reads open
 * only once the menu is fully shown. Start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.evnenor.travel.app.view.strategy.publish.AddView;

public class PublishShowAnimationListener implements Animation.AnimationListener {

    final AddView view;
    public PublishShowAnimationListener(AddView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {

        AddView.setDataForToggle(view, true);

        view.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
