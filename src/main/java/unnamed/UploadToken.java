/*
 * Carries a key, URL and token for an upload, and lists the upload kinds in UploadType.
 */
package unnamed;

public class UploadToken extends BaseEntity {
    private static final long serialVersionUID = 1756553143883104634L;
    public String key;
    public String url;
    public String token;

    public enum UploadType {
        userheader,
        strategy_cover,
        strategy_pic,
        strategy_video,
        navigate_pic,
        usersign,
        team_logo
    }

    public boolean isValid() {
        // Valid only when the key, token and URL are all non-empty.
        return !StringUtils.isEmpty(key)
                && !StringUtils.isEmpty(token)
                && !StringUtils.isEmpty(url);
    }
}
