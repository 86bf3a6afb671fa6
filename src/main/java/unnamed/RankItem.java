/*
 * Data entity for one ranking row: position, score and user.
 */
package unnamed;

public class RankItem extends BaseEntity {
    private static final long serialVersionUID = 1797472481349340135L;

    public int rank;

    public long score;
    public NearbyUser user;
}
