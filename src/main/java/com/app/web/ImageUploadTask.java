/*
 * Lets the user pick or take a photo, crop it, and upload it with form fields as one multipart
 * POST. showPicker opens a dialog whose gallery and camera options launch activities. Their
 * results, and the crop result, come back through onActivityResult, which copies the image into
 * the gallery and starts a crop that writes to cacheUri. The cropped bitmap goes to addBitmap,
 * which hands it to the callback and queues BitmapSaveTask to compress it into imageFiles. run
 * refuses to upload while uploadReady is false, then posts the params, imageFiles and extraFiles,
 * and sends the parsed JSON reply through the NetTask handler.
 */
package com.app.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixranor.mode.MSCJSONObject;
import com.app.tool.AppUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

/**自定义图片呼出和选取过程*/
public class ImageUploadTask extends NetTask {
	/**
	 * Starts with an empty ApiRequest. setRequest later replaces request, but requestType, logger
	 * and db keep the values bindRequest set from this first request.
	 */
	public ImageUploadTask(BitmapCallback callback) {
		super(new ApiRequest());
		this.callback = callback;
	}

	BitmapCallback callback;
	/**
	 * The camera's output target, then the crop's output target, then the file read back after
	 * cropping.
	 */
	public Uri cacheUri = null;
	public Dialog dialog;
	/**
	 * These codes must match those passed to startActivityForResult. CameraClickListener
	 * and GalleryClickListener pass them.
	 */
	final int pickRequestCode = 1;
	final int captureRequestCode = 4;
	public final int cropRequestCode = 2;
	 

