/*
 * Data entity for wallet details: current balance, a list of recharge options and one withdraw
 * option. Each option pairs a money amount with an rmb value, and the withdraw option also carries
 * a next time.
 */
package unnamed;

public class WalletInfo extends BaseEntity {

    private static final long serialVersionUID = 1198084713272027862L;

    public long balance;

    public class RechargeItem extends BaseEntity {
        private static final long serialVersionUID = 533497720266015048L;
        public int money;
        public double rmb;
    }

    public class WithdrawItem extends BaseEntity {

        private static final long serialVersionUID = 803514114344114884L;
        public int money;
        public double rmb;

        public long nexttime;
    }

    public RechargeItem[] recharge;
    public WithdrawItem withdraw;
}
