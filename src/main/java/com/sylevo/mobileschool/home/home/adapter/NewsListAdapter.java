/*
 * Shows news items, each with a title, date, summary and a title image loaded by Glide.
 * setNewsList replaces the contents of the adapter's own list and triggers a redraw, so the
 * adapter starts empty and shows nothing until it is called.
 */
package com.sylevo.mobileschool.home.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.GetNewNListBean;
import com.sylevo.mobileschool.common.crash.CrashApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:     NewsListAdapter
 * @Description:校园动态适配器
 */
public class NewsListAdapter extends BaseAdapter{

	/**
	 * Never reassigned, so setNewsList refills this same list. The caller's elements are copied
	 * in, and the caller's list is not kept.
	 */
	private List<GetNewNListBean.GetNewNList> newsList = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;

	public NewsListAdapter(Activity activity){
		context=activity;
		inflater=LayoutInflater.from(activity);
	}

	/**
	 * newsList must not be null, because ArrayList.addAll throws on a null collection.
	 */
	public void setNewsList(List<GetNewNListBean.GetNewNList> newsList) {
		this.newsList.clear();
		this.newsList.addAll(newsList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return newsList == null?0:newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holderView ;

		// A new row is inflated and its subviews looked up once. The holder is kept as the tag, so
		// recycled rows reuse it.
		if(view==null){
			holderView=new ViewHolder();
			view = inflater.inflate(R.layout.school_news_item, null);

			holderView.imageView = (ImageView)view.findViewById(R.id.news_img);

			holderView.titleText = (TextView)view.findViewById(R.id.news_title);
			holderView.dateText = (TextView)view.findViewById(R.id.news_pubtime);
			holderView.summaryText = (TextView)view.findViewById(R.id.news_content);

			view.setTag(holderView);
		}else {
			holderView = (ViewHolder)view.getTag();
		}


		GetNewNListBean.GetNewNList news = newsList.get(position);

		//设置数据
		holderView.titleText.setText(news.infoTitle);
		holderView.dateText.setText(news.infoDate);
		holderView.summaryText.setText(news.infoSummary);
        // The image is requested with the application context. A thumbnail at 0.3 of full size is
        // shown first, with the placeholder shown until anything arrives.
        Glide.with(CrashApplication.getAppContext()).
                load(news.titleImgUrl).
                thumbnail(0.3f).centerCrop().crossFade().placeholder(R.mipmap.home_campus_news_default_img).into(holderView.imageView);
		holderView.imageView.setAdjustViewBounds(true);
		holderView.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		return view;
	}

	class ViewHolder{
		public TextView titleText,dateText,summaryText;
		public ImageView imageView;
	}

}
