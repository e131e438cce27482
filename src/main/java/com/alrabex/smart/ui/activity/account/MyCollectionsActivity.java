/*
 * Builds a collections screen with two tabs, one showing an article fragment and one showing a
 * commodity fragment. contentView loads the layout and finds the pager and tab strip. onCreate
 * then sets the title, wires the back button and hides the menu title before calling bindContext.
 * bindContext uses both views, so it depends on contentView having already found them.
 */
package com.alrabex.smart.ui.activity.account;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.CollectionsAdapter;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.ui.fragment.collections.MyCollectionsArticleFragment;
import com.alrabex.smart.ui.fragment.collections.MyCollectionsCommodityFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionsActivity extends BaseActivity implements View.OnClickListener {
    private AQuery query;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CollectionsAdapter adapter;

    @Override
    public void contentView() {
        setContentView(R.layout.activity_collections);

        // Status bar tint
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices keep an opaque
            // status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    private void bindContext(){
        // Copies the tab titles from the my_collections_tab string array, one title per entry, so
        // the array alone sets the tab labels and their order.
        List<String> titles = new ArrayList<>();
        String[] tags = getResources().getStringArray(R.array.my_collections_tab);
        for (String title : tags){
            titles.add(title);
        }
        // Tabs added here are rebuilt by setupWithViewPager below, which clears the strip and
        // refills it from the adapter's pages.
        for (int i = 0; i < titles.size(); i++){
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }

        // Fragment order is article first, then commodity. The adapter receives this list next to
        // the titles list, so the two lists must stay in matching order.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new MyCollectionsArticleFragment(this));
        fragments.add(new MyCollectionsCommodityFragment(this));

        adapter = new CollectionsAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The pager must already have its adapter before it is linked to the tab strip, or the
        // strip has no pages to mirror.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = new AQuery(this);
        // Sets the title text, makes the back image call onClick, and hides the menu title, all in
        // one AQuery chain.
        query.id(R.id.center_title).text(R.string.my_collections).id(R.id.img_back).clicked(this)
                .id(R.id.menu_title).visibility(View.GONE);

        bindContext();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The back image acts like the system back key.
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
