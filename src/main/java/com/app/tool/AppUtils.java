/*
 * Static helpers and shared state for the app's screens. The activity most recently bound by a
 * ViewTool is kept in currentActivity, and the resource, gallery, toast, progress-dialog and
 * database helpers all read it, so a ViewTool must exist before they are called. Bitmap helpers
 * chain together: getDrawableBitmap feeds toRoundedCorners, and compressToFile uses scaleBitmap
 * before writing into cacheDir. Date helpers take Unix seconds and fall back to a fixed string on
 * bad input. User records are saved through FinalDb by emptying each table and then saving the
 * in-memory objects.
 */
package com.app.tool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.EditText;

import com.lanbetra.yanse.R;
import com.lanbetra.yanse.mode.YanZhiJiaUserMode;
import com.ixranor.mode.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalDb;

/**
 * Every member is static, so the paths, executor, current user and progress dialog exist once per
 * process. The path fields are computed once, at class load, from MSCApplication.processName;
 * cacheDir ends with a separator while dataDir does not.
 */
public class AppUtils
{
	/**
	 * 获取当前Activity
	 */
	public static Activity currentActivity;

	/**
	 * 获取应用名称
	 */
	public static String appName;

	/**
	 * 实例化进度条
	 */
	public static ProgressDialog progressDialog;

	/**
	 * 用于存储后台交互的ExecutorService
	 */
	public static ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * 外部数据目录
	 */
	public static String externalDataDir = Environment
			.getExternalStorageDirectory() + File.separator + "android"
			+ File.separator + "data" + File.separator
			+ MSCApplication.processName;

	/**
	 * 外部项目缓存目录
	 */
	public static String cacheDir = externalDataDir + File.separator + "cache"
			+ File.separator;

	/**
	 * 数据目录
	 */
	public static String dataDir = File.separator + "data" + File.separator
			+ "data" + File.separator + MSCApplication.processName;

	/**
	 * log存储路径
	 */
	public static String logDir = dataDir + File.separator + "log"
			+ File.separator;

	/**
	 * 录音存储路径
	 */
	public static File voiceFile = new File(cacheDir, "tiwenorhuida.amr");

	/**
	 * 临时图片存储路径
	 */
	public static File tempImageFile = new File(cacheDir, "temp.png");

	/**
	 * 当前用户
	 */
	public static User currentUser = new User();

