/*
 * Plain record of shared content: title, content text, url and pic strings.
 */
package unnamed;

public class ShareContent extends BaseEntity
{
    private static final long serialVersionUID = 7476615458070503855L;
    
    public String title;
    public String content;
    public String url;
    public String pic;
}
