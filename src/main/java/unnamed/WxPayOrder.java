/*
 * Data entity holding payment order fields: app and partner ids, prepay id, package value, nonce
 * string, timestamp and signature.
 */
package unnamed;

public class WxPayOrder extends BaseEntity {

    private static final long serialVersionUID = -4569298955417450676L;

    public String appid;
    public String partnerid;
    public String prepayid;
    public String packagevalue;
    public String noncestr;
    public long timestamp;
    public String sign;

}
