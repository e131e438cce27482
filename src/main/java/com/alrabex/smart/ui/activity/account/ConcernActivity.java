/*
 * Shows a screen with a title bar and a vertical list of five identical sample entries, each one a
 * fixed name paired with the default index picture. The list is bound through ConcernAdapter using
 * the horizontal item layout. contentView builds the views and the list, onCreate makes the status
 * bar translucent on KitKat and later, and onClick closes the screen when the back arrow is
 * tapped.
 */
package com.alrabex.smart.ui.activity.account;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.HorizontalBean;

import java.util.ArrayList;
import java.util.List;

public class ConcernActivity extends BaseActivity implements OnClickListener{

	private RecyclerView recyclerView;
	private AQuery queryHelper;
	
	@Override
	public void contentView() {
		setContentView(R.layout.activity_launch);
		queryHelper = new AQuery(this);
		((AQuery)queryHelper.id(R.id.tv_title)).text(getString(R.string.concern_title));
		((AQuery)((AQuery)queryHelper.id(R.id.tv_collect_edit).text(getString(R.string.concern_edit)).visibility(View.GONE).clicked(this)
				.id(R.id.left_back))).clicked(this);
		recyclerView = (RecyclerView)findViewById(R.id.concern_recycler_view);
		// The layout manager has to be set before rows can be laid out; without one the
		// RecyclerView positions no children.
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		List<HorizontalBean> dataList = new ArrayList<HorizontalBean>();
		dataList.add(new HorizontalBean("XiaoJ",R.drawable.pic_index_default));
		dataList.add(new HorizontalBean("XiaoJ",R.drawable.pic_index_default));
		dataList.add(new HorizontalBean("XiaoJ",R.drawable.pic_index_default));
		dataList.add(new HorizontalBean("XiaoJ",R.drawable.pic_index_default));
		dataList.add(new HorizontalBean("XiaoJ",R.drawable.pic_index_default));
		ConcernAdapter adapter = new ConcernAdapter(this, R.layout.adapter_horizontal_item, dataList);
      	recyclerView.setAdapter(adapter);
		
	}
	@TargetApi(Build.VERSION_CODES.KITKAT)
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// FLAG_TRANSLUCENT_STATUS exists only from KitKat on, hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	            Window window = getWindow();
	            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
			}
		}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_back:
			finish();
			break;
		}
		
	}
	
	
	
}
