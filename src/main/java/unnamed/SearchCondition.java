/*
 * Holds search input: a keyword, city, POI id, chosen POI and category. The three setters keep
 * these consistent. setKeyword turns a keyword that matches a category's string form into that
 * category, setPoiId targets one POI, and setPoiType targets a category; each clears the fields it
 * does not use. clone copies the city and the POI, so later edits to one copy do not reach the
 * other.
 */
package unnamed;

public class SearchCondition extends BaseEntity implements Cloneable {
    private static final long serialVersionUID = -3084490172115966555L;
    public String keyword;
    public City city;
    public String poiid;
    public Poi poiitem;
    public PoiCategory poitype;

    @Override
    public Object clone() {
        SearchCondition obj = null;
        try {
            obj = (SearchCondition) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // city and poiitem are cloned rather than shared. The keyword and poiid Strings are
        // shared, which is harmless because Strings are immutable.
        obj.city = this.city == null ? null : (City) this.city.clone();
        obj.poiitem = this.poiitem == null ? null : (Poi) this.poiitem.clone();
        // Unlike city and poiitem, poitype is dereferenced without a null check.
        obj.poitype = PoiCategory.fromValue(this.poitype.getValue());
        return obj;
    }

    public void setKeyword(String keyword) {
        // Null or empty input resets to the other category, with an empty keyword and POI id.
        if (StringUtils.isEmpty(keyword)) {
            this.poitype = PoiCategory.other;
            this.poiid = "";
            this.keyword = "";
        } else {
            this.poiid = "";
            // Input equal to a category's toString() becomes a category search with an empty
            // keyword.
            if (keyword.contentEquals(PoiCategory.user.toString())) {
                this.poitype = PoiCategory.user;
                this.keyword = "";
            } else if (keyword.contentEquals(PoiCategory.stage.toString())) {
                this.poitype = PoiCategory.stage;
                this.keyword = "";
            } else if (keyword.contentEquals(PoiCategory.scenic.toString())) {
                this.poitype = PoiCategory.scenic;
                this.keyword = "";
            } else if (keyword.contentEquals(PoiCategory.catering.toString())) {
                this.poitype = PoiCategory.catering;
                this.keyword = "";
            } else if (keyword.contentEquals(PoiCategory.quarter.toString())) {
                this.poitype = PoiCategory.quarter;
                this.keyword = "";
            } else if (keyword.contentEquals(PoiCategory.gasstation.toString())) {
                this.poitype = PoiCategory.gasstation;
                this.keyword = "";
            } else if (keyword.contentEquals(PoiCategory.bank.toString())) {
                this.poitype = PoiCategory.bank;
                this.keyword = "";
            } else if (keyword.contentEquals(PoiCategory.parking.toString())) {
                this.poitype = PoiCategory.parking;
                this.keyword = "";
            } else {
                // Any other text becomes a free keyword search under the other category.
                this.poitype = PoiCategory.other;
                this.keyword = keyword;
            }
        }
    }

    /**
     * Pairs a POI id with its keyword and resets the category to other.
     */
    public void setPoiId(String poiid, String keyword) {
        this.poitype = PoiCategory.other;
        this.poiid = poiid;
        this.keyword = keyword;
    }

    /**
     * Category search: the POI id and keyword are cleared.
     */
    public void setPoiType(PoiCategory poitype) {
        this.poitype = poitype;
        this.poiid = "";
        this.keyword = "";
    }
}
