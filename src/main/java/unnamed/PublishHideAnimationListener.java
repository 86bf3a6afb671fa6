/*
 * When the hide animation ends, marks the toggle state false, sets the menu view to GONE and
 * refreshes; start and repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.evnenor.travel.app.view.strategy.publish.AddView;

public class PublishHideAnimationListener implements Animation.AnimationListener {

    final AddView view;
    public PublishHideAnimationListener(AddView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Done at the end rather than at the start, so the menu stays visible while it animates
        // out.
        AddView.setDataForToggle(view, false);
        AddView.menuViewOf(view).setVisibility(View.GONE);

        view.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
