/*
 * Describes a city that can sit in a grouped, keyed list. compareTo sorts by the group key and
 * then by pinyin, and isValid requires a non-empty code and name.
 */
package unnamed;

public class City extends GroupableItem implements Cloneable, Comparable<City> {
    private static final long serialVersionUID = 7270718360668280942L;
    public String code;
    public String name;
    public String thumb;
    public String picture;
    public boolean notopen;
    public boolean islocation;
    public Place center;

    @Override
    public Object clone() {
        Object obj = null;
        try {
            // Shallow copy: the center Place is shared with the original rather than copied.
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public int compareTo(City comp) {
        // Returning -1 places a null argument after this city.
        if (comp == null) {
            return -1;
        } else if (key.equals(comp.key)) {
            // Keys must be non-null. Equal keys, for example both "B", fall back to comparing
            // pinyin, which must also be non-null.
            return pinyin.compareTo(comp.pinyin);
        } else
            return key.compareTo(comp.key);
    }

    public boolean isValid() {
        return !StringUtils.isEmpty(code)
                && !StringUtils.isEmpty(name);
    }
}
