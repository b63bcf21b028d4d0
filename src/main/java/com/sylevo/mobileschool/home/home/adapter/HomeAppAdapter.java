package com.sylevo.mobileschool.home.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.AppModule;
import com.sylevo.mobileschool.home.fragment.HomeFragment;

import java.util.ArrayList;

public class HomeAppAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<AppModule> appModules;
	/**
	 * Keeps only page `index` of allAppModules, from index * appsPerPage up to the start of the next
	 * page. Index 0 takes positions 0 to appsPerPage - 1, and the last page may be shorter.
	 */
	public HomeAppAdapter(Context context,ArrayList<AppModule> allAppModules,int index){
		this.context=context;
		
		appModules=new ArrayList<AppModule>();
		
		int start=index*HomeFragment.appsPerPage;
		int length=HomeFragment.appsPerPage+start;
		
		// Bounded by both the list size and the page end, so a partial last page never reads past
		// the list.
		for(;start<allAppModules.size()&&start<length;start++){
			appModules.add(allAppModules.get(start));
		}
	}
	
	@Override
	public int getCount() {
		return appModules.size();
	}

	@Override
	public AppModule getItem(int position) {
		return appModules.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.home_application_item,null);
			
			mHolder=new Holder();
			mHolder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.application_rl);
			mHolder.iconImage = (ImageView)convertView.findViewById(R.id.application_img);
			mHolder.nameText = (TextView)convertView.findViewById(R.id.application_name_tv);
			mHolder.promptText=(TextView)convertView.findViewById(R.id.application_prompt_tv);
			mHolder.iconBgImage = (ImageView)convertView.findViewById(R.id.application_img_bg);
			
			convertView.setTag(mHolder);
		}
		else{
			mHolder=(Holder) convertView.getTag();
		}
		mHolder.nameText.setText(appModules.get(position).name);
		// A non-empty remote URL wins, and the local drawables are used only when it is null or
		// empty. This load uses the adapter's context rather than the application context, so
		// Glide ties the request to that context. A recycled cell first drops the icon, background
		// and pending load of its old row.
		mHolder.iconImage.setBackgroundDrawable(null);
		mHolder.iconBgImage.setBackgroundDrawable(null);
		Glide.clear(mHolder.iconBgImage);
		if(!TextUtils.isEmpty(appModules.get(position).app_icon_url)){
            Glide.with(context).load(appModules.get(position).app_icon_url)
                    .skipMemoryCache(true).thumbnail(0.5f).into(mHolder.iconBgImage);
		}else{
			if(appModules.get(position).app_icon!=null&&!appModules.get(position).app_icon.equals("")){
                mHolder.iconImage.setBackgroundDrawable(context.getResources().getDrawable(appModules.get(position).app_icon));
            }
            if(appModules.get(position).app_icon_bg!=null&&!appModules.get(position).app_icon_bg.equals("")){
                mHolder.iconBgImage.setBackgroundDrawable(context.getResources().getDrawable(appModules.get(position).app_icon_bg));
			}
		}
		// The id is reset to the page-local position on each bind, so it tracks the row a recycled
		// view currently shows.
		mHolder.itemLayout.setId(position);
		return convertView;
	}
	
	static class Holder{
		RelativeLayout itemLayout;
		ImageView iconImage,iconBgImage;
		TextView nameText,promptText;
	}

}
