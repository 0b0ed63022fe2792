/*
 * Checks how WXEntryActivity answers calls from the WeChat client. A request message starts
 * TabMainActivity, a shown message carrying a WXAppExtendObject toasts its extInfo, and a shown
 * message with any other media object shows no toast.
 */
package com.lanbetra.yanse.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.lanbetra.TabMainActivity;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

/** The screen the WeChat client calls back. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest
{
	/**
	 * Built in a field initializer, so each test method gets its own activity through the full
	 * setup lifecycle.
	 */
	WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();

	@Test
	public void requestOpensTheAppAndExtInfoIsShown()
	{
		entry.onGetMessageFromWXReq(new WXMediaMessage());
		assertEquals(TabMainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

		WXAppExtendObject extend = new WXAppExtendObject();
		extend.extInfo = "来自微信的消息";
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = extend;
		entry.onShowMessageFromWXReq(msg);
		assertEquals("来自微信的消息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherMessageShowsNothing()
	{
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = new WXMediaMessage.IMediaObject()
		{
		};
		entry.onShowMessageFromWXReq(msg);
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
