/*
 * Shows the user's orders as four swipeable pages under a tab bar: all, unpaid, unsent and
 * unreceived, going by the fragment types. contentView finds the pager and tab bar; onCreate sets
 * up the title bar and then calls bindContext, which fills the tabs and pages and picks the
 * starting page from the intent. onClick handles only the back view.
 */
package com.alrabex.smart.ui.activity.account.orders;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.CollectionsAdapter;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.ui.fragment.orders.AllOrdersFragment;
import com.alrabex.smart.ui.fragment.orders.UnPayOrdersFragment;
import com.alrabex.smart.ui.fragment.orders.UnRecieptOrdersFragment;
import com.alrabex.smart.ui.fragment.orders.UnSendOrdersFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra holding the index of the page to open first; 1 to 3 select that page, and any
     * other value, including a missing extra, selects page 0.
     */
    public static final String EXTRA_TYPE = "com.alrabex.smart.ui.activity.orders.MyOrdersActivity.EXTRA_TYPE";
    private CollectionsAdapter adapter;
    private AQuery query;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Uses viewPager and tabLayout, which only contentView assigns, so contentView must have run
     * before this is called.
     */
    private void bindContext() {
        List tabTitleArray = new ArrayList();
        // Tabs are added in the order of the my_order string array, and the same title list is
        // handed to the adapter.
        for (Object add : getResources().getStringArray(R.array.my_order)) {
            tabTitleArray.add(add);
        }
        for (int i = 0; i < tabTitleArray.size(); i++) {
            this.tabLayout.addTab(this.tabLayout.newTab().setText((String) tabTitleArray.get(i)));
        }
        List<Fragment> fragments = new ArrayList();
        AllOrdersFragment allOrdersFragment = new AllOrdersFragment();
        UnPayOrdersFragment unPayOrdersFragment = new UnPayOrdersFragment();
        UnSendOrdersFragment unSendOrdersFragment = new UnSendOrdersFragment();
        UnRecieptOrdersFragment unRecieptOrdersFragment = new UnRecieptOrdersFragment();
        // The order of the pages here fixes what EXTRA_TYPE indexes: 0 is all, 1 unpaid, 2 unsent
        // and 3 unreceived.
        fragments.add(allOrdersFragment);
        fragments.add(unPayOrdersFragment);
        fragments.add(unSendOrdersFragment);
        fragments.add(unRecieptOrdersFragment);
        this.adapter = new CollectionsAdapter(getSupportFragmentManager(), fragments, tabTitleArray);
        this.viewPager.setAdapter(this.adapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.setTabsFromPagerAdapter(this.adapter);
        // Scrolls to the requested page with animation; e.g. EXTRA_TYPE 2 opens the
        // UnSendOrdersFragment page.
        switch (getIntent().getIntExtra(EXTRA_TYPE, 0)) {
            case 1:
                this.viewPager.setCurrentItem(1, true);
                return;
            case 2:
                this.viewPager.setCurrentItem(2, true);
                return;
            case 3:
                this.viewPager.setCurrentItem(3, true);
                return;
            default:
                this.viewPager.setCurrentItem(0, true);
                return;
        }
    }

    @Override
    public void contentView() {
        setContentView(R.layout.activity_my_collections);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(67108864);
        }
        this.viewPager = (ViewPager) findViewById(R.id.collection_viewPager);
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.query = new AQuery(this);
        // Sets the title, routes the back view to onClick and hides the confirm view before the
        // pages are bound.
        this.query.id(R.id.title).text(R.string.my_orders).id(R.id.back).clicked(this).id(R.id.confirm).visibility(View.GONE);
        bindContext();
    }
}
