/*
 * Shows one image full screen without a title bar. The path from the intent extra imagePath is
 * loaded into a TouchImageView with Glide, and a tap on the image closes the activity.
 */
package com.alrabex.smart.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.alrabex.smart.R;
import com.alrabex.smart.chat.view.TouchImageView;

/**
 * 查看大图
 */
public class ImageViewLookActivity extends Activity {
	
	private TouchImageView imageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.kf_activity_image_look);
		
		imageView = (TouchImageView) findViewById(R.id.matrixImageView);
		
		String imagePath = getIntent().getStringExtra("imagePath");
		if(imagePath != null && !"".equals(imagePath)){
			// Glide shows a placeholder while loading and a failure icon if the load fails.
			Glide.with(this).load(imagePath)
			.placeholder(R.drawable.kf_pic_thumb_bg)
			.error(R.drawable.kf_image_download_fail_icon)
			.into(imageView);
		}else{
			// finish does not return from onCreate, so the click listener below is still attached.
			finish();
		}
		
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
	}
	
	
}