	/**
	 * value must not be null. The float's exact binary value is rounded HALF_UP to scale digits, then
	 * narrowed to float, so the double only carries float precision; e.g. scale 1, 2.25f gives
	 * 2.3f.
	 */
	public static double roundToDecimal(int scale, Float value) {
		BigDecimal decimal = new BigDecimal(value);
		return decimal.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * Reads the status bar's resource id through reflection on the platform's internal dimen
	 * class, then converts that id to pixels with the given context; any failure along the way is
	 * printed and 0 is returned.
	 */
	public static int getStatusBarHeight(Context mContext) {
		int statusBarHeight = 0;
		try {
			Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
			Object dimens = dimenClass.newInstance();
			Field field = dimenClass.getField("status_bar_height");
			int resId = Integer.parseInt(field.get(dimens).toString());
			statusBarHeight = mContext.getResources().getDimensionPixelSize(resId);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * Needs currentActivity, and resId must resolve to a BitmapDrawable or the cast throws.
	 * Returns a rounded-corner copy.
	 */
	public static Bitmap getDrawableBitmap(int resId) {
		BitmapDrawable bitmapDrawable = (BitmapDrawable) currentActivity
				.getResources().getDrawable(resId);
		Bitmap bitmap = bitmapDrawable.getBitmap();
		bitmap = toRoundedCorners(bitmap);
		return bitmap;
	}

	/**
	 * Draws a rounded rectangle as a mask, then paints the source with SRC_IN so only pixels
	 * inside the mask survive, giving a same-size ARGB_8888 copy.
	 */
	public static Bitmap toRoundedCorners(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		float roundPx = 0;

		// Only square images get rounded corners, with a radius of width / 11 in integer math, so
		// 110x110 gives 10 px; any non-square image keeps radius 0, so its output is a plain copy.
		if (bitmap.getWidth() == bitmap.getHeight()) {
			roundPx = bitmap.getWidth() / 11;
		}

		paint.setAntiAlias(true);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * The matrix factors are target size over source size on each axis, so 200x100 scaled to 100
	 * by 50 gives 0.5 on both; the final true turns on filtering.
	 */
	public static Bitmap scaleBitmap(Bitmap origin, double newWidth,
			double newHeight) {
		int height = origin.getHeight();
		int width = origin.getWidth();

		Matrix matrix = new Matrix();
		matrix.postScale(((float) newWidth) / width,
				((float) newHeight) / height);
		return Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
				true);
	}

	public static Bitmap getBitmapFromUri(Uri uri) throws IOException {
		return MediaStore.Images.Media.getBitmap(currentActivity
				.getContentResolver(), uri);
	}

	/**
	 * 把图片插入系统图库
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Uri insertImageToGallery(Bitmap bitmap) {
		return Uri.parse(MediaStore.Images.Media.insertImage(currentActivity
				.getContentResolver(), bitmap, null, null));
	}

	/**
	 * Writes the bitmap as a PNG under a random name in cacheDir, shrinking it first when its JPEG
	 * encoding at quality 100 is larger than maxSize kilobytes.
	 */
	public static File compressToFile(Bitmap bitmap, double maxSize)
			throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		byte[] byteArray = baos.toByteArray();
		// Integer division truncates, so anything under 1024 bytes counts as 0 KB and the
		// comparison is in whole kilobytes.
		int sizeKb = byteArray.length / 1024;

		if (sizeKb > maxSize) {
			// Byte size follows area, so both sides are divided by sqrt(ratio); 400 KB against a
			// 100 KB limit gives ratio 4, and a 1000x800 bitmap becomes 500x400.
			double ratio = sizeKb / maxSize;
			double widthScale = bitmap.getWidth() / Math.sqrt(ratio);
			double heightScale = bitmap.getHeight() / Math.sqrt(ratio);
			bitmap = scaleBitmap(bitmap, widthScale, heightScale);
		}

		File dir = new File(cacheDir);
		// cacheDir is only a path string, so the directory is created here before writing.
		dir.mkdirs();
		Random random = new Random();
		// The name is a random number below 100000000; if a file of that name already exists, it
		// is deleted and replaced.
		File targetFile = new File(dir, random.nextInt(100000000) + ".png");

		if (targetFile.isFile()) {
			targetFile.delete();
		}

		FileOutputStream out = new FileOutputStream(targetFile);
		// The size estimate above came from JPEG bytes, but the file is written as PNG, which
		// ignores the quality value.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.flush();
		out.close();

		return targetFile;
	}

	/**
	 * 以最短边为边长裁剪成圆形
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// The output side is the shorter of width and height, so a 300x200 image gives a 200x200
		// result.
		int roundPx = (width > height ? height : width);
		Bitmap output = Bitmap.createBitmap(roundPx, roundPx, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		int color = 0xff424242;
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, roundPx, roundPx);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// A corner radius equal to the full side turns the rounded rectangle into a circle; the
		// paint only needs to be opaque for SRC_IN to keep the source pixels.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The same rect serves as source and destination, so the circle is cut from the top-left
		// square of the source, not its centre.
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 格式化日期
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String formatDate(String timestamp) {
		try {
			Long stamp = Long.parseLong(timestamp);
			// The input is Unix seconds as text, and Date expects milliseconds, so 86400 becomes
			// 86400000, one day after the epoch.
			stamp = stamp * 1000;
			return (new SimpleDateFormat("yyyy-MM-dd"))
					.format(new Date(stamp));
		} catch (Exception e) {
			e.printStackTrace();
			// Null or non-numeric text prints the trace and returns the fixed fallback string
			// instead of throwing.
			return "未知";
		}
	}

	/**
	 * 格式化时间日期
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String formatDateTime(String timestamp) {
		try {
			Long stamp = Long.parseLong(timestamp);
			stamp = stamp * 1000;
			return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
					.format(new Date(stamp));
		} catch (Exception e) {
			e.printStackTrace();
			return "未知";
		}
	}

	/**
	 * 把时长差（秒）转化为时长差
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String formatRelativeTime(long timestamp) {
		String re = "";
		// timestamp is Unix seconds; the gap is cut to whole minutes, and a future timestamp gives
		// a negative count that lands in the first branch.
		int totalMinute = (int) ((System.currentTimeMillis() / 1000 - timestamp) / 60);

		// The buckets are under 4 minutes, under an hour in minutes, under a day in whole hours
		// (150 minutes gives 2), and under three days in whole days; anything older falls back to
		// the calendar date from formatDate.
		if (totalMinute < 4) {
			re = "刚刚";
		} else if (totalMinute < 60) {
			re = totalMinute + "分钟之前";
		} else if (totalMinute >= 60 && totalMinute < 24 * 60) {
			re = (totalMinute / 60) + "小时之前";
		} else if (totalMinute >= 24 * 60 && totalMinute < 24 * 60 * 3) {
			re = (totalMinute / (24 * 60)) + "天之前";
		} else {
			re = formatDate(timestamp + "");
		}

		return re;
	}

	/**
	 * 获取前台Activity
	 * 
	 * @return
	 */
	public static Activity getActivity() {
		return currentActivity;
	}

	/**
	 * 获取应用名称
	 * 
	 * @return
	 */
	public static String getAppName() {
		// The name is resolved once and cached, so if the first call has no activity, the fallback
		// literal is cached and returned from then on.
		if (appName == null) {
			if (currentActivity != null) {
				appName = currentActivity.getString(R.string.app_name);
			} else {
				appName = "MSCTool";
			}
		}
		return appName;
	}

	/**
	 * 在当前Activity中显示提示信息
	 * 
	 * @param msg
	 */
	public static void showToast(String msg) {
		if (currentActivity != null) {
			// Each call builds a new ViewTool, which rebinds currentActivity to the same activity,
			// so the Toast held by a ViewTool is not reused across calls.
			new ViewTool(currentActivity).showMessage(msg);
		}
	}

	/**
	 * 判断是否Phone号码
	 * 
	 * @param editText
	 * @return
	 */
	public static boolean isPhoneNumberText(EditText editText) {
		String phono = editText.getText().toString();
		return isPhoneNumber(phono);
	}

	/**
	 * 判断手机号是否为大陆手机号码
	 * @param mobiles
	 * @return
	 */
	public static boolean isPhoneNumber(String mobiles) {
		try {
			// matches() needs the whole string to fit: a leading 1, one character from the class,
			// then exactly nine digits, 11 characters in all. A null argument throws inside
			// matcher and is reported as false.
			Pattern p = Pattern.compile("1[3|5|7|8|][0-9]{9}");
			Matcher m = p.matcher(mobiles);
			return m.matches();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 显示进度条
	 */
	public static void displayProgressDialog() {
		if (currentActivity != null) {
			// The dialog is built and shown on the UI thread, so the work is posted there; with no
			// current activity nothing happens.
			currentActivity.runOnUiThread(new ProgressShowRunnable());
		}

	}

	public static void dismissProgressDialog() {
		try {
			// The check runs on the caller's thread and only the dismiss is posted; any exception,
			// such as a null activity, is ignored and the dialog stays as it was.
			if (progressDialog != null && progressDialog.isShowing()) {
				AppUtils.getActivity().runOnUiThread(
						new ProgressDismissRunnable());
			}
		} catch (Exception e) {
			// 没有必要，catch不处理
		}
	}

	/**
	 * 去掉空格
	 * 
	 * @param text
	 * @return
	 */
	public static String removeWhitespace(String text) {
		String re = "";

		if (text != null) {
			// \\s* also matches empty runs, which become nothing, so the net effect is to remove
			// every whitespace character; the tab and newline alternatives are already covered by
			// \\s.
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(text);

			re = m.replaceAll("");
		}

		// A leading byte order mark is not whitespace to this pattern, so it is stripped
		// separately; null input skips both steps and yields the empty string.
		if (re.startsWith("\uFEFF")) {
			re = re.substring(1);
		}

		return re;
	}

	/**
	 * 在log中记录调试信息
	 * 
	 * @param info
	 */
	public static void logDebug(Object info) {
		if (MSCApplication.enabled) {
			Log.d("MSCTool", info.toString());
		}
	}

	/**
	 * 生成用户数据库表主键
	 * 
	 * @param id
	 * @return
	 */
	public static String getUserKey(String id) {
		// A key is a fixed prefix plus the 32-character lowercase hex MD5 of the id, so equal ids
		// give equal keys; if hashing fails, the key is the prefix alone.
		String key = AppUtils.md5(id);
		key = "user-" + key;
		return key;
	}

	/**
	 * 生成老师数据库表主键
	 * 
	 * @param id
	 * @return
	 */
	public static String getTeacherKey(String id) {
		String key = AppUtils.md5(id);
		key = "teacher-" + key;
		return key;
	}

	/**
	 * MD5加密
	 * 
	 * @param info
	 * @return
	 */
	public static String md5(String info) {
		try {
			// 得到一个MD5的消息摘要
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			// 添加要进行计算摘要的信息
			digest.update(info.getBytes("UTF-8"));

			// 得到该摘要
			byte[] messageDigest = digest.digest();
			// 把每一个byte做一个与运算，保留16进制数
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF turns the signed byte into 0 to 255, and values under 16 get a
				// leading zero so each byte is two digits: 0x0a becomes "0a" and -1 becomes "ff".
				int number = messageDigest[i] & 0xFF;
				if (number < 16) {
					hexString.append("0");
				}

				hexString.append(Integer.toHexString(number));
			}

			return hexString.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, such as a null info, so callers get an empty string
		// rather than an error.
		return "";
	}

	/**
	 * 更新用户数据
	 * 
	 * @return
	 */
	public static boolean saveUserData() {
		try {
			// Each table is emptied before saving, so it holds just the current record. When the
			// user or activity is null, nothing is written, yet the method still logs success and
			// returns true.
			if (AppUtils.currentUser != null && AppUtils.currentActivity != null) {
				FinalDb db = FinalDb.create(AppUtils.currentActivity);
				db.deleteAll(User.class);
				db.save(AppUtils.currentUser);

				db.deleteAll(YanZhiJiaUserMode.class);
				db.save(User.jiaUserMode);
			}
			
			AppUtils.logDebug("用户数据保存成功");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.logDebug("用户数据保存失败");
			return false;
		}
	}

	/**
	 * 清除用户数据
	 */
	public static void clearUserData() {
		// Only the User table is cleared, so the YanZhiJiaUserMode rows written by saveUserData
		// stay; currentActivity must be set for FinalDb.create.
		final FinalDb db = FinalDb.create(AppUtils.currentActivity);
		db.deleteAll(User.class);
	}
}
