/*
 * Data entity for one balance record: business id, content, time, money, resulting balance, and a
 * nested type with an integer value and a name.
 */
package unnamed;

public class BalanceRecord extends BaseEntity {

    private static final long serialVersionUID = -8793805042361878234L;

    public class BalanceRecordType extends BaseEntity {
        private static final long serialVersionUID = -2838270080841644293L;
        public int value;
        public String name;
    }

    public String businessid;
    public String content;
    public long time;
    public int money;
    public long balance;

    public BalanceRecordType type;
}
