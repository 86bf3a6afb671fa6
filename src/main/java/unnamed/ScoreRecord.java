/*
 * Data entity for one score record: business id, content, time, score, resulting balance, and a
 * nested type with an integer value and a name.
 */
package unnamed;

public class ScoreRecord extends BaseEntity {

    private static final long serialVersionUID = -6004136520157822140L;

    public class ScoreRecordType extends BaseEntity {
        private static final long serialVersionUID = -1072232903668108334L;
        public int value;
        public String name;
    }

    public String businessid;
    public String content;
    public long time;
    public int score;
    public long balance;

    public ScoreRecordType type;
}
