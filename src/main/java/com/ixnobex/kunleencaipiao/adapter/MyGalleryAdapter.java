/*
 * Feeds images to a Gallery that scrolls without end. The count is reported as the largest int,
 * and each position is mapped back onto the list of FlashInfo items. Images load through the
 * supplied ImageLoader with the supplied display options. setData and clearAllData change the list
 * without notifying the view, so callers refresh it themselves.
 */
package com.ixnobex.kunleencaipiao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnobex.kunleencaipiao.model.FlashInfo;

import java.util.ArrayList;

public class MyGalleryAdapter extends BaseAdapter
{
	private Context mContext;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	private ArrayList<FlashInfo> mList;
	
	
	
	public MyGalleryAdapter(Context context, ImageLoader imageLoader,
			DisplayImageOptions options)
	{
		mContext = context;
		mImageLoader = imageLoader;
		mOptions = options;
	}
	
	/**
	 * Empties the list in place, which also empties a list the caller passed to setData.
	 */
	public void clearAllData() {
		if(mList != null) {
			mList.clear();
		}
	}
	
	public ArrayList<FlashInfo> getData() {
		return mList;
	}
	
	public void setData(ArrayList<FlashInfo> data) {
		mList = data;
	}

	@Override
	public Object getItem(int position)
	{
		// Positions past the end of the list are not wrapped here, unlike in getView.
		return (mList != null ? mList.get(position) : null); 
	}

	@Override
	public long getItemId(int position)
	{
		return (mList != null ? position : 0); 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			// Each row is a bare ImageView built in code that stretches to fill its gallery cell.
			ImageView img = new ImageView(mContext);
			img.setAdjustViewBounds(true);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			Gallery.LayoutParams param = new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, 
					Gallery.LayoutParams.FILL_PARENT);
			img.setLayoutParams(param);
			holder.imageView = img;
			convertView = img;
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// With no data, every position shows the options' failure image.
		if(mList == null || mList.size() == 0) {
			holder.imageView.setImageDrawable(mOptions.getImageOnFail(mContext.getResources()));
		}else {
			// Wraps the position onto the list, so with three items, position 7 maps to index 1.
			int currIdx = position % mList.size();
			FlashInfo flash = mList.get(currIdx);
			mImageLoader.displayImage(flash.getImgUrl(), holder.imageView, mOptions);
		}
		
		
		
		return convertView;
	}
	
	
	// endless gallery: positions wrap around the data list in getView
	@Override
	public int getCount()
	{
		return Integer.MAX_VALUE; 
	}

	
	
	private static class ViewHolder {
		private ImageView imageView;
	}
	
}
