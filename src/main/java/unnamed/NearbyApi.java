package unnamed;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbyApi extends ApiRequest<Void> {

    /**
     * Parses nearby results. The query position is kept so each item's distance can be measured
     * from it.
     */
    class NearbyParser extends ListParser {

        private PoiCategory locationType;
        private double lat;
        private double lng;

        public NearbyParser(PoiCategory amarkertype, double lat2, double lng2) {
            locationType = amarkertype;
            lat = lat2;
            lng = lng2;
        }

        /**
         * Returns null when the response fails or lacks "data". Otherwise returns a list, possibly
         * empty.
         */
        @Override
        public PageResult<Poi> parseListResponse(String response) {
            JSONObject obj = parseResponseObject(response);

            // "success" is set by parseResponseObject, so that call must come first.
            if(success) {
                JSONArray data = obj.optJSONArray("data");
                if(data != null) {
                    ArrayPage<Poi> rstList = new ArrayPage<Poi>();

                    for(int i = 0; i < data.length(); i++) {
                        try {
                            JSONObject itemObj = data.getJSONObject(i);
                            // getDouble and getLong throw when a key is missing. The catch below
                            // then skips only that item.
                            double lat = itemObj.getDouble("lat");
                            double lng = itemObj.getDouble("lng");
                            long locationTime = itemObj.getLong("location_time");

                            UserInfo item = (UserInfo) parseObject(itemObj, UserInfo.class);

                            if(item != null) {
                            	// Categories other than stage, club and user add nothing, so those
                            	// requests yield an empty list.
                            	if(locationType == PoiCategory.stage) {
	                                StageMarker2 stageItem = new StageMarker2(item);
	                                stageItem.id = item.userid;
	                                stageItem.lat = lat;
	                                stageItem.lng = lng;
	                                stageItem.location_time = locationTime;
	                                stageItem.name = item.name;
	                                // The locals lat and lng shadow the fields, so the origin
	                                // needs "this.". AMapUtils returns metres as a float,
	                                // truncated here; for example, 1234.7 m becomes 1234.
	                                stageItem.distance = (int) AMapUtils.calculateLineDistance(
	                                			new LatLng(lat, lng), new LatLng(this.lat, this.lng));
	                                rstList.array.add(stageItem);
	                            } else if(locationType == PoiCategory.club) {
	                                ClubMarker2 clubItem = new ClubMarker2(item);
	                                clubItem.id = item.userid;
	                                clubItem.lat = lat;
	                                clubItem.lng = lng;
	                                clubItem.location_time = locationTime;
	                                clubItem.name = item.name;
	                                clubItem.distance = (int) AMapUtils.calculateLineDistance(
	                                			new LatLng(lat, lng), new LatLng(this.lat, this.lng));
	                                rstList.array.add(clubItem);
	                            } else if(locationType == PoiCategory.user) {
	                                UserMarker2 userItem = new UserMarker2(item);
	                                userItem.id = item.userid;
	                                userItem.lat = lat;
	                                userItem.lng = lng;
	                                userItem.location_time = locationTime;
	                                userItem.name = item.name;
	                                userItem.distance = (int) AMapUtils.calculateLineDistance(
	                                			new LatLng(lat, lng), new LatLng(this.lat, this.lng));
	                                rstList.array.add(userItem);
	                            }
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return rstList;
                }
            }

            return null;
        }

        @Override
        public Object parse(String response) {
            return parseListResponse(response);
        }
    }

    public NearbyApi(TaskRegistry taskReg) {
        super(taskReg);
    }

    /**
     * The parser gets the same coordinates that are sent, so distances are measured from the
     * queried point.
     */
    public void fetchNearby(PoiCategory locationType, double lat,
                            double lng, PageCallback<PageResult<Poi>> handler) {
        String url = ServerUrls.nearbySearchUrl;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", locationType.getApiValue());
        params.put("lat", lat);
        params.put("lng", lng);

        postRequest(url, params, new NearbyParser(locationType, lat, lng), handler);
    }

    @Override
    protected ParsableResult<Void> createParser() {
        return new EmptyParser();
    }

}
