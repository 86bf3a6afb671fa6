/*
 * Kinds of balance change with integer codes: recharge 0, cost 1.
 */
package unnamed;

public enum BalanceChangeType {
    recharge(0),
    cost(1);

    private int value;

    BalanceChangeType(int value) {
        this.value = value;
    }

    /**
     * Any value other than 1, e.g. 5, maps to recharge.
     */
    static public BalanceChangeType fromValue(int v) {
        switch (v) {
            case 1:
                return cost;
            case 0:
            default:
                return recharge;
        }

    }

    public int getValue() {
        return value;
    }
}
