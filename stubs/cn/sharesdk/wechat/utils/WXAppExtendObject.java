// Stand-in for the WeChat SDK's app-extend payload (as ShareSDK, cn.sharesdk, hands it on), which can't be had here.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public String extInfo;
}
