/*
 * Search screen with a suggestion grid and two result tabs, articles and commodities, in a
 * ViewPager. contentView sets the layout, looks up the views and installs the editor-action and
 * suggestion-click listeners; onCreate relies on those views, fills the grid from
 * R.array.search_suggest and builds the tabs. A search can start from a suggestion tap, the
 * keyboard search action or an EXTRA_TEXT in the intent. Each of these shows the result layout,
 * hides the keyboard and posts a runnable that calls searchRestart on both fragments.
 * getSearchText exposes the current query, and setTabLayoutContentNum puts a result count into a
 * tab title.
 */
package com.alrabex.smart.ui.activity;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.alrabex.smart.R;
import com.alrabex.smart.adpters.CollectionsAdapter;
import com.alrabex.smart.adpters.QuickAdapter;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.ui.fragment.ArticleFragment;
import com.alrabex.smart.ui.fragment.CommodityFragment;
import com.alrabex.smart.views.EGridView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Optional initial query; when present, onCreate fills the input and starts a search for it at
     * once.
     */
    public static final String EXTRA_TEXT = "com.alrabex.ecommerce.ui.activity.SearchActivity.EXTRA_TEXT";
    private AQuery aQuery;
    private EGridView suggestionGrid;
    private QuickAdapter<String> suggestionAdapter;
    /**
     * Holds the grid's items in the same order, so a click position indexes straight into this
     * list.
     */
    List<String> suggestions;
    EditText searchInput;
    LinearLayout resultLayout;

    /**
     * Package-visible because the posted restart runnables call searchRestart on both; initTabs
     * must set them before any of those runnables runs.
     */
    ArticleFragment articleFragment;
    CommodityFragment commodityFragment;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CollectionsAdapter pagerAdapter;

    /**
     * Reveal center from the launching intent; both default to 0, the top-left corner, when the
     * extras are absent.
     */
    private int revealCenterX;
    private int revealCenterY;
    private RelativeLayout rootLayout;

    /**
     * Circular reveal of the whole root from the intent's center point, with the radius growing
     * from 0 to the larger side over 700 ms; a 1080 by 1920 root reveals to radius 1920. It needs
     * measured sizes, which is why contentView calls it from the first layout change.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void bindContext() {
        float maxRadius = Math.max(rootLayout.getWidth(), rootLayout.getHeight());
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(rootLayout, revealCenterX, revealCenterY, 0, maxRadius);
        circularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
        circularReveal.setDuration(700);
        circularReveal.start();
    }

    private void initTabs() {
        // Tab titles come from R.array.search_tab, while the fragments are always added article
        // first and then commodity, so that array's order has to match.
        List<String> titles = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.search_tab);
        for (String str : strings) { // 初始化nav数据
            titles.add(str);
        }
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        List<Fragment> fragments = new ArrayList<>();
        articleFragment = new ArticleFragment(this);
        commodityFragment = new CommodityFragment(this);
        // After a re-creation the pager shows the tabs that the system restored, so those are
        // the ones searched.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof ArticleFragment) {
                articleFragment = (ArticleFragment) restored;
            } else if (restored instanceof CommodityFragment) {
                commodityFragment = (CommodityFragment) restored;
            }
        }
        fragments.add(articleFragment);
        fragments.add(commodityFragment);
        pagerAdapter = new CollectionsAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    @Override
    public void contentView() {
        setContentView(R.layout.a_search);

        revealCenterX = getIntent().getIntExtra("com.alrabex.smart.ui.MainActivity.EXTRA_SEARCH_CENTER_X", 0);
        revealCenterY = getIntent().getIntExtra("com.alrabex.smart.ui.MainActivity.EXTRA_SEARCH_CENTER_Y", 0);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

        suggestionGrid = getView(R.id.suggest_grid);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        searchInput = (EditText) findViewById(R.id.search_input);
        resultLayout = (LinearLayout) findViewById(R.id.result_layout);

        // Keeps the keyboard closed when the screen opens.
        hideSoftInput(searchInput.getWindowToken());

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        suggestionGrid.setOnItemClickListener(new SearchItemClickListener(this));

        // The reveal runs only on Lollipop and later; the listener removes itself, so the
        // animation plays on the first layout only, once sizes are known.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    bindContext();
                }
            });
        }
    }

    public String getSearchText() {
        // Read fresh from the input on each call, so it reflects any text set just before a
        // restart is posted.
        return searchInput.getText().toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is set only from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        aQuery = new AQuery(this);
        aQuery.id(R.id.nav).clicked(this);

        suggestions = new ArrayList<>();
        // The adapter writes each string into the item's R.id.suggest view; suggestionGrid must
        // already have been found in contentView.
        suggestionAdapter = new SearchResultAdapter(this, this, R.layout.item_suggestion);

        suggestionGrid.setAdapter(suggestionAdapter);

        String[] strings = getResources().getStringArray(R.array.search_suggest);
        for (String str : strings) {
            suggestions.add(str);
        }
        suggestionAdapter.clear();
        // The grid and the suggestions list get the same items in the same order, which
        // SearchItemClickListener relies on when it indexes by position.
        suggestionAdapter.addAll(suggestions);

        // Tabs and fragments must exist before the EXTRA_TEXT branch below posts its restart.
        initTabs();

        // The restart is posted rather than called, so it runs after onCreate returns, once the
        // input view handles its queue.
        if (getIntent().getStringExtra(EXTRA_TEXT) != null) {
            aQuery.id(R.id.search_input).text(
                    getIntent().getStringExtra(EXTRA_TEXT));
            resultLayout.setVisibility(View.VISIBLE);
            hideSoftInput(searchInput.getWindowToken());
            searchInput.post(new SearchRestartRunnable(this));
        }
    }

    /**
     * Relabels one tab with its result count: index 1 with 12 results shows the second search_tab
     * title followed by 12 in full-width parentheses. index must be within both the tab count and
     * the array, or getTabAt returns null or the list lookup throws.
     */
    public void setTabLayoutContentNum(int num,int index) {
        List<String> titles = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.search_tab);
        for (String str : strings) { // 初始化nav数据
            titles.add(str);
        }
        TabLayout.Tab tab =  tabLayout.getTabAt(index);
        tab.setText(titles.get(index) + "（" + num + "）");
    }
}
