package unnamed;

import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * The route review was sent: the draft is dropped and the editor closes, as for every review.
 */
public class RouteSubmitCallback extends SubmitCallback {

    public RouteSubmitCallback(RouteActivity activity) {
        super(activity);
    }
}
