/*
 * Stage-category map point that holds a user and takes both its normal and _s marker images from
 * that user instead of from the category.
 */
package unnamed;

public class StageMarker2 extends Poi
{
    private static final long serialVersionUID = 5517058394680956987L;
    
    public UserInfo user;
    
    public StageMarker2(PoiCategory category)
    {
        super(PoiCategory.stage);
    }
    
    public StageMarker2(UserInfo user)
    {
        super(PoiCategory.stage);
        this.user = user;
    }
    
    @Override
    public int getItemViewType()
    {
        // View type 1 sets stage items apart from users (0), clubs (2) and search results (3).
        return 1;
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
