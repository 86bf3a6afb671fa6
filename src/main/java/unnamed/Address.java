package unnamed;

/**
 * Delivery address of an order: receiver's name, phone and address.
 */
public class Address extends BaseEntity {
    private static final long serialVersionUID = 4012399511406640373L;
    public String name;
    public String tele;
    public String addr;
}
