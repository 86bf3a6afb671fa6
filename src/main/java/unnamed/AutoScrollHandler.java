package unnamed;

import com.evnenor.travel.app.view.strategy.index.AdsView;

/**
 * Auto-scroll timer of the ads carousel: message 0 moves to the next page. It is the same handler as
 * AdsHandler, which does the work; this name is the one AdsView creates.
 */
public class AutoScrollHandler extends AdsHandler {

    public AutoScrollHandler(AdsView view) {
        super(view);
    }
}
