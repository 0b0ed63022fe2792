/*
 * Runs the question screens under Robolectric against a local backend, with three accounts signed
 * up in setUp and given profile fields. Other users' questions, answers, adoptions and favourites
 * are seeded through the API by as, which logs in afresh for a token each time, while AppRun.logIn
 * decides whose app session the screens use. row scrolls a list until a text shows and may load
 * further pages on the way. pickPhoto, source and record play the gallery, camera, crop screen and
 * recorder by handing results back to the screen. The tests then check shown texts, icons, toasts
 * and the rows in the backend store.
 */
package com.lanbetra.yanse;

import static com.lanbetra.AppRun.click;
import static com.lanbetra.AppRun.open;
import static com.lanbetra.AppRun.find;
import static com.lanbetra.yanse.TeacherPageTest.icon;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.app.tool.AppUtils;
import com.app.tool.MSCTabActivity;
import com.ixranor.mode.MSCMode;
import com.lanbetra.AppRun;
import com.lanbetra.MSCShowBitMapUrls;
import com.lanbetra.yanse.mode.TiMuMode;

/** Questions: the question tab and its filter, asking, a question's page, answering, my Q&A, user pages, favourites. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest
{
	/**
	 * Three accounts; each test picks which one logs into the app and which ones only post through
	 * the API.
	 */
	static final String A = "13900000001", B = "13900000002", C = "13900000003";

	@Before
	public void setUp() throws Exception
	{
		// The backend is kept in AppRun.backend, which the helpers read and tearDown stops.
		AppRun.startBackend();
		// the subject filters start empty, as in a new process
		Tab_Ti.currentMode = null;
		User_DaYi.currentMode = null;
		signUp(A, "张三");
		signUp(B, "李四");
		signUp(C, "王五");
	}

	@After
	public void tearDown()
	{
		AppRun.backend.stop();
	}

	static void signUp(String phone, String name) throws Exception
	{
		AppRun.signUp(phone, "123456");
		// Profile fields are set straight on the stored row; rows show them as
		// school-professional, and a user's page as school-professional-education.
		user(phone).put("realname", name).put("school", "北京大学").put("professional", "数学系").put("education", "本科");
	}

	static JSONObject user(String phone)
	{
		return AppRun.backend.store.find("users", "username", phone);
	}

	static JSONObject question(String content)
	{
		return AppRun.backend.store.find("questions", "content", content);
	}

	/** Posts as that user (a fresh API login: never the app's own user). */
	static JSONObject as(String phone, String gma, String form) throws Exception
	{
		// getString throws when the login reply has no token, so a refused login fails the test at
		// once.
		String token = AppRun.post("app/login/login", "username=" + phone + "&password=123456").getJSONObject("result").getString("token");
		return AppRun.post(gma, form + "&token=" + token);
	}

	static void ask(String phone, String courseid, String content) throws Exception
	{
		// Each question offers 10 coins with no category; this amount later shows on the row and
		// goes to the answer the asker adopts.
		as(phone, "app/ask/addAsk", "courseid=" + courseid + "&cateid=&coin=10&content=" + content);
	}

	static void answer(String phone, String content, String text) throws Exception
	{
		// The question is found by its content, so contents must be unique across questions.
		as(phone, "app/ask/addAnswer", "asktype=0&askid=" + question(content).getString("id") + "&content=" + text);
	}

	static void adopt(String asker, String content, String text) throws Exception
	{
		as(asker, "app/ask/answerAdopt", "askid=" + question(content).getString("id") + "&answerid=" + answerRow(text).getString("id"));
	}

	static JSONObject answerRow(String content)
	{
		return AppRun.backend.store.find("answers", "content", content);
	}

	/** The list row showing that text, scrolled into view (scrolling to the end may load the next page). */
	static View row(ListView list, String text)
	{
		// Each position is selected and the main looper idled so the list lays out the children
		// around it; at the last position settle lets a page load finish, and since getCount is
		// read again, the loop goes on into the new rows.
		for (int at = 0; at < list.getCount(); at++)
		{
			list.setSelection(at);
			shadowOf(Looper.getMainLooper()).idle();
			if (at == list.getCount() - 1)
			{
				AppRun.settle();
			}
			for (int i = 0; i < list.getChildCount(); i++)
			{
				if (AppRun.texts(list.getChildAt(i)).contains(text))
				{
					return list.getChildAt(i);
				}
			}
		}
		throw new AssertionError("no row " + text);
	}

	static String started(Activity from)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Strips the package from the class name and reads the extra keyed by the simple name,
		// giving e.g. "User_Loading:null" when no argument was passed.
		String name = intent.getComponent().getClassName().replaceAll(".*\\.", "");
		return name + ":" + intent.getSerializableExtra(name);
	}

	static File writePng(File file) throws Exception
	{
		// A 40 × 40 PNG; the parent folders are made because the crop output path may point into a
		// folder not yet created.
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** Adds a photo with the screen's add control: the gallery hands back a PNG, the crop screen writes it out. */
	static void pickPhoto(Activity screen, View add) throws Exception
	{
		Intent pick = source(screen, add, "从图库寻找");
		// the gallery takes the copy the app inserts (rows numbered from 1)
		for (int i = 1; i < 40; i++)
		{
			// Output streams are registered for the image rows 1 to 39, so the app's insert of a
			// copy can be written.
			shadowOf(screen.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + i), new ByteArrayOutputStream());
		}
		// The gallery answers with the file URI of a fresh PNG, and the app then starts the crop
		// screen for a result.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(writePng(new File(screen.getCacheDir(), "photo.png")))));
		Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The crop screen's output file is written by hand before its OK result is returned
		// without data.
		writePng(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
		AppRun.settle();
	}

	/** Taps the screen's add control and picks that source (gallery or camera); gives the intent it starts. */
	static Intent source(Activity screen, View add, String source)
	{
		add.performClick();
		AppRun.settle();
		// The add control opens a dialog, and its source is chosen by the text shown in the
		// dialog.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source).performClick();
		return shadowOf(screen).getNextStartedActivityForResult().intent;
	}

	/** Records a clip with the screen's 录音 control (the recorder stops itself after 20 s). */
	static void record(Activity screen)
	{
		click(screen, "录音");
		// Idling 21 s passes the recorder's 20 s limit, after which the voice file must exist.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		assertTrue(AppUtils.voiceFile.isFile());
	}

	static Tab_Ti openTab()
	{
		Tab_Ti tab = Robolectric.buildActivity(Tab_Ti.class).setup().get();
		AppRun.settle();
		return tab;
	}

	/** A question's page opened from its row on the question tab. */
	static Ti_ItemInfo page(Tab_Ti tab, String content)
	{
		row(tab.listView, content).performClick();
		return open(tab, Ti_ItemInfo.class);
	}

	@Test
	public void questionTab() throws Exception
	{
		for (int i = 1; i <= 21; i++)
		{
			ask(B, "1", "数学题" + i);
		}
		ask(C, "2", "英语题");
		answer(A, "英语题", "答案");
		adopt(C, "英语题", "答案");
		Tab_Ti tab = openTab();
		// 21 questions but only 20 in the first page; reaching 数学题1 at the end loads the 21st.
		assertEquals(20, tab.adapter.getCount());
		// The row shows the asker's name, school-professional, the 10 coins, the subject and 0
		// answers.
		assertTrue(AppRun.texts(row(tab.listView, "数学题21")).containsAll(Arrays.asList("李四", "北京大学-数学系", "10", "数学", "0")));
		// scrolling to the end loads the next page
		row(tab.listView, "数学题1");
		assertEquals(21, tab.adapter.getCount());
		click(tab, "已解答");
		// Only the adopted question is listed under 已解答, with the answered image and an answer
		// count of 1, and its page has no answer button.
		assertEquals(1, tab.adapter.getCount());
		View answered = row(tab.listView, "英语题");
		assertEquals(View.VISIBLE, answered.findViewById(R.id.ind_yijieda_img).getVisibility());
		assertTrue(AppRun.texts(answered).contains("1"));
		Ti_ItemInfo info = page(tab, "英语题");
		assertTrue(AppRun.texts(info).containsAll(Arrays.asList("王五", "英语题", "答案")));
		assertEquals(View.GONE, info.answerButton.getVisibility());
		// asking needs a login
		click(tab, "提问");
		// Logged out, 提问 starts the login screen with no argument.
		assertEquals("User_Loading:null", started(tab));
	}

	@Test
	public void subjectFilter() throws Exception
	{
		ask(B, "1", "数学题");
		ask(B, "2", "英语题");
		Tab_Ti tab = openTab();
		tab.kemuView.performClick();
		// peek leaves the intent queued so open can still build the picker; the intent is kept so
		// the picker's result can be handed back to the tab with receiveResult.
		Intent pickerIntent = shadowOf(tab).peekNextStartedActivityForResult().intent;
		Ti_SetKmTx picker = open(tab, Ti_SetKmTx.class);
		assertTrue(AppRun.texts(picker).containsAll(Arrays.asList("全部科目", "数学", "英语", "政治", "专业课")));
		// Categories stay hidden until a subject is chosen; choosing 英语 shows its question types.
		assertEquals(View.GONE, picker.categoryGrid.getVisibility());
		click(picker, "英语");
		assertTrue(AppRun.texts(picker).containsAll(Arrays.asList("英语", "全部题型", "阅读理解", "完形填空", "翻译", "写作")));
		click(picker, "确定");
		assertEquals("选择了英语", ShadowToast.getTextOfLatestToast());
		shadowOf(tab).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		AppRun.settle();
		assertEquals("英语", tab.kemuView.getText().toString());
		// Fed the picker's result, the tab shows the subject and reloads only its questions.
		assertEquals(1, tab.adapter.getCount());
		assertEquals("英语题", ((TiMuMode) tab.adapter.getItem(0)).getContent());
		// "全部科目" takes the filter off
		tab.kemuView.performClick();
		picker = open(tab, Ti_SetKmTx.class);
		click(picker, "数学");
		// Tapping 全部科目 after a subject hides the categories again, and the tab then lists both
		// questions.
		find(picker.subjectGrid, "全部科目").performClick();
		assertEquals(View.GONE, picker.categoryGrid.getVisibility());
		click(picker, "确定");
		shadowOf(tab).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		AppRun.settle();
		assertEquals("全部科目", tab.kemuView.getText().toString());
		assertEquals(2, tab.adapter.getCount());
		// a pick made before the subjects arrived carries no subject and changes nothing
		MSCMode empty = new MSCMode();
		empty.info = "";
		// A result whose argument has an empty info leaves the label as it was.
		shadowOf(tab).receiveResult(pickerIntent, 10, new Intent().putExtra("Ti_SetKmTx", empty));
		assertEquals("全部科目", tab.kemuView.getText().toString());
	}

	@Test
	public void ask() throws Exception
	{
		ask(B, "1", "极限怎么求");
		AppRun.logIn(A, "123456");
		Tab_Ti tab = openTab();
		click(tab, "提问");
		Ti_Wen wen = open(tab, Ti_Wen.class);
		click(wen, "英语");
		click(wen, "翻译");
		wen.questionEdit.setText("这句怎么翻译");
		wen.coinEdit.setText("5");
		for (int i = 0; i < 3; i++)
		{
			pickPhoto(wen, wen.addImgView);
		}
		// Three pictures plus the add control make four children.
		assertEquals(4, wen.addImgLayout.getChildCount());
		java.util.List<?> files = Arrays.asList(wen.uploader.imageFiles.get(0), wen.uploader.imageFiles.get(2));
		// Tapping the child at index 2 removes the second picked file, leaving the first and the
		// third.
		wen.addImgLayout.getChildAt(2).performClick();
		assertEquals(files, wen.uploader.imageFiles);
		record(wen);
		click(wen, "提交问题");
		assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
		assertTrue(wen.isFinishing());
		// The recording is deleted once the question is sent.
		assertFalse(AppUtils.voiceFile.exists());
		JSONObject asked = question("这句怎么翻译");
		// The server row keeps the chosen subject and type, the coins and the asker's real name
		// from the profile.
		assertEquals("英语,翻译,5,张三", asked.getString("course") + "," + asked.getString("cate") + "," + asked.getString("coin") + "," + asked.getString("realname"));
		assertEquals(2, asked.getJSONArray("pic").length());
		String tape = asked.getString("tape");
		// The uploaded tape can be fetched back from its URL and starts with the RIFF header; the
		// second photo URL serves a non-empty file.
		assertTrue(new String(new java.net.URL(tape).openStream().readAllBytes(), "ISO-8859-1").startsWith("RIFF"));
		assertTrue(new java.net.URL(asked.getJSONArray("pic").getString(1)).openStream().readAllBytes().length > 0);
		// the question heads the open list, with its photos (tap: the image viewer) and its clip
		click(tab, "抢答区");
		assertEquals(2, tab.adapter.getCount());
		View top = row(tab.listView, "这句怎么翻译");
		assertTrue(AppRun.texts(top).containsAll(Arrays.asList("张三", "5", "英语", "翻译", " 2张", "点击播放 ", "刚刚")));
		((ViewGroup) top.findViewById(R.id.ind_ti_imglayout)).getChildAt(2).performClick();
		MSCMode shown = (MSCMode) shadowOf(tab).getNextStartedActivity().getSerializableExtra(MSCShowBitMapUrls.class.getSimpleName());
		assertArrayEquals(new String[] { asked.getJSONArray("pic").getString(0), asked.getJSONArray("pic").getString(1) }, (String[]) shown.objs);
		assertEquals(1, shown.type);
		// Registers the tape URL with a 200 ms length so the shadow player can load and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tape), new ShadowMediaPlayer.MediaInfo(200, 0));
		// The listener is set before the tap so the player the tap makes is caught.
		java.util.List<MediaPlayer> players = players();
		top.findViewById(R.id.ind_ti_shengyin).performClick();
		AppRun.settle();
		assertEquals("正在播放:" + tape, ShadowToast.getTextOfLatestToast());
		// the player is let go once the clip has played
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		// with no subjects to pick, the server refuses the question
		AppRun.backend.store.table("askcates").clear();
		// A fresh screen loads the now empty subject list, so no subject is picked.
		wen = Robolectric.buildActivity(Ti_Wen.class).setup().get();
		AppRun.settle();
		wen.questionEdit.setText("这题怎么做");
		click(wen, "提交问题");
		assertEquals("请选择科目并填写问题", ShadowToast.getTextOfLatestToast());
		assertFalse(wen.isFinishing());
	}

	/** The media players the app makes from now on. */
	static java.util.List<MediaPlayer> players()
	{
		java.util.List<MediaPlayer> players = new java.util.ArrayList<MediaPlayer>();
		// The create listener is a single global hook, replaced by each call; players collects in
		// the order they are made, so get(0) is the first made after the call.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		return players;
	}

	@Test
	public void ninePhotosAtMost() throws Exception
	{
		AppRun.logIn(A, "123456");
		Ti_Wen wen = Robolectric.buildActivity(Ti_Wen.class).setup().get();
		for (int i = 0; i < 9; i++)
		{
			pickPhoto(wen, wen.addImgView);
		}
		assertEquals(9, wen.uploader.imageFiles.size());
		wen.addImgView.performClick();
		assertEquals("最多能添加九张图片", ShadowToast.getTextOfLatestToast());
		// Nine pictures are accepted; the tenth tap only toasts and starts no picker.
		assertNull(shadowOf(wen).getNextStartedActivityForResult());
	}

	@Test
	public void questionPage() throws Exception
	{
		ask(B, "1", "极限怎么求");
		answer(C, "极限怎么求", "用洛必达");
		answer(A, "极限怎么求", "夹逼定理");
		// Copies an existing answer through its JSON text so the stored rows are not shared, then
		// gives it a teacher author and a tape URL that playback fails on.
		AppRun.backend.store.insert("answers", new JSONObject(answerRow("用洛必达").toString())
				.put("userid", "t1").put("realname", "王老师").put("content", "老师讲解").put("tape", AppRun.backend.url() + "upload/none.wav"));
		AppRun.logIn(A, "123456");
		Tab_Ti tab = openTab();
		Ti_ItemInfo info = page(tab, "极限怎么求");
		assertTrue(AppRun.texts(info).containsAll(Arrays.asList("李四", "极限怎么求", "我来回答")));
		// The adapter holds two rows besides the three answers.
		assertEquals(3, info.listView.getAdapter().getCount() - 2);
		View other = row(info.listView, "用洛必达");
		// only the asker may adopt
		assertFalse(AppRun.texts(other).contains("采纳"));
		// The like shows at once as a count of 1 with the liked icon, and is stored as a concerns
		// row of type "2".
		other.findViewById(R.id.ind_ti_dianzanimg).performClick();
		AppRun.settle();
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", ((TextView) other.findViewById(R.id.ind_ti_dianzan)).getText().toString());
		assertEquals(R.drawable.yizan, icon((android.widget.ImageView) other.findViewById(R.id.ind_ti_dianzanimg)));
		assertEquals(1, AppRun.backend.store.select("concerns", "type", "2").size());
		// names open the asker's and answerers' pages, one's own name the "mine" tab
		find(info.findViewById(R.id.id_iteminfo_layout), "李四").performClick();
		assertEquals("User_Item:" + user(B).getString("id"), started(info));
		find(other, "王五").performClick();
		assertEquals("User_Item:" + user(C).getString("id"), started(info));
		find(row(info.listView, "老师讲解"), "王老师").performClick();
		// An answer whose userid is a teacher's opens the teacher page with that id.
		assertEquals("Teacher_Item:t1", started(info));
		// a clip that can't be played is said so, and its player let go
		java.util.List<MediaPlayer> players = players();
		click(row(info.listView, "老师讲解"), "点击播放 ");
		assertEquals("播放失败:" + AppRun.backend.url() + "upload/none.wav", ShadowToast.getTextOfLatestToast());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		find(row(info.listView, "夹逼定理"), "张三").performClick();
		// Tapping one's own name closes the page and sets the current tab to 3.
		assertTrue(info.isFinishing());
		assertEquals(3, MSCTabActivity.currentTab);
	}

	@Test
	public void answer() throws Exception
	{
		ask(B, "1", "极限怎么求");
		AppRun.logIn(A, "123456");
		Ti_ItemInfo info = page(openTab(), "极限怎么求");
		click(info, "我来回答");
		Ti_HuiDa huida = open(info, Ti_HuiDa.class);
		huida.contentEdit.setText("用洛必达法则");
		for (int i = 0; i < 3; i++)
		{
			pickPhoto(huida, huida.addImgView);
		}
		// Tapping child 2 twice removes the second photo and then the third, leaving the first and
		// only one other child.
		Object first = huida.uploadTask.imageFiles.get(0);
		huida.addImgLayout.getChildAt(2).performClick();
		huida.addImgLayout.getChildAt(2).performClick();
		assertEquals(Arrays.asList(first), huida.uploadTask.imageFiles);
		assertEquals(2, huida.addImgLayout.getChildCount());
		// a cancelled camera opens no crop screen, a cancelled crop screen adds no picture
		shadowOf(huida).receiveResult(source(huida, huida.addImgView, "摄像头拍摄"), Activity.RESULT_CANCELED, null);
		IntentForResult after = shadowOf(huida).getNextStartedActivityForResult();
		// After a cancelled camera no request with the crop code may follow.
		assertTrue(after == null || after.requestCode != huida.uploadTask.cropRequestCode);
		Intent snap = source(huida, huida.addImgView, "摄像头拍摄");
		// The camera's output file is filled before its result, as a real camera would do.
		writePng(new File(((Uri) snap.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// the camera answers with no uri: the picture is in the file it was given
		shadowOf(huida).receiveResult(snap, Activity.RESULT_OK, new Intent());
		Intent crop = shadowOf(huida).getNextStartedActivityForResult().intent;
		// The crop screen gets the URI the camera was told to write to.
		assertEquals(snap.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
		shadowOf(huida).receiveResult(crop, Activity.RESULT_CANCELED, null);
		AppRun.settle();
		// A cancelled crop leaves the picked files as they were.
		assertEquals(Arrays.asList(first), huida.uploadTask.imageFiles);
		// the camera answers with a uri the gallery has no row for: its file is cropped
		snap = source(huida, huida.addImgView, "摄像头拍摄");
		// An image row that was never registered, so only the URI the camera returned can be
		// cropped.
		Uri taken = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/77");
		shadowOf(huida).receiveResult(snap, Activity.RESULT_OK, new Intent().setData(taken));
		assertEquals(taken, shadowOf(huida).getNextStartedActivityForResult().intent.getData());
		record(huida);
		click(huida, "提交回答");
		assertEquals("回答成功", ShadowToast.getTextOfLatestToast());
		assertTrue(huida.isFinishing());
		assertFalse(AppUtils.voiceFile.exists());
		JSONObject answer = answerRow("用洛必达法则");
		assertEquals("张三", answer.getString("realname"));
		assertEquals(1, answer.getJSONArray("pic").length());
		assertTrue(answer.getString("tape").startsWith(AppRun.backend.url() + "upload/"));
		// Only the first photo is sent with the answer, and the question's answer count becomes 1.
		assertEquals(1, question("极限怎么求").getInt("answernum"));
	}

	@Test
	public void answerRefused() throws Exception
	{
		ask(B, "1", "极限怎么求");
		AppRun.logIn(A, "123456");
		Ti_ItemInfo info = page(openTab(), "极限怎么求");
		click(info, "我来回答");
		Ti_HuiDa huida = open(info, Ti_HuiDa.class);
		// While the answer screen is open another user answers and the asker adopts, so the late
		// answer is refused, the screen stays open and no row is written.
		answer(C, "极限怎么求", "用洛必达");
		adopt(B, "极限怎么求", "用洛必达");
		huida.contentEdit.setText("夹逼定理");
		click(huida, "提交回答");
		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
		assertFalse(huida.isFinishing());
		assertNull(answerRow("夹逼定理"));
	}

	@Test
	public void myQuestionsAndAdopt() throws Exception
	{
		ask(B, "1", "极限怎么求");
		ask(B, "2", "这句怎么翻译");
		ask(C, "3", "马原怎么背");
		answer(A, "极限怎么求", "夹逼定理");
		answer(C, "极限怎么求", "用洛必达");
		answer(B, "马原怎么背", "多做题");
		AppRun.logIn(B, "123456");
		Tab_User mine = Robolectric.buildActivity(Tab_User.class).setup().get();
		// Grid position 4 opens the user's own Q&A, listing the two questions this user asked.
		mine.gridView.performItemClick(null, 4, 4);
		User_DaYi dayi = open(mine, User_DaYi.class);
		assertEquals(2, dayi.adapter.getCount());
		click(dayi, "我的回答");
		// 我的回答 lists only the one question this user answered.
		assertEquals(1, dayi.adapter.getCount());
		assertTrue(AppRun.texts(dayi).contains("马原怎么背"));
		click(dayi, "我的提问");
		row(dayi.listView, "极限怎么求").performClick();
		Ti_ItemInfo info = open(dayi, Ti_ItemInfo.class);
		// one's own question has no answer button; its asker adopts
		assertEquals(View.GONE, info.answerButton.getVisibility());
		find(row(info.listView, "用洛必达"), "采纳").performClick();
		AppRun.settle();
		assertEquals("采纳成功!", ShadowToast.getTextOfLatestToast());
		// Adopting closes the page, records the answer on the question and gives its author the 10
		// coins the question offered.
		assertTrue(info.isFinishing());
		JSONObject asked = question("极限怎么求");
		assertEquals(answerRow("用洛必达").getInt("id"), asked.getInt("answerid"));
		assertEquals(10, user(C).getInt("gold"));
		// The adopted question is listed first among the finished questions.
		assertEquals("极限怎么求", AppRun.post("app/ask/askListOver", "").getJSONArray("result").getJSONObject(0).getString("content"));
	}

	static User_Item userPage(String phone)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), User_Item.class).putExtra("User_Item", user(phone).optString("id"));
		// The page is built with the user's id under its own key and settled so its profile has
		// loaded.
		User_Item page = Robolectric.buildActivity(User_Item.class, intent).setup().get();
		AppRun.settle();
		return page;
	}

	static java.util.List<JSONObject> concerns(String phone)
	{
		// The concerns rows aimed at that user: favourites and likes.
		return AppRun.backend.store.select("concerns", "concernid", user(phone).optString("id"));
	}

	@Test
	public void anotherUsersPage() throws Exception
	{
		// the chat stand-in keeps its contacts for the whole run
		java.lang.reflect.Field contacts = com.easemob.chat.EMContactManager.class.getDeclaredField("contacts");
		contacts.setAccessible(true);
		((java.util.Set<?>) contacts.get(com.easemob.chat.EMContactManager.getInstance())).clear();
		AppRun.logIn(A, "123456");
		// taps before the profile has come
		synchronized (AppRun.backend.store)
		{
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), User_Item.class).putExtra("User_Item", user(B).optString("id"));
			// The page is built and pressed inside the block, before settle lets its profile
			// arrive, so each control only toasts.
			User_Item early = Robolectric.buildActivity(User_Item.class, intent).setup().get();
			for (String control : new String[] { "收藏", "点赞", "加为好友" })
			{
				AppRun.press(early.getWindow().getDecorView(), control);
				assertEquals("正在加载数据", ShadowToast.getTextOfLatestToast());
			}
		}
		AppRun.settle();
		// None of those early presses wrote a concerns row.
		assertTrue(concerns(B).isEmpty());
		User_Item page = userPage(B);
		// The view count grows with each page opened: the early page and this one make 2, the next
		// one 3.
		assertTrue(AppRun.texts(page).containsAll(Arrays.asList("李四", "2人看过", "邀请码:" + user(B).getString("invitecode"), "北京大学-数学系-本科")));
		click(page, "收藏");
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.shoucang_true, icon(page.collectIcon));
		click(page, "点赞");
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.dianzan_true, icon(page.likeIcon));
		// A favourite and a like make two rows; taking back the favourite deletes its row.
		assertEquals(2, concerns(B).size());
		click(page, "收藏");
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(1, concerns(B).size());
		click(page, "加为好友");
		assertEquals("发送请求成功,等待对方验证", ShadowToast.getTextOfLatestToast());
		click(page, "发私信");
		// The chat id is "user-" followed by the md5 of the user's id.
		String chat = "user-" + AppUtils.md5(user(B).getString("id"));
		assertEquals(chat, shadowOf(page).getNextStartedActivity().getStringExtra("userId"));
		click(page, "分享");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// once they are contacts the page says so, and the button opens the chat
		page = userPage(B);
		// A page opened again after the friend request shows the friend state, and the like is
		// still shown.
		assertTrue(AppRun.texts(page).containsAll(Arrays.asList("3人看过", "已经是好友了")));
		assertEquals(R.drawable.dianzan_true, icon(page.likeIcon));
		click(page, "已经是好友了");
		assertEquals(chat, shadowOf(page).getNextStartedActivity().getStringExtra("userId"));
	}

	@Test
	public void anotherUsersPageNeedsLogin() throws Exception
	{
		User_Item page = userPage(B);
		for (String control : new String[] { "收藏", "点赞", "加为好友", "发私信" })
		{
			// Logged out, each of these controls toasts and starts the login screen with no
			// argument; only sharing works, and no row is written.
			click(page, control);
			assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
			assertEquals("User_Loading:null", started(page));
		}
		click(page, "分享");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(concerns(B).isEmpty());
	}

	@Test
	public void favourites() throws Exception
	{
		// concerntype 0 stores a favourite teacher and concerntype 1 a favourite user.
		as(A, "app/concern/setConcern", "type=0&concerntype=0&concernid=1");
		as(A, "app/concern/setConcern", "type=0&concerntype=1&concernid=" + user(B).getString("id"));
		AppRun.logIn(A, "123456");
		Tab_User mine = Robolectric.buildActivity(Tab_User.class).setup().get();
		// Grid position 5 opens the favourites; the empty-list view is hidden while there are
		// favourites.
		mine.gridView.performItemClick(null, 5, 5);
		User_Live live = open(mine, User_Live.class);
		assertEquals(View.GONE, live.findViewById(R.id.id_live_shoucangview).getVisibility());
		row(live.list, "张明").performClick();
		assertEquals("Teacher_Item:1", started(live));
		row(live.list, "李四").performClick();
		assertEquals("User_Item:" + user(B).getString("id"), started(live));
		AppRun.logIn(C, "123456");
		live = Robolectric.buildActivity(User_Live.class).setup().get();
		AppRun.settle();
		// A user with no favourites sees 还没有收藏.
		assertTrue(AppRun.texts(live).contains("还没有收藏"));
	}
}
