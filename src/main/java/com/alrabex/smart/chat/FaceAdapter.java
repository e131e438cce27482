/*
 * Adapter that shows one emoji image per cell from a ChatEmoji list. getView inflates a cell only
 * when no recycled view is given, and keeps a ViewHolder in the view's tag so recycled cells skip
 * the view lookup.
 */
package com.alrabex.smart.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.moor.imkf.model.entity.ChatEmoji;
import com.alrabex.smart.R;

import java.util.List;

/**
 * 表情适配器
 */
public class FaceAdapter extends BaseAdapter {
	private Context context;
	private List<ChatEmoji> emojis;
	private LayoutInflater inflater;
	private int count = 0; 
	private ViewHolder holder = null;

	public FaceAdapter(Context context, List<ChatEmoji> emojis) {

		this.inflater = LayoutInflater.from(context);
		this.emojis = emojis;
		// The count is read once here, so emojis must not be null, and getCount keeps reporting
		// this size even if the list changes later.
		this.count = emojis.size();
		this.context = context;
	}

	public int getCount() {
		return count;
	}

	public Object getItem(int position) {
		return emojis.get(position);

	}

	public long getItemId(int position) {
		// The item id is simply the position, so ids are not stable across list changes.
		return position;

	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ChatEmoji emoji = emojis.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.kf_viewpager_item_face, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.item_iv_face);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// There are three cases: the delete icon shows its image with no background, an emoji with
		// an empty character shows as a blank cell, and any other emoji shows its image and is
		// stored as the icon's tag.
		if (emoji.getId() == R.drawable.kf_face_del_icon) {
			convertView.setBackgroundDrawable(null);
			holder.icon.setImageResource(emoji.getId());
		} else if(TextUtils.isEmpty(emoji.getCharacter())){
			convertView.setBackgroundDrawable(null);
			holder.icon.setImageDrawable(null);
		}else{
			holder.icon.setTag(emoji);
			holder.icon.setImageResource(emoji.getId());
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView icon;
	}
}
