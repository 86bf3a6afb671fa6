package unnamed;

import android.content.Context;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

import java.util.ArrayList;

/**
 * An order of the shop with its products, address and the times of each status change. The server
 * says which of cancel and delete the user may do (showcancel, showdelete).
 */
public class Order extends BaseEntity {
    private static final long serialVersionUID = 2283526611300757851L;
    public String orderid;
    public int status;
    public long time;
    public long paytime;
    public long sendtime;
    public long receivetime;
    public long canceltime;
    public String paytype;
    public double totalfee;
    public Address addr;
    public String remark;
    public String storeremark;
    public int showcancel;
    public int showdelete;
    public ArrayList<CartItem> product;

    /** Number of pieces over all products, e.g. 2 x A and 1 x B give 3. */
    public int getProductNumber() {
        int n = 0;
        if (product != null) {
            for (CartItem item : product) n += item.number;
        }
        return n;
    }

    /** Order status as the server sends it. */
    public enum Status {
        ready(0), paid(1), send(2), received(3), canceled(4), deleted(5);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Unknown values count as ready (not yet paid). */
        public static Status fromValue(int value) {
            for (Status s : values()) {
                if (s.value == value) return s;
            }
            return ready;
        }

        @Override
        public String toString() {
            Context context = Application.getInstance();
            switch (this) {
                case paid:
                    return context.getString(R.string.order_status_paid);
                case send:
                    return context.getString(R.string.order_status_send);
                case received:
                    return context.getString(R.string.order_status_received);
                case canceled:
                    return context.getString(R.string.order_status_canceled);
                case deleted:
                    return context.getString(R.string.order_status_deleted);
                default:
                    return context.getString(R.string.order_status_ready);
            }
        }
    }
}
