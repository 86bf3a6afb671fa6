// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WXMediaMessage: a message WeChat hands to the app's WXEntryActivity.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

	public String title;
	public String description;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/** The payload of a WXMediaMessage. */
	public interface IMediaObject {
	}
}
