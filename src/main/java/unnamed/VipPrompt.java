package unnamed;

/**
 * There are no defaults: the strings start null and showvip starts at 0.
 */
public class VipPrompt extends BaseEntity
{
  private static final long serialVersionUID = -7277332311723938470L;
  public String alertmsg;	//普通用户->白金+钻石用户 警告信息
  public String vipbutton;	//普通用户->白金+钻石用户 按钮文字
  public String vipmsg;		//（点击按钮提示）白金+钻石用户->普通用户 警告信息
  public String weixin;
  public int showvip;
}
