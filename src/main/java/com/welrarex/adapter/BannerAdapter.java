/*
 * Feeds a ViewPager an endless image carousel. getCount reports Integer.MAX_VALUE whenever images
 * exist. instantiateItem wraps the page index with modulo to pick an image, then loads its URL
 * with Picasso over a default picture. It also passes clicks, with the wrapped index, to the
 * optional listener.
 */
package com.welrarex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.welrarex.bean.BannerBean;
import com.welrarex.database.R;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
	private List<BannerBean.BannerImagesEntity> res;
	private Context mContext;
	private OnitemClickListener mOnitemClickListener ;
	
	public BannerAdapter(Context context){
		mContext = context ;
		
	}
	
	/**
	 * Clears the previously held list, then adopts urlList. Passing null leaves the old list
	 * cleared, so getCount drops to 0. The pager is not notified here.
	 */
	public void update(List<BannerBean.BannerImagesEntity>  urlList){
		if (res != null) {
			res.clear();
		}
		if (urlList != null) {
			res = urlList ;
		}
	}
	
	@Override
	public int getCount() {
		return (res==null || res.isEmpty()) ? 0 : Integer.MAX_VALUE ;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view==obj ;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView img = new ImageView(mContext) ;
		img.setScaleType(ImageView.ScaleType.FIT_XY);

		img.setBackgroundResource(R.drawable.default_pic);


		// E.g. with 3 images, page 7 shows image 7 % 3 = 1.
		Picasso.with(mContext).load(res.get(position%res.size()).getImg_url()).into(img);
		
		// Only pages built after setmOnitemClickListener get a click handler.
		if (null != mOnitemClickListener) {
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnitemClickListener.onItemClick(position%res.size());
				}
			});
		}
		container.addView(img);
		return img;
	}

	public OnitemClickListener getmOnitemClickListener() {
		return mOnitemClickListener;
	}

	public void setmOnitemClickListener(OnitemClickListener mOnitemClickListener) {
		this.mOnitemClickListener = mOnitemClickListener;
	}

	public interface OnitemClickListener {
		void onItemClick(int position) ;
	}
}
