/*
 * Holds the criteria for a trip query: a user, start and end TrackPoints, and a time.
 */
package unnamed;

public class TripFilter extends BaseEntity {
    private static final long serialVersionUID = -4032582083402860778L;
    public String userid;//玩家ID
    public Navigation.TrackPoint from;//开始地点
    public Navigation.TrackPoint to;//结束地点
    public long time;
}
