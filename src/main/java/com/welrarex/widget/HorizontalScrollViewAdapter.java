/*
 * Feeds a list of image URLs into item views that each hold one ImageView, loading the pictures
 * through the shared Universal Image Loader instance. The count and getItem read the same URL
 * list, and getView inflates a view on first use and reuses it through its tag afterwards.
 */
package com.welrarex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.welrarex.database.R;
import com.welrarex.util.LogUtil;

import java.util.List;

public class HorizontalScrollViewAdapter {

	private Context mContext;

	private LayoutInflater mInflater;
	private List<Integer> mDatas;
	private List<String> mImgUrls;

	public HorizontalScrollViewAdapter(Context context, List<String> mImgUrls) {
		this.mContext = context;
		if (context!=null) {
			mInflater = LayoutInflater.from(context);			
		}
		this.mImgUrls = mImgUrls;

	}

	/**
	 * A null list and an empty list both give a count of zero.
	 */
	public int getCount() {
		if (mImgUrls==null) {
			return 0;
		}
		return mImgUrls.size()!=0?mImgUrls.size():0;
	}

	private class ViewHolder {
		ImageView mImg;
		TextView mText;
	}

	public Object getItem(int position) {
		return mImgUrls.get(position);
	}

	/**
	 * The position doubles as the id, so an id only points at the same URL while the list keeps
	 * its order.
	 */
	public long getItemId(int position) {
		return position;
	}
	private ViewHolder viewHolder;
	public View getView(int position, View convertView, ViewGroup parent) {

		viewHolder = null;
		// A fresh view stores its holder as its tag, so a recycled view passed back in later skips
		// the inflate and findViewById lookups.
		if (convertView == null&&parent!=null) {
			viewHolder=new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.imageitem2, parent, false);
			viewHolder.mImg = (ImageView) convertView
					.findViewById(R.id.iv_imageitem2);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		LogUtil.i(getClass().getName()+"  ======getView() ---position="+position+" mImgUrls="+mImgUrls);
		if (mImgUrls.size()!=0) {
			// Resetting before loading clears the picture that a reused view still shows from an
			// earlier position while the new URL loads.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)// 图片像素改变
		    	.resetViewBeforeLoading(true)
				.build();
			
		ImageLoader.getInstance().displayImage(mImgUrls.get(position),
				viewHolder.mImg,options);			
		}
		

		return convertView;
	}

}
