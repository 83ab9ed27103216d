/*
 * Shows the user's account-binding status and lets the user change the password or upload a new
 * avatar. The avatar path runs from the photo popup to the camera or album, then to a 1:1 crop
 * written into tempFile. CompressTask then shrinks and rewrites that file, encodeImg
 * Base64-encodes it, and uploadUserface posts it with the student id. On success the returned head
 * URL is saved in the "Login" preferences. The steps in this chain share only the tempFile field
 * and the preferences, so each step relies on the file name set by the step before it.
 */
package com.welrarex.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.activity.EditPassWordActivity;
import com.welrarex.bean.UploadImgResult;
import com.welrarex.database.R;
import com.welrarex.util.ImageCompressUtil;
import com.welrarex.util.LogUtil;
import com.welrarex.util.PermissionManager;
import com.welrarex.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * userinfo
 */

public class User_Inf extends BaseFragment {
	private static final String Tag = "User_Inf";
	/**
	 * Holds the "Login" preferences. The code reads the binding flags and "Studentid" from it and
	 * writes "USER_FACE_IMG" after a successful upload.
	 */
	private SharedPreferences sp;
	private RelativeLayout mEditPasswordRelavelayout;
	private RelativeLayout changeUserHeadPortrait;    //更换头像
	/**
	 * Set by executeCamera or startPick, then read by startPhotoZoom, CompressTask and encodeImg.
	 * If a new capture or pick starts before an earlier result arrives, the later steps use the
	 * newer file.
	 */
	private File tempFile;

	    private RelativeLayout qqbund,wxbund,sinabund;
		private TextView mqqBundleText,mwxBundleText,msinaBundleText;
	/**
	 * Request codes that onActivityResult uses to tell the camera, album and crop results apart.
	 */
	private static final int PHOTO_CARMERA = 1;
	private static final int PHOTO_PICK = 2;
	private static final int PHOTO_CUT = 3;
	private int CAMERA_CODE = 0x01;
	private int ALBUM_CODE = 0x02;

	@Override
	protected void initView() {
		super.initView();
		// Must be assigned here, because initOther reads the binding flags from it.
		sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		//更换头像
		changeUserHeadPortrait = (RelativeLayout) view.findViewById(R.id.user_inf_changeUserHeadPortrait_RelativeLayout);
		mEditPasswordRelavelayout = (RelativeLayout) view.findViewById(R.id.user_center_editpassword);
		//账号绑定的选择
		qqbund = (RelativeLayout) view.findViewById(R.id.user_inf_qqbundestatue);
		wxbund = (RelativeLayout) view.findViewById(R.id.user_inf_wxbundestatue);
		sinabund = (RelativeLayout) view.findViewById(R.id.user_inf_sinabundestatue);
		//显示账号绑定文本
		mqqBundleText = ( TextView) view.findViewById( R.id.user_inf_qqbundle);
		mwxBundleText = ( TextView) view.findViewById( R.id.user_inf_wxbundle);
		msinaBundleText = ( TextView) view.findViewById( R.id.user_inf_sinabundle);

		changeUserHeadPortrait.setOnClickListener(this);
		mEditPasswordRelavelayout.setOnClickListener(this);
		qqbund.setOnClickListener( this);
		wxbund.setOnClickListener( this);
		sinabund.setOnClickListener( this);
	}

	@Override
	protected void initOther() {
		super.initOther();

		// A missing key defaults to false, so each row shows 未绑定 (unbound) until true has been
		// stored under its key.
		boolean qqBund = sp.getBoolean("qqBundleStatue", false);
		boolean weixinbudn = sp.getBoolean("weixinBundleStatue", false);
        boolean sinabund = sp.getBoolean("sinaBundleStatue",false);
		if (qqBund){
			mqqBundleText.setText("已绑定");
		}
		else {
			mqqBundleText.setText("未绑定");
		}
		if (weixinbudn){
			mwxBundleText.setText("已绑定");

		}
		else {
			mwxBundleText.setText("未绑定");
		}
		if (sinabund){
			msinaBundleText.setText("已绑定");

		}
		else {
			msinaBundleText.setText("未绑定");
		}


	}

