package unnamed;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;

/**
 * Kinds of published entries. Category is the main type of a strategy entry (0 guide, 1 moment,
 * 2 review); EvaluateTypeValue is the kind of review, sent as the entry's subtype.
 */
public class EvaluateType {

    public enum Category {
        strategy(0), moments(1), evaluate(2);

        private final int value;

        Category(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum EvaluateTypeValue {
        model(1), route(2), tuningparts(3);

        private final int value;

        EvaluateTypeValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Unknown values give the bike-model review. */
        public static EvaluateTypeValue fromValue(int value) {
            for (EvaluateTypeValue v : values()) {
                if (v.value == value) return v;
            }
            return model;
        }

        @Override
        public String toString() {
            switch (this) {
                case route:
                    return Application.getInstance().getString(R.string.evaluate_type_route);
                case tuningparts:
                    return Application.getInstance().getString(R.string.evaluate_type_tuningparts);
                default:
                    return Application.getInstance().getString(R.string.evaluate_type_model);
            }
        }
    }
}
