/*
 * Tests ApiClient.startAsync with a Reply handler that records what reaches onTrueControl, the
 * thread it ran on, and every message handled. Each test starts AppRun's backend and empties
 * AsyncRequestHandler's shared cache, so no reply from an earlier test is reused. tearDown stops
 * the backend. The tests cover the averaging of a teacher's evaluations, a refused endpoint, a new
 * request after a failure, and the chat broadcast.
 */
package com.ixranor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ixranor.json.SafeJsonArray;
import com.ixranor.json.SafeJsonObject;
import com.lanbetra.AppRun;

/** The second client (g=teacher) as a caller uses it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest
{
	/** A caller's handler: keeps what reaches onTrueControl, and the replies handled. */
	static class Reply extends AsyncRequestHandler
	{
		SafeJsonObject object;
		SafeJsonArray array;
		Thread thread;
		SafeJsonObject received;
		int replies;

		@Override
		public void onTrueControl(SafeJsonObject result, SafeJsonArray array)
		{
			this.object = result;
			this.array = array;
			thread = Thread.currentThread();
		}

		@Override
		public void handleMessage(Message msg)
		{
			// received keeps the parsed reply even when onTrueControl is skipped, which the
			// refused-reply test relies on. replies counts every delivery.
			super.handleMessage(msg);
			received = (SafeJsonObject) msg.obj;
			replies++;
		}

		/** Runs the main looper until the reply was handled. */
		Reply await()
		{
			// Up to 200 settle rounds. The assert then demands exactly one reply, so a second
			// delivery also fails the test.
			for (int i = 0; i < 200 && replies == 0; i++)
			{
				AppRun.settle();
			}
			assertEquals(1, replies);
			return this;
		}
	}

	@Before
	public void setUp() throws Exception
	{
		AppRun.startBackend();
		AsyncRequestHandler.cache.clear();
	}

	@After
	public void tearDown()
	{
		AppRun.backend.stop();
	}

	@Test
	public void teacherAveragesReachTheHandlersThread() throws Exception
	{
		ApiClient client = new ApiClient("evaluation", "teacherAllEva");
		// Two parameters share a name. The averages expected below are teacher 2's, so the
		// FormParam value is the one the server receives.
		client.setParams(new NameValueParam("teacherid", "1"));
		client.setParams(new FormParam("teacherid", "2"));
		Reply reply = new Reply();
		client.startAsync(reply);
		reply.await();

		// teacher 2's two evaluations in the catalogue: description 5 and 3, teach 5 and 3.5, server 5 and 3
		assertEquals(4.0, reply.object.optDouble("description"), 0);
		assertEquals(4.3, reply.object.optDouble("teach"), 0);
		assertEquals(4.0, reply.object.optDouble("server"), 0);
		// An object result gives an empty array; for the list request an array result gives an
		// empty object.
		assertEquals(0, reply.array.length());
		// onTrueControl runs on the main looper's thread, not on the thread that fetched.
		assertSame(Looper.getMainLooper().getThread(), reply.thread);

		ApiClient list = new ApiClient("authentication", "getList");
		list.setParams(new FormParam("teacherid", "1"));
		Reply rows = new Reply();
		list.startAsync(rows);
		rows.await();
		assertTrue(rows.array.length() > 1);
		assertEquals(0, rows.object.length());
	}

	@Test
	public void refusedReplyNeverReachesOnTrueControl() throws Exception
	{
		Reply reply = new Reply();
		new ApiClient("evaluation", "none").startAsync(reply);
		reply.await();
		// The message names teacher/evaluation/none, so this client puts teacher in front of the
		// module and action.
		assertEquals("没有这个接口:teacher/evaluation/none", reply.received.optString("msg"));
		assertNull(reply.object);
	}

	@Test
	public void failedReplyIsAskedForAgain() throws Exception
	{
		// With the backend stopped the first request fails and object stays null. After a restart
		// the same request is answered, so the failure was not kept in the shared cache.
		AppRun.backend.stop();
		Reply failed = new Reply();
		averages().startAsync(failed);
		failed.await();
		assertNull(failed.object);
		AppRun.startBackend();
		Reply reply = new Reply();
		averages().startAsync(reply);
		reply.await();
		assertEquals(4.0, reply.object.optDouble("description"), 0);
	}

	static ApiClient averages()
	{
		ApiClient client = new ApiClient("evaluation", "teacherAllEva");
		client.setParams(new FormParam("teacherid", "2"));
		return client;
	}

	@Test
	public void broadcastMessageSendsTheChatBroadcast()
	{
		ApiClient.broadcastMessage(RuntimeEnvironment.getApplication(), "新消息");
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The action string and the msg extra are what broadcastMessage is expected to send.
		assertEquals("com.lanbetra.yanse.hxjiaohu", sent.get(0).getAction());
		assertEquals("新消息", sent.get(0).getStringExtra("msg"));
	}
}
