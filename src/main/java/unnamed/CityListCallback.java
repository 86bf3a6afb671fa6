/*
 * Receives a page of points of interest for the city view. Its list goes to showUsers only when
 * the parse succeeded and both the page and its array are non-null; anything else, including a
 * request error, leaves the view unchanged.
 */
package unnamed;

import com.evnenor.travel.app.view.nearby.CityView;

import java.util.ArrayList;

public class CityListCallback extends PageCallback<PageResult<Poi>> {

    final CityView.CityContent holder;

    public CityListCallback(CityView.CityContent holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Request<PageResult<Poi>> req) {
    }

    @Override
    public void onFinish(Request<PageResult<Poi>> req) {
        ParsableResult<PageResult<Poi>> parser = req.getParser();

        PageResult<Poi> pageResult = req.getParsedResult();

        if (parser.isSuccess() && pageResult != null) {
            ArrayList<Poi> list = pageResult.getArray();

            if (list != null) {
                CityView.CityContent.showUsers(holder, list);
            }
        }
    }
}
