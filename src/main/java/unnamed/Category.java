/*
 * Holds the code, name and icon of a category, with a field-by-field clone.
 */
package unnamed;

public class Category extends BaseEntity implements Cloneable {
    private static final long serialVersionUID = -1628303118376439656L;
    public String code;
    public String name;
    public String icon;

    @Override
    public Object clone() {
        Category obj = null;
        try {
            // Shallow copy, so the String fields are shared. Because the class is Cloneable, the
            // catch is not reached.
            obj = (Category) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
