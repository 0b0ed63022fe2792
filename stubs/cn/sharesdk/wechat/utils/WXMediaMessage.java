// Stand-in for the WeChat SDK's message (as ShareSDK, cn.sharesdk, hands it on), which can't be had here.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
	public IMediaObject mediaObject;

	/** The payload of a message. */
	public interface IMediaObject {
	}
}
