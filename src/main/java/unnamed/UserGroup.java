/*
 * Describes a named group with a code, its users and a selected flag.
 */
package unnamed;

import java.util.ArrayList;

public class UserGroup extends BaseEntity {
    private static final long serialVersionUID = -6394713542921051250L;
    public String code;
    public String name;
    public ArrayList<NearbyUser> users;
    public boolean selected;
}