	/**
	 * Copies the image into the gallery, turned by its stored ORIENTATION degrees, and returns the
	 * new uri. With no cursor, no row or no file path, it returns cacheUri unchanged; without an
	 * orientation the image is not turned.
	 */
	private Uri rotateIntoGallery(Uri uri) { 
		logger.logLongMessage("getintenttobitmap1");
	    Cursor cursor = AppUtils.getActivity().getContentResolver().query(uri, null, null, null, null);
	    if (cursor != null) {
	    	logger.logLongMessage("getintenttobitmap2");
	        String filePath = null;
	        String orientation = null;
	        try {
	            // If there is no row, getString throws, the catch swallows it, and filePath stays
	            // null.
	            cursor.moveToFirst();
	            filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
	            orientation = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            cursor.close();
	        }
	        if (filePath != null){
	        	logger.logLongMessage("getintenttobitmap3");
	            Bitmap originalBitmap = BitmapFactory.decodeFile(filePath);
	            int degree = 0;
	            if (orientation != null && !"".equals(orientation)) {
	                // Example: orientation "90" gives degree 90, so a 4000x3000 photo becomes a
	                // 3000x4000 bitmap.
	                degree = Integer.parseInt(orientation);
	            }
	            if (degree != 0){
	            	logger.logLongMessage("getintenttobitmap4");
	                Matrix m = new Matrix();
	                int width = originalBitmap.getWidth();
	                int height = originalBitmap.getHeight();
	                m.setRotate(degree);
	                originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, m, true);
	            }
	            // The rotated gallery copy, not the camera file, is what gets cropped.
	            return AppUtils.insertImageToGallery(originalBitmap);
	        }
	    }
	    return cacheUri;
	}

	private String uploadFiles() throws IOException, URISyntaxException {
		HttpParams params = new BasicHttpParams();
		params.setParameter("charset", "UTF-8");
		Charset charset = Charset.forName("UTF-8");
		HttpClient httpClient = new DefaultHttpClient(params);
		URL url = request.toUrl();

		logger.logObject(url);
		URI uri = url.toURI();
		HttpPost httpPost = new HttpPost(uri);
		// A null boundary lets the library generate one; the UTF-8 charset is applied to the text
		// parts.
		MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, charset);

		List flaggedParams = request.getFlaggedParams();
		if (flaggedParams != null) {
			// Each flagged param becomes a UTF-8 text part named after the param.
			for (Iterator i = flaggedParams.iterator(); i.hasNext();) {
				QueryParam param = (QueryParam) i.next();
				String value = param.getValue();
				String key = param.getName();
				logger.logLongMessage("---result---->" + key + ":" + value);
				multipartEntity.addPart(key, new StringBody(value, charset));
			}
		}
		logger.logLongMessage(imageFiles.size() + ":size-imgtype:" + imageType);

		if (imageFiles != null) {
			// Every image uses the same part name, imageType, so two images give two parts with
			// one name.
			for (int i = 0; i < imageFiles.size(); i++) {
				FileBody bin = new FileBody((File) imageFiles.get(i));
				multipartEntity.addPart(imageType, bin);
				logger.logLongMessage("file:" + ((File) imageFiles.get(i)).getAbsolutePath().toString());
			}
		}
		   
		// Extra files are sent only when both the list and the part name are set.
		if(extraFiles != null && extraFileType != null){ 
			for (int i = 0; i < extraFiles.size(); i++) {
				FileBody bin = new FileBody((File) extraFiles.get(i));
				multipartEntity.addPart(extraFileType, bin);
				logger.logLongMessage("file:" + ((File) extraFiles.get(i)).getAbsolutePath().toString());
			}
		}else{
			logger.logLongMessage("qitafile== null或者qitatype == null");
		}
		
		httpPost.setEntity(multipartEntity);
		HttpResponse httpResponse = httpClient.execute(httpPost);
		logger.logLongMessage(httpResponse.getStatusLine().getStatusCode() + "");
		String result = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");
		// A leading U+FEFF byte order mark is dropped so the JSON parser in run starts at the
		// data.
		if(result!=null && result.startsWith("\uFEFF")){
			result = result.substring(1);
		} 
		logger.logLongMessage("---result--->" + result);
		return result;
	}

	/**
	 * With return-data false, the crop result arrives only as the file at cacheUri, which the crop
	 * case reads. If cacheUri is unset, AppUtils.tempImageFile is used instead.
	 */
	private void cropImage(Uri uri) {
		if (cacheUri == null)
			cacheUri = Uri.fromFile(AppUtils.tempImageFile);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, cacheUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		AppUtils.getActivity().startActivityForResult(intent,cropRequestCode);
	}

	/**
	 * The dialog is kept so onActivityResult can dismiss it once a result arrives.
	 */
	public void showPicker() {
		RadioGroup group = new RadioGroup(AppUtils.getActivity());
		group.setGravity(Gravity.CENTER_HORIZONTAL);
		RadioButton pickAction = new RadioButton(AppUtils.getActivity());
		pickAction.setText("从图库寻找");
		pickAction.setOnClickListener(new GalleryClickListener(this));
		group.addView(pickAction);
		RadioButton cameraAction = new RadioButton(AppUtils.getActivity());
		cameraAction.setText("摄像头拍摄");
		cameraAction.setOnClickListener(new CameraClickListener(this));
		group.addView(cameraAction);
		dialog = logger.showDialog("选择图片",null,null,new NoOpClickListener(this),group,new String[]{"确定","取消"});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.logLongMessage("requestCode:" + requestCode);
		// A cancelled gallery, camera or crop screen adds no picture.
		if (resultCode != Activity.RESULT_OK) {
			if (dialog != null)
				dialog.dismiss();
			return;
		}
		// The request code fields are final ints set to literals, so they are constants and can
		// serve as case labels.
		switch (requestCode) {
		case (pickRequestCode):
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					// A gallery uri is loaded at full size and copied into the gallery, and the
					// copy is cropped. The break skips the extras check below.
					try {
						Bitmap bitmap = MediaStore.Images.Media.getBitmap(AppUtils.getActivity().getContentResolver(), uri);
						if (bitmap != null) {
							cropImage(AppUtils.insertImageToGallery(bitmap));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
				// With no uri, the bitmap in the "data" extra, if present, is used instead.
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap bitmap;
					bitmap = extras.getParcelable("data");
					if (bitmap != null) {
						cropImage(AppUtils.insertImageToGallery(bitmap));
					}
				}
			}
			break;
		case (cropRequestCode):
			Bitmap bitmap = null;
			if (cacheUri == null) {
				logger.displayMessage("CAIJIAN_BITMAP - cacheuri==null");
				break;
			}
			try {
				// Reads back the crop output that cropImage aimed at cacheUri.
				bitmap =AppUtils.getBitmapFromUri(cacheUri);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (bitmap == null) {
				logger.displayMessage("picturePath == null");
				// Returning here skips the dismiss at the end, so the dialog stays open.
				return;
			}
			addBitmap(bitmap);
			break;
		case (captureRequestCode):
			// When data or its uri is null, the camera is read from the cacheUri that
			// CameraClickListener set before launching it.
			if (data != null && data.getData() != null) {
				if (data.getData() != null) {
					// The camera's own uri replaces the one CameraClickListener chose, so the crop
					// output is also written there.
					cacheUri = data.getData();
					if (cacheUri == null) {
						logger.displayMessage(data.toString());
						Bundle extras = data.getExtras();
						if (extras != null) {
							bitmap = extras.getParcelable("data");
							if (bitmap != null) {
								cropImage(AppUtils.insertImageToGallery(bitmap));
							}
						}
					} else {
						cropImage(rotateIntoGallery(cacheUri));
					}
				}
			} else if (cacheUri != null) {
				cropImage(rotateIntoGallery(cacheUri));
			} else {
				logger.displayMessage("cacheuri == null uri == null");
			}
			break;
		}
		// Reached by every handled result except the early return above.
		if (dialog != null)
			dialog.dismiss();
	}

	/**要添加的文件列表*/
	List extraFiles;
	/**
	 * Creates extraFiles on first use. Until then, uploadFiles sends no extra files.
	 */
	public void addFile(File file)
	{
		if(extraFiles == null){
			extraFiles = new ArrayList();
		}
		extraFiles.add(file);
	} 

	/**
	 * Filled by BitmapSaveTask on executor threads and read by uploadFiles. It holds one file for
	 * each addBitmap whose compression succeeded.
	 */
	public List imageFiles = new ArrayList();
	/** 上传的字段名称 */
	String imageType;
	public String extraFileType = "tape";
	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
	
	/**添加bitmap并压缩到file*/
	public void addBitmap(Bitmap bitmap) {
		// The callback gets the bitmap on the caller's thread, before compression has been queued.
		callback.onBitmap(bitmap);
		 
		AppUtils.executor.execute(new BitmapSaveTask(this,bitmap));
	}

	public void setRequest(ApiRequest request) {
		this.request = request;
	}

	/**
	 * Cleared by BitmapSaveTask while it compresses, and set again when it ends.
	 */
	public boolean uploadReady = true;
	/**
	 * After NetTask has handled the upload reply, this hides the progress dialog that run showed.
	 */
	@Override public void handleMessage(Message message) {
		super.handleMessage(message);
		AppUtils.dismissProgressDialog();
	}
	public boolean enabled=false;
	
	@Override
	public  void run() {
		// While a compression is in progress, it shows a toast instead of uploading.
		if (!uploadReady) {
			AppUtils.showToast("正在加载图片,请稍后点击上传");
			return;
		}
		// An upload always goes to the network, never to the cache.
		request.cacheEnabled = false;
		request.forceRefresh = true;
		if(AppUtils.currentUser!=null && AppUtils.currentUser.islogin()){ 
			request.addParams(new QueryParam[]{new SelectedFormParam("token", AppUtils.currentUser.getAuth_token())});
		}
		AppUtils.displayProgressDialog();
		Message message = new Message();
		try {
			// The message's arg1 stays 0, so the arg1 == 1 comparison in NetTask.handleMessage
			// does not apply to this reply.
			message.obj = new MSCJSONObject(uploadFiles());
			sendMessage(message);
			return;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure, including a reply that is not JSON, ends here. No handler message follows,
		// so the dialog is hidden here.
		logger.displayMessage("网络异常");
		AppUtils.dismissProgressDialog();
		System.gc();
	}
}
