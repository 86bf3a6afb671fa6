package unnamed;

/**
 * A product of the shop, as listed, shown in detail and held in the cart or an order. number is
 * the count in the cart or order, selected the cart's check mark.
 */
public class CartItem extends BaseEntity {
    private static final long serialVersionUID = -2769093346150462470L;
    public String id;
    public String name;
    public String desc;
    public String pic;
    public String[] pics;
    public double price;
    public int inventory;
    public int salenumber;
    public int number;
    public boolean selected;

    /** The list picture: pic, else the first of pics. */
    public String getPicture() {
        if (pic != null && pic.length() > 0) return pic;
        return pics != null && pics.length > 0 ? pics[0] : "";
    }
}