	@Override
	protected int setResource() {
		return R.layout.user_inf;
	}

	/**
	 * Handles the buttons of the shared Util.mPopupWindow opened from onClick. Each branch
	 * dismisses that popup.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_cam:
					startCamera();
					Util.mPopupWindow.dismiss();
					break;
				case R.id.btn_photo:
					startPick();      //从本地相册选择
					Util.mPopupWindow.dismiss();
					break;
				case R.id.btn_cancel:
					Util.mPopupWindow.dismiss();
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Clicks on the QQ, WeChat and Sina binding rows reach the default branch.
		switch (v.getId()) {
			case R.id.user_center_editpassword:
				LogUtil.i("点击了修改密码");
				startActivity(EditPassWordActivity.class);
				break;
			case R.id.user_inf_changeUserHeadPortrait_RelativeLayout:
				//弹出对话框，修改头像
				Util.showPopupWindow(getActivity(), view, mOnClickListener, 0);   //照相之类拍照
				break;
			default:
				break;
		}
	}

	protected void startCamera() {
		// Captures only when both camera and storage-write permissions are held. Otherwise it
		// requests them with code 3 and does not start the camera in this call.
		if (hasPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			executeCamera();
		} else {
			requestPermission(3, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}

	@Override
	public void executeCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
		intent.putExtra("camerasensortype", 2);
		intent.putExtra("autofocus", true);
		intent.putExtra("fullScreen", false);
		intent.putExtra("showActionIcons", false);

		//获取手机提供的位置路径，image目录  /storage/emulated/0/Pictures
		String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
		// The camera writes the full-size photo to this file, using the content URI from
		// Util.getUriForFile. The same file later becomes the crop output.
		tempFile = new File(path + getPhotoFileName());     //getPhotoFileName照片名字 PNG_yyyyMMdd_HHmmss.png
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Util.getUriForFile(getActivity(), tempFile));
		startActivityForResult(intent, PHOTO_CARMERA);
	}

	//从本地相册选择
	protected void startPick() {
		if (PermissionManager.hasPermission(getActivity(), perms)) {
			String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
			// Here tempFile serves only as the crop target. The picked image itself comes back as
			// the data URI in onActivityResult.
			tempFile = new File(path + getPhotoFileName());
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, PHOTO_PICK);
		} else {
			PermissionManager.executeRequestPermission(this, perms, 17);
		}

	}


	@Override
	//返回到主界面响应
	public void onActivityResult(int requestCode, int resultCode, Intent data) {    //PHOTO_CUT  裁剪代码
		LogUtil.v("onActivityResult=====");
		// Only the camera branch checks resultCode. The pick and crop branches check only that
		// data is non-null, and the crop branch ignores data and compresses tempFile.
		switch (requestCode) {
            case PHOTO_CARMERA:         //相机
				LogUtil.v("onActivityResult========PHOTO_CARMERA");
				if (resultCode == Activity.RESULT_OK) {
					// The 150 argument makes the crop output 150×150 pixels.
					startPhotoZoom(Util.getUriForFile(getActivity(), tempFile), 150);
				}
				break;
			case PHOTO_PICK:           //选择图片
				LogUtil.v("onActivityResult========PHOTO_PICK");
				if (data != null) {
					startPhotoZoom( data.getData(), 150);
				}
				break;
			case PHOTO_CUT:
				LogUtil.v("onActivityResult========PHOTO_CUT");
				if (data != null) {
					 CompressTask tt  =  new CompressTask( );
					 tt.execute(tempFile);
				}
				break;
		}

		super.onActivityResult( requestCode, resultCode, data );
	}

	/**
	 * base64编码图片
	 */
	private void encodeImg(File inputStream) {
			// Sizes the buffer from available() and reads the whole file in one call, then encodes
			// it. Any exception while reading skips the upload entirely.
			byte[] buffer = null;
		try {
			InputStream temFis = new FileInputStream(inputStream);
			buffer =new byte[temFis.available()];
			temFis.read( buffer );
			temFis.close();
		}
		catch (Exception e){
			e.printStackTrace();
			return;
		}
		// Base64.DEFAULT inserts line breaks into the output, and these are sent as part of
		// headImg.
		byte[] data= Base64.encode(buffer, Base64.DEFAULT);
		String img = new String(data);   //base64编码
		uploadUserface( img );
	}

