/*
 * Uploads a local file in two steps. uploadImage builds a file name and fetches an upload token
 * with a GET. PreUploadCallback then calls uploadToQiniu, which sends the file with that token;
 * progress and completion reach the caller's callback through the handler classes. The class also
 * posts city-detail and place-list requests with their own parsers.
 */
package unnamed;

import android.net.Uri;

import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import unnamed.UploadToken.UploadType;

public class UploadRequest extends ApiRequest<Void> {

    private String buildFileName(UploadType utype) {
        // Milliseconds are zero-padded to four digits, making an 18-digit timestamp.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSSS");
        StringBuilder sb = new StringBuilder();
        // strategy_video and any unlisted type get the strategy prefix. Only strategy_video ends
        // in .mp4, e.g. userheader for user id 42 gives userheader_android_42_, the timestamp,
        // then .jpg.
        if (utype == UploadType.userheader) {
            sb.append("userheader");
        } else if (utype == UploadType.usersign) {
            sb.append("usersign");
        } else if (utype == UploadType.navigate_pic) {
            sb.append("navigate");
        } else if (utype == UploadType.team_logo) {
            sb.append("teamlogo");
        } else {
            sb.append("strategy");
        }
        sb.append("_android_");
        sb.append(UserSession.get().userid).append("_");
        sb.append(sdf.format(new Date()));
        if (utype == UploadType.strategy_video) {
            sb.append(".mp4");
        } else {
            sb.append(".jpg");
        }
        return sb.toString();
    }

    public UploadRequest(TaskRegistry registry) {
        super(registry);
    }

    class UploadResultParser extends BaseParser<UploadToken> {

        private UploadResultParser() {
        }

        public void setSuccess(boolean success) {
            // Lets UploadCompleteHandler overwrite the token parser's success flag with the upload
            // outcome.
            this.success = success;
        }

    }

    // called from PreUploadCallback once the upload token has been fetched
    void uploadToQiniu(Uri uri, Request<UploadToken> response, PageCallback<UploadToken> callback) {
        // A new manager with the zone1 configuration is built for each upload. The file is read
        // from the URI's path and stored under the token's key, with no extra params, no MIME type
        // and no CRC check.
        Configuration configuration = (new Configuration.Builder()).zone(Zone.zone1).build();
        UploadManager um = new UploadManager(configuration);
        UploadToken uptoken = response.getParsedResult();
        um.put(uri.getPath(), uptoken.key, uptoken.token,
                new UploadCompleteHandler(this, response, callback),
                new UploadOptions(null, null, false,
                        new UploadProgressHandler(this, callback, response),
                        new UploadCancelSignal(this)));
    }

    class CityInfoParser extends BaseParser<CityStrategy> {
        private CityInfoParser() {
        }
    }

    class PlaceParser extends ListParser<UserGroup> {
        private PlaceParser() {
        }
    }

    public void uploadImage(UploadType utype, Uri uri, PageCallback<UploadToken> callback) {
        String fileName = buildFileName(utype);
        // The file name goes into the key query parameter as is, without URL encoding.
        String url = new StringBuilder().
                append(ServerUrls.qiniuUrl).
                append("?key=").append(fileName).toString();

        PreUploadCallback preCallback = new PreUploadCallback(this, callback, fileName, uri);
        // PreUploadCallback is an ApiRequestCallback, so the direct GET overload is used; the
        // caller sees only the final upload result or the failed token response.
        getRequest(url, new UploadResultParser(), preCallback);
    }

    public void getCityDetail(String city_id, PageCallback<CityStrategy> callback) {
        String url = ServerUrls.cityInfoUrl;
        HashMap<String, Object> params = new HashMap<>();
        params.put("cityid", city_id);
        // Goes through the tagged POST overload with a null tag.
        postRequest(url, params, new CityInfoParser(), callback);
    }

    public void getPlaceList(PageCallback<PageResult<UserGroup>> callback) {
        String url = ServerUrls.initDataUrl;
        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty parameter map.
        postRequest(url, params, new PlaceParser(), callback);
    }

    @Override
    protected ParsableResult<Void> createDataSource() {
        return new EmptyParser();
    }
}
