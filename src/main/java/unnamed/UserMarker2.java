/*
 * User-category map point that holds a user and takes both its normal and _s marker images from
 * that user instead of from the category.
 */
package unnamed;

public class UserMarker2 extends Poi
{
    private static final long serialVersionUID = -3638860771067063262L;
    public UserInfo user;
    
    public UserMarker2(PoiCategory category)
    {
        super(PoiCategory.user);
    }
    
    public UserMarker2(UserInfo user)
    {
        super(PoiCategory.user);
        this.user = user;
    }
    
    @Override
    public int getItemViewType()
    {
        // View type 0 sets user items apart from stages (1), clubs (2) and search results (3).
        return 0;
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
