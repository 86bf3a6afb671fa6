/*
 * Data entity holding a single payment parameter string.
 */
package unnamed;

public class PayParam extends BaseEntity {

    private static final long serialVersionUID = -644846812524099584L;

    public String payparam;

}
