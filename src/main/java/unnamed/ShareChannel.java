/*
 * Lists four sharing targets with fixed numbers, converts numbers back to constants, and gives
 * each a hard-coded Chinese label rather than one from string resources.
 */
package unnamed;

public enum ShareChannel
{
    wechatmoment(0), wechat(1), qq(2), sina(3);

    private int value;

    private ShareChannel(int value)
    {
        this.value = value;
    }

    public static ShareChannel fromValue(int value)
    {
        // Unknown numbers, such as 7, fall back to wechatmoment rather than null.
        ShareChannel channel = wechatmoment;
        switch (value)
        {
            case 1:
                channel = ShareChannel.wechat;
                break;
            case 2:
                channel = qq;
                break;
            case 3:
                channel = ShareChannel.sina;
                break;
            default:
                break;
        }

        return channel;
    }

    public int getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        // The starting label belongs to value 0 and is kept for any number not matched below.
        String s = "微信朋友圈";
        switch (value)
        {
            case 1:
                s = "微信好友";
                break;
            case 2:
                s = "QQ好友";
                break;
            case 3:
                s = "新浪微博";
            default:
                break;
        }
        return s;
    }
}
