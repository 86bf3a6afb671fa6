package unnamed;

/**
 * The answer to a location upload (single fix or batch): when the service should upload next.
 */
public class ServiceResponse extends BaseEntity {
    private static final long serialVersionUID = 3021764128705530917L;

    /** Seconds until the next upload; 0 or less lets the service use its default. */
    public int interval;
}
