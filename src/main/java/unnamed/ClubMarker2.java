/*
 * Club-category map point that holds a user and takes both its normal and _s marker images from
 * that user instead of from the category.
 */
package unnamed;

public class ClubMarker2 extends Poi
{
    private static final long serialVersionUID = -5336428543693134926L;
    public UserInfo user;
    
    public ClubMarker2(PoiCategory category)
    {
        super(PoiCategory.club);
    }
    
    public ClubMarker2(UserInfo user)
    {
        super(PoiCategory.club);
        this.user = user;
    }
    
    @Override
    public int getItemViewType()
    {
        // View type 2 sets club items apart from users (0), stages (1) and search results (3).
        return 2;
    }
    
    @Override
    public int getMarkerResId()
    {
        return user.getMarkerResId();
    }
    
    @Override
    public int getMarkerResId_s()
    {
        return user.getMarkerResId_s();
    }
}
