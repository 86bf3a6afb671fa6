package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * A review (bike model, route or tuning parts) being written or read back: the common head (id,
 * type and subtype, title, cover, music) and the part of its kind. The parts are made of
 * paragraphs (ParagraphEntity: title, text, a picture or a video, a place, a time) and fixed
 * fields. The moment copy of the editor keeps its media in paragraphs.
 */
public class ParagraphData extends BaseEntity {
    private static final long serialVersionUID = -3546201786640851452L;

    public String id;
    public int type;
    public int subtype;
    public String title;
    public String cover;
    public BgMusic bgmusic;
    public ArrayList<MediaItem> paragraphs = new ArrayList<MediaItem>();
    public String[] labels;
    /** Who may see it: 0 everyone, 1 friends, 2 only the author. */
    public int security;
    public int acceptcost;
    public int closecomment;
    public int contribute;

    public ModelInfo model = new ModelInfo();
    public RouteInfo route = new RouteInfo();
    public TuningPartsInfo tuningparts = new TuningPartsInfo();

    /** The labels joined by commas, e.g. "mountain,lake". */
    public String getLabels() {
        StringBuilder str = new StringBuilder();
        if (labels != null) {
            for (String l : labels) {
                if (str.length() > 0) str.append(',');
                str.append(l);
            }
        }
        return str.toString();
    }

    /** Not yet saved on the server. */
    public boolean isNew() {
        return TextUtils.isEmpty(id);
    }

    /** A picture (type 1) or video (type 2) of a media grid; type 0 is the grid's add cell. */
    public static class MediaItem extends BaseEntity {
        private static final long serialVersionUID = 2305993718412404412L;
        public int type;
        public String picture;
        public String video;
        public int duration;

        public String getPicture() {
            return picture != null ? picture : "";
        }
    }

    /** A place: its name or address and coordinates. */
    public static class Address extends BaseEntity {
        private static final long serialVersionUID = -5420312301770624785L;
        public String addr;
        public double lat;
        public double lng;

        public boolean isEmpty() {
            return lat == 0 || lng == 0 || TextUtils.isEmpty(addr);
        }
    }

    /** The place where the parts were fitted. */
    public static class AddressInfo extends Address {
        private static final long serialVersionUID = 6100932880218883453L;
    }

    /** A paragraph of a review. */
    public static class ParagraphEntity extends BaseEntity {
        private static final long serialVersionUID = 8874802206359061131L;
        public String title;
        public String text;
        public String picture;
        public String video;
        public int duration;
        public long time;
        public String addr;
        public double lat;
        public double lng;

        /** Nothing written or attached. */
        public boolean isEmpty() {
            return TextUtils.isEmpty(title) && TextUtils.isEmpty(text) && TextUtils.isEmpty(picture)
                    && TextUtils.isEmpty(video);
        }

        public boolean isVideoEmpty() {
            return TextUtils.isEmpty(video);
        }

        public boolean isLocationEmpty() {
            return lat == 0 || lng == 0 || TextUtils.isEmpty(addr);
        }

        public void setLocation(Poi poi) {
            lat = poi.lat;
            lng = poi.lng;
            addr = poi.name;
        }

        public void clearLocation() {
            lat = 0;
            lng = 0;
            addr = "";
        }
    }

    /** A paragraph of the moment copy of the editor. */
    public static class Paragraph extends ParagraphEntity {
        private static final long serialVersionUID = -1306207813391706009L;
        public int type;
    }

    /** Review of a bike model. */
    public static class ModelInfo extends BaseEntity {
        private static final long serialVersionUID = 4751437794186304014L;
        public Category brand = new Category();
        public String model;
        public String style;
        public String swept;
        public String cylinder;
        public String buypurpose;
        public String buyreason;
        public long buydate;
        public double price;
        public Address buyaddr;
        public String totalmileage;
        public String upkeepcost;
        public String upkeepcostdesc;
        public String driverforce;
        public String driverforcedesc;
        public String driverholding;
        public String driverholdingdesc;
        public String driveroilwear;
        public String driveroilweardesc;
        public String comfort;
        public String comfortdesc;
        public String appearance;
        public String appearancedesc;
        public String recommendlevel;
        public String recommendreason;
        public String summary;
        public String satisfactory;
        public String unsatisfy;
        public String[] panorama = new String[3];
        public String[] summarypic = new String[3];
        public ParagraphEntity video;
        public ParagraphEntity next;
        public ArrayList<ParagraphEntity> details = new ArrayList<ParagraphEntity>();
    }

    /** Review of a route. */
    public static class RouteInfo extends BaseEntity {
        private static final long serialVersionUID = -8006585312779312185L;
        public ParagraphEntity from = new ParagraphEntity();
        public ParagraphEntity to = new ParagraphEntity();
        public long fromdate;
        public long todate;
        public int month;
        public int days;
        public int person;
        public String tripmode;
        public double totalmileage;
        public double totalmoney;
        public String totalmoneydesc;
        public String preparedesc;
        public String indexdifficult;
        public String indexdifficultdesc;
        public String indexscenic;
        public String indexscenicdesc;
        public String indextired;
        public String indextireddesc;
        public String recommendlevel;
        public String recommendreason;
        public String summary;
        public String[] panorama = new String[3];
        public String[] summarypic = new String[3];
        public ParagraphEntity video;
        public ParagraphEntity next;
        public ArrayList<ParagraphEntity> pass = new ArrayList<ParagraphEntity>();
        public ArrayList<ParagraphEntity> scenic = new ArrayList<ParagraphEntity>();
        public ArrayList<ParagraphEntity> catering = new ArrayList<ParagraphEntity>();
        public ArrayList<ParagraphEntity> quarter = new ArrayList<ParagraphEntity>();
        public ArrayList<ParagraphEntity> gasstation = new ArrayList<ParagraphEntity>();
        public ArrayList<ParagraphEntity> repair = new ArrayList<ParagraphEntity>();
        public ArrayList<ParagraphEntity> danger = new ArrayList<ParagraphEntity>();
        public ArrayList<ParagraphEntity> forbid = new ArrayList<ParagraphEntity>();
    }

    /** Review of tuning parts. */
    public static class TuningPartsInfo extends BaseEntity {
        private static final long serialVersionUID = 3355079102455316626L;
        public String model;
        public int year;
        public String category;
        public String name;
        public double money;
        public String source;
        public String material;
        public String weight;
        public String operatetype;
        public double operatemoney;
        public AddressInfo addr;
        public String appearance;
        public String appearancedesc;
        public String perform;
        public String performdesc;
        public String stability;
        public String stabilitydesc;
        public String recommendlevel;
        public String recommendreason;
        public String summary;
        public String[] panorama = new String[3];
        public String[] summarypic = new String[3];
        public ParagraphEntity video;
        public ParagraphEntity next;
        public ParagraphEntity operatethinking = new ParagraphEntity();
        public ParagraphEntity before = new ParagraphEntity();
        public ParagraphEntity use = new ParagraphEntity();
        public ArrayList<ParagraphEntity> doing = new ArrayList<ParagraphEntity>();
        public ArrayList<ParagraphEntity> after = new ArrayList<ParagraphEntity>();
    }
}