	/**
	 * 上传头像
	 */
	private void uploadUserface(String inputs) {
		HttpUtils http = new HttpUtils();
		String url = "http://203.0.113.1:7777/tzy/api/GenerateImage.do?id=50&BigImg="+inputs;
		LogUtil.i("哈哈inputs==开始了"+inputs+"===这是尾部===");
		RequestParams params = new RequestParams();
		// If the preferences hold no "Studentid", the id is sent as "0".
		params.addBodyParameter("studentId", sp.getInt( "Studentid", 0 )+"");
		params.addBodyParameter("headImg",inputs);// 创建设置请求参数，第一个参数
		// 请求服务器的地址，第二个参数：请求地址URL
		http.send(HttpRequest.HttpMethod.POST,  "http://api.upload.example/api/user/uploadImage", params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException error,
										  String msg) {
						LogUtil.i("userinfo  "+error.getExceptionCode()+"====="+msg);
						Toast.makeText(getActivity() , "上传失败,请重新上传", Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onLoading(long total, long current,
										  boolean isUploading) {
						super.onLoading(total, current, isUploading);
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						Toast.makeText(getActivity(), "上传成功！", Toast.LENGTH_SHORT)
								.show();
						// Gson returns null for an empty body. In that case no avatar URL is
						// stored, even though the success toast has already been shown.
						UploadImgResult  rr =  new Gson().fromJson( responseInfo.result, UploadImgResult.class  );
						if (rr != null) {
							String  headUrl = rr.getHeadUrl();
							//SP存储用户头像
							sp.edit().putString("USER_FACE_IMG", headUrl).commit();
						}
						LogUtil.i("userinfo  "+"====upload_error====="+responseInfo.result);
					}

				});
	}


	/**
	 * 使用当前系统时间来作为照片的名字
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// 'PNG' is quoted, so it appears as literal text. The name only changes once per second,
		// so two captures within the same second map to the same file.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'PNG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".png";
	}

	/**
	 * Requests a square crop of size×size pixels written to tempFile through a file URI. Because
	 * return-data is false, no bitmap comes back in the result, which is why PHOTO_CUT reads
	 * tempFile instead.
	 */
	private void startPhotoZoom(Uri uri, int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //FileProvider返回的执行 ContentUri
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);  //最终大小
		intent.putExtra("aspectY", 1);
		intent.putExtra("circleCrop", true);
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra("output", Uri.parse("file://" + tempFile.getAbsolutePath()));
		intent.putExtra("return-data", false);
		startActivityForResult(intent, PHOTO_CUT);
	}

	/**
	 * Shrinks the cropped image on a background thread and overwrites the same file. onPostExecute
	 * then runs on the main thread, so the upload starts only after the rewrite has finished. The
	 * String result is always null.
	 */
	private class CompressTask extends AsyncTask<File, Integer, String> {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(File... args) {
			if (args == null || args.length <= 0) {
				return null;
			}
			File file = args[0];
			// 压缩
			Bitmap image = ImageCompressUtil.compressBySize(file.getPath(), 100, 100);
			image = ImageCompressUtil.compressByQuality(image, 150);
			// 回写文件
			if (image != null) {
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
					// PNG is lossless, so the quality value of 100 has no effect on the output.
					image.compress(Bitmap.CompressFormat.PNG, 100, fos);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (fos != null) {
						try {
							fos.flush();
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			//图片上传给服务器
			encodeImg( tempFile );
		}
	}

	//权限
	public final String[] perms = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
	};
}
