/*
 * Holds share content: fixed text, a link and a local logo image path. The constructor makes sure
 * a logo file exists under AppUtils.dataDir, copying the launcher icon resource into it the first
 * time, so shares can point at a file on disk.
 */
package com.ixranor.mode;

import android.util.Log;

import com.lanbetra.yanse.R;
import com.app.tool.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MSCShareMode extends MSCMode {
	private static final long serialVersionUID = 1998027456217888623L;
	/**
	 * These fields hide MSCMode's info and title of the same names, so code reading through an
	 * MSCMode reference sees the base fields instead.
	 */
	public String info = "我正在使用【示例应用】复习考研，专业课找学长，免费名师课程，高强度集训营，棒棒哒！ ";
	public String title = "我正在使用【示例应用】复习考研，专业课找学长，免费名师课程，高强度集训营，棒棒哒！ ";
	public String imgpath;
	public String url = "http://share.example";

	public MSCShareMode() {
		super();

		File imgf = new File(AppUtils.dataDir + "/logo.png");
		if (!imgf.isFile()) {
			InputStream inStream = AppUtils.currentActivity.getResources()
					.openRawResource(R.drawable.ic_launcher);
			try {
				imgf.createNewFile();
				FileOutputStream fs = new FileOutputStream(imgf);
				byte[] buffer = new byte[8192];
				int count = 0;
				// Copies in 8192-byte chunks until read returns no more bytes; a failure is only
				// logged, and imgpath is set whether or not the copy succeeded.
				while ((count = inStream.read(buffer)) > 0) {
					fs.write(buffer, 0, count);
				}
				fs.close();
				inStream.close();
				Log.d("MSCShareMode", "生成文件正常!");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Log.d("MSCShareMode", "生成文件不正常!FileNotFoundException");
			} catch (IOException e) {
				e.printStackTrace();
				Log.d("MSCShareMode", "生成文件不正常!IOException");
			}

		}
		imgpath = imgf.getAbsolutePath();

	}

}
