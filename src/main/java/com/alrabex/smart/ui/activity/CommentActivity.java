/*
 * Shows a paged, two-level comment thread for either a goods item or an article, chosen from
 * intent extras, and lets the user post a top-level comment, reply to a comment, or reply to a
 * reply. contentView wires the views and picks one of two parallel paths, goods or article, each
 * with its own list, adapter, load task and callbacks. Comment pages are fetched by a background
 * task, handed to the matching Loaded or Failed handler through ui, and appended to the group list
 * the adapter shows. Replies under each comment are paged per group: a trailing empty child stands
 * for more replies, and clicking it fetches the next reply page. Fields such as reloadAll,
 * loadingMore, totalPages and the reply target (replyType, replyGroupPosition, replyChildPosition)
 * carry state between a user action and the handler that finishes it.
 */
package com.alrabex.smart.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrabex.smart.R;
import com.alrabex.smart.adpters.CommentAdapter;
import com.alrabex.smart.api.Ecommerce;
import com.alrabex.smart.api.comment.ICommentParam;
import com.alrabex.smart.api.interner.EcommerceException;
import com.alrabex.smart.api.interner.QueryResult;
import com.alrabex.smart.api.interner.Result;
import com.alrabex.smart.base.BaseActivity;
import com.alrabex.smart.entity.ArticleAndInfoCommentEntity;
import com.alrabex.smart.entity.ArticleAndInfoSubCommentEntity;
import com.alrabex.smart.entity.GoodsCommentEntity;
import com.alrabex.smart.entity.GoodsEvaluateOwnerDtoListEntity;
import com.alrabex.smart.utils.BackgroundExecutor;
import com.alrabex.smart.utils.GlideUtil;
import com.alrabex.smart.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pull-to-refresh listener, where a refresh reloads page 1, and as the click
 * listener for the back button and the send view.
 */
public class CommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Intent extra keys. A non-empty goods id selects the goods path; otherwise the activity reads
     * the "FROM_TYPE" and "FROM_ID" string extras and uses the article path.
     */
    public static final String EXTRA_GOODS_ID = "EXTRA_GOODS_ID";
    /**
     * Passed unchanged into the top-level goods comment request; it is not checked for emptiness
     * anywhere here.
     */
    public static final String EXTRA_GOODS_ITEM_ID = "EXTRA_GOODS_ITEM_ID";

    /**
     * Each request kind has its own task id. Every load method calls cancelTask with the same id
     * it then gives the new task, so loads of different kinds are handled separately.
     */
    private static final String goodsInfoEvaluateTaskId = "TASK_ID_GET_GOODS_INFO_EVALUATE";

    private static final String insertGoodsEvaluateTaskId = "TASK_ID_INSERT_GOODS_EVALUATE";
    private static final String insertGoodsEvaluateOwnerLevelTaskId = "TASK_ID_INSERT_GOODS_EVALUATE_OWNER_LEVEL";
    private static final String insertGoodsEvaluateOwnerSubTaskId = "TASK_ID_INSERT_GOODS_EVALUATE_OWNER_SUB";
    private static final String articleInfoEvaluateTaskId = "TASK_ID_GET_ARTICLE_INFO_EVALUATE";
    private static final String saveArticleInfoEvaluateTaskId = "TASK_ID_SAVE_ARTICLE_INFO_EVALUATE";
    private static final String addArticleInfoEvaluateOwnerLevelTaskId = "TASK_ID_ADD_ARTICLE_INFO_EVALUATE_OWNER_LEVEL";
    private static final String addArticleInfoEvaluateOwnerSubTaskId = "TASK_ID_ADD_ARTICLE_INFO_EVALUATE_OWNER_SUB";
    private static final String articleInfoEvaluateOwnerTaskId = "TASK_ID_GET_ARTICLE_INFO_EVALUATE_OWNER";
    private static final String goodsInfoOwnerEvaluateTaskId = "TASK_ID_GET_GOODS_INFO_OWNER_EVALUATE";

    /**
     * Reply targets: a new top-level comment, a reply to a group (comment) row, or a reply to a
     * child (reply) row. onClick dispatches on replyType, and the reply-success handlers reset it
     * to replyTypeComment.
     */
    private static final int replyTypeComment = 0;
    private static final int replyTypeGroup = 1;
    private static final int replyTypeChild = 2;

    /**
     * Backing lists for the two paths. Only the one matching isGoodsComment is filled; each is
     * handed to its adapter at construction and again through setNewData after every change.
     */
    private List<GoodsCommentEntity> goodsCommentList = new ArrayList<>();
    private List<ArticleAndInfoCommentEntity> articleCommentList = new ArrayList<>();
    private CommentAdapter<GoodsCommentEntity, GoodsEvaluateOwnerDtoListEntity> goodsAdapter;
    private CommentAdapter<ArticleAndInfoCommentEntity, ArticleAndInfoSubCommentEntity> articleAdapter;
    /**
     * Set by onRefresh so the next successful comment page clears the list and footers before
     * appending. The loaded handler sets it back to false right after checking it.
     */
    private boolean reloadAll;
    private ExpandableListView commentListView;
    /**
     * Footer shown while more comment pages exist. The scroll listener requests another page only
     * when this view is the last attached child of the list.
     */
    private View loadingFooterView;
    /**
     * Footer shown once every comment is listed. It is inflated the first time it is needed and
     * then reused.
     */
    private View noMoreFooterView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Blocks a second page request while one is running. The scroll listener sets it, and both the
     * loaded and failed comment handlers reset it.
     */
    private boolean loadingMore;
    private EditText replyEditText;
    private TextView replySendView;
    /**
     * Together with replyGroupPosition and replyChildPosition, this records what the next send
     * replies to. A position of -1 means no group or child is targeted.
     */
    private int replyType = replyTypeComment;
    private int replyGroupPosition = -1;
    private int replyChildPosition = -1;
    private ICommentParam.getGoodsCommentListParam goodsCommentParam;
    private ICommentParam.getArticleAndInfoCommentListParam articleCommentParam;
    private boolean isGoodsComment;
    private String goodsId;
    private String goodsItemId;
    private String articleFromType;
    private String articleFromId;
    /**
     * Number of comment pages, derived from the total count of the last successful load. The
     * scroll listener compares it with the param's current page before advancing.
     */
    private int totalPages;
    private ICommentParam.getArticleInfoEvaluateOwnerParam articleOwnerEvaluateParam;
    private String lastRequestTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void contentView() {
        setContentView(R.layout.activity_comment);
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        findViewById(R.id.img_back).setOnClickListener(this);
        commentListView = (ExpandableListView) findViewById(R.id.expandable_list_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_yellow);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is on before the first request; each loaded or failed comment handler turns
        // it off.
        swipeRefreshLayout.setRefreshing(true);
        // Inflating with the list as root but not attaching it gives the footer the list's layout
        // params. It is attached only through addFooterView.
        loadingFooterView = getLayoutInflater().inflate(R.layout.layout_recycler_loading, commentListView,
                false);
        replyEditText = (EditText) findViewById(R.id.et_reply);
        replySendView = (TextView) findViewById(R.id.tv_reply);
        replySendView.setOnClickListener(this);
        // Greys out the send view while the field is empty and turns it yellow otherwise. This
        // only changes the look; onClick checks the trimmed text again before sending.
        replyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(replyEditText.getText())) {
                    replySendView.setBackground(getResources().getDrawable(R.drawable.bg_radius_large_retangle_grey_main));
                } else {
                    replySendView.setBackground(getResources().getDrawable(R.drawable.bg_radius_large_retangle_yellow_main));
                }
            }
        });
        // Setup runs unless FROM_TYPE, FROM_ID and the goods id extra are all empty. If they are
        // all empty, no adapter or list listener is set and no request is made.
        if (getIntent() != null && !(TextUtils.isEmpty(getIntent().getStringExtra("FROM_TYPE")) && TextUtils.isEmpty(getIntent()
                .getStringExtra("FROM_ID")) && TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_GOODS_ID)))) {
            goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
            goodsItemId = getIntent().getStringExtra(EXTRA_GOODS_ITEM_ID);
            // A goods id takes priority. When both goods and article extras are present, the
            // article extras are ignored.
            if (!TextUtils.isEmpty(goodsId)) {
                isGoodsComment = true;
                // Starts at page "1" with 10 per page. The loaded handlers use the same 10 to
                // compute totalPages and to spot full reply pages.
                goodsCommentParam = new ICommentParam.getGoodsCommentListParam("1", "10", goodsId, SharedPreferencesUtil.getUserId(this));
                // The request is queued here, before goodsAdapter is assigned further down this
                // method, yet its loaded handler calls goodsAdapter.
                loadGoodsComments();
            } else {
                isGoodsComment = false;
                articleFromType = getIntent().getStringExtra("FROM_TYPE");
                articleFromId = getIntent().getStringExtra("FROM_ID");
                // Argument order: page "1", page size "10", the source id, the source type, then
                // the stored user id.
                articleCommentParam = new ICommentParam.getArticleAndInfoCommentListParam("1", "10", articleFromId, articleFromType,
                        SharedPreferencesUtil.getUserId(this));
                loadArticleComments();
            }
            if (isGoodsComment) {
                // Specializes the generic adapter for goods data. Groups are GoodsCommentEntity
                // rows, and each group's children come from its GoodsEvaluateOwnerDtoList.
                goodsAdapter = new CommentAdapter<GoodsCommentEntity, GoodsEvaluateOwnerDtoListEntity>(this, goodsCommentList) {

                    @Override
                    protected Object getAbsChild(int groupPosition, int childPosition) {
                        return getGoodsEvaluateChild(groupPosition, childPosition);
                    }

                    @Override
                    protected boolean isChildEmpty(Object data) {
                        return isGoodsEvaluateEmpty((GoodsEvaluateOwnerDtoListEntity) data);
                    }

                    @Override
                    protected void setChildData(Object data, TextView commentUserName, TextView commentTime, TextView commentContent,
                            ImageView commentUserAvator) {
                        bindGoodsEvaluate((GoodsEvaluateOwnerDtoListEntity) data, commentUserName, commentTime, commentContent,
                                commentUserAvator);
                    }

                    @Override
                    protected void setGroupData(Object data, TextView commentUserName, TextView commentTime, TextView commentContent,
                            ImageView commentUserAvator) {
                        bindGoodsComment((GoodsCommentEntity) data, commentUserName, commentTime, commentContent, commentUserAvator);
                    }

                    protected boolean isGoodsEvaluateEmpty(GoodsEvaluateOwnerDtoListEntity item) {
                        return TextUtils.isEmpty(((GoodsEvaluateOwnerDtoListEntity) item).getContent()) && TextUtils.isEmpty(
                                ((GoodsEvaluateOwnerDtoListEntity) item).getTargetUserName());
                    }

                    @Override
                    protected int getAbsChildrenCount(int groupPosition) {
                        // The child count is the full size of the reply list, so a trailing
                        // placeholder is counted as a row.
                        return getData().get(groupPosition).getGoodsEvaluateOwnerDtoList().size();
                    }

                    protected GoodsEvaluateOwnerDtoListEntity getGoodsEvaluateChild(int groupPosition, int childPosition) {
                        return getData().get(groupPosition).getGoodsEvaluateOwnerDtoList().get(childPosition);
                    }

                    // Fills a group row with the nickname, the date part of grTime and the
                    // content. The avatar is drawn as a circle from the icon URL, or the default
                    // drawable is used when there is no URL.
                    protected void bindGoodsComment(GoodsCommentEntity item, TextView commentUserName, TextView commentTime, TextView
                            commentContent, ImageView commentUserAvator) {
                        commentUserName.setText(item.getUserNickName());
                        // Keeps only the text before the first space and turns each "-" into "/",
                        // so a value shaped like "yyyy-MM-dd HH:mm" shows as "yyyy/MM/dd". A value
                        // with no space is shown unchanged.
                        if (!TextUtils.isEmpty(item.getGrTime())) {
                            String grTime = item.getGrTime();
                            if (grTime.contains(" ")) {
                                String[] dateTime = grTime.split(" ");
                                String date = dateTime[0];
                                commentTime.setText(date.replace("-", "/"));
                            } else {
                                commentTime.setText(grTime);
                            }
                        } else {
                            // An empty time still sets the text, so the view never keeps a time it
                            // showed earlier.
                            commentTime.setText("");
                        }
                        commentContent.setText(item.getContent());
                        if (!TextUtils.isEmpty(item.getImageIconDispose())) {
                            GlideUtil.setImgeViewCircleUrl((CommentActivity) CommentActivity.this, commentUserAvator, item
                                    .getImageIconDispose());
                        } else {
                            commentUserAvator.setImageResource(R.drawable.default_avator_large);
                        }
                    }

                    // Fills a child (reply) row with a shortened owner name, the date part of
                    // grTime, the content prefixed with the replier's nickname, and the owner's
                    // avatar.
                    protected void bindGoodsEvaluate(GoodsEvaluateOwnerDtoListEntity item, TextView commentUserName, TextView commentTime,
                            TextView commentContent, ImageView commentUserAvator) {
                        if (TextUtils.isEmpty(item.getOwnerName())) {
                            commentUserName.setText("");
                        } else {
                            // The length is measured after trimming. A name longer than six
                            // characters is cut to six plus "...", so "abcdefghi" shows as
                            // "abcdef...". Shorter names are shown as they are, untrimmed.
                            if (item.getOwnerName().trim().length() > 6) {
                                commentUserName.setText(item.getOwnerName().trim().substring(0, 6) + "...");
                            } else {
                                commentUserName.setText(item.getOwnerName());
                            }
                        }
                        if (!TextUtils.isEmpty(item.getGrTime())) {
                            String grTime = item.getGrTime();
                            if (grTime.contains(" ")) {
                                String[] dateTime = grTime.split(" ");
                                String date = dateTime[0];
                                commentTime.setText(date.replace("-", "/"));
                            } else {
                                commentTime.setText(grTime);
                            }
                        } else {
                            commentTime.setText("");
                        }
                        // String.concat throws NullPointerException on a null argument, so this
                        // line relies on getContent returning a non-null value.
                        String fullComment = item.getContent();
                        // When an owner nickname exists it is put in front of the content with a
                        // full-width colon; otherwise the content is shown alone.
                        commentContent.setText((TextUtils.isEmpty(item.getOwnerUserNickName()) ? "" : item.getOwnerUserNickName()
                                + "：").concat(fullComment));
                        if (!TextUtils.isEmpty(item.getOwnerImage())) {
                            GlideUtil.setImgeViewCircleUrl((CommentActivity) CommentActivity.this, commentUserAvator, item.getOwnerImage());
                        } else {
                            commentUserAvator.setImageResource(R.drawable.default_avator_large);
                        }
                    }
                };
                // The adapter must be set before the group click listeners below are used, because
                // those listeners index into the same list the adapter shows.
                commentListView.setAdapter(goodsAdapter);
                // Tapping a comment makes it the reply target.
                commentListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // Shows the send view, sets a hint that reads "Reply <nickname>:", and
                        // clears any draft so an earlier reply text is not sent to the new target.
                        replySendView.setVisibility(View.VISIBLE);
                        replyEditText.setHint("回复" + goodsCommentList.get(groupPosition).getUserNickName() + "：");
                        replyEditText.setText("");
                        replyType = replyTypeGroup;
                        replyGroupPosition = groupPosition;
                        replyChildPosition = -1;
                        showInputBox();
                        // Returning true marks the click as handled, so the list does not expand
                        // or collapse the group on a tap.
                        return true;
                    }
                });
                // Tapping a reply either loads more replies or makes that reply the target,
                // depending on whether the row is the placeholder.
                commentListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long
                            id) {
                        final GoodsEvaluateOwnerDtoListEntity item = goodsCommentList.get(groupPosition).getGoodsEvaluateOwnerDtoList()
                                .get(childPosition);
                        // A child with no owner name, no content and no evaluate id is treated as
                        // the "look more" row. The row switches to its loading state and the next
                        // reply page for this group is fetched.
                        if (TextUtils.isEmpty(item.getOwnerName()) && TextUtils.isEmpty(item.getContent()) && TextUtils.isEmpty(item
                                .getEvaluateId())) {
                            v.findViewById(R.id.tv_look_more).setVisibility(View.INVISIBLE);
                            v.findViewById(R.id.rl_loading).setVisibility(View.VISIBLE);
                            v.findViewById(R.id.rl_content).setVisibility(View.GONE);
                            // The clicked row is passed along so the result handler can restore or
                            // hide its loading state.
                            loadGoodsOwnerEvaluate(groupPosition, v);
                        } else {
                            // For a real reply row, the reply target becomes this child and the
                            // hint names its owner.
                            replySendView.setVisibility(View.VISIBLE);
                            replyEditText.setHint("回复" + item.getOwnerName() + "：");
                            replyEditText.setText("");
                            replyType = replyTypeChild;
                            replyGroupPosition = groupPosition;
                            replyChildPosition = childPosition;
                            showInputBox();
                        }
                        return true;
                    }
                });

            } else {
                // Same wiring as the goods adapter, with ArticleAndInfoCommentEntity groups and
                // children taken from getOwnerDtoList.
                articleAdapter = new CommentAdapter<ArticleAndInfoCommentEntity, ArticleAndInfoSubCommentEntity>(this, articleCommentList) {

                    @Override
                    protected Object getAbsChild(int groupPosition, int childPosition) {
                        return getArticleSubChild(groupPosition, childPosition);
                    }

                    @Override
                    protected boolean isChildEmpty(Object data) {
                        return isArticleSubEmpty((ArticleAndInfoSubCommentEntity) data);
                    }

                    @Override
                    protected void setChildData(Object data, TextView commentUserName, TextView commentTime, TextView commentContent,
                            ImageView commentUserAvator) {
                        bindArticleSub((ArticleAndInfoSubCommentEntity) data, commentUserName, commentTime, commentContent,
                                commentUserAvator);
                    }

                    @Override
                    protected void setGroupData(Object data, TextView commentUserName, TextView commentTime, TextView commentContent,
                            ImageView commentUserAvator) {
                        bindArticleComment((ArticleAndInfoCommentEntity) data, commentUserName, commentTime, commentContent,
                                commentUserAvator);
                    }

                    protected boolean isArticleSubEmpty(ArticleAndInfoSubCommentEntity item) {
                        // An article reply counts as empty when both its content and its owner
                        // nickname are empty.
                        return TextUtils.isEmpty(item.getContent()) && TextUtils.isEmpty(item.getOwnerUserNickName());
                    }

                    @Override
                    protected int getAbsChildrenCount(int groupPosition) {
                        return getData().get(groupPosition).getOwnerDtoList().size();
                    }

                    protected ArticleAndInfoSubCommentEntity getArticleSubChild(int groupPosition, int childPosition) {
                        return getData().get(groupPosition).getOwnerDtoList().get(childPosition);
                    }

                    protected void bindArticleComment(ArticleAndInfoCommentEntity item, TextView commentUserName, TextView commentTime,
                            TextView commentContent, ImageView commentUserAvator) {
                        commentUserName.setText(item.getUserNickName());
                        if (!TextUtils.isEmpty(item.getGrTime())) {
                            String grTime = item.getGrTime();
                            if (grTime.contains(" ")) {
                                String[] dateTime = grTime.split(" ");
                                String date = dateTime[0];
                                commentTime.setText(date.replace("-", "/"));
                            } else {
                                commentTime.setText(grTime);
                            }
                        } else {
                            commentTime.setText("");
                        }
                        commentContent.setText(item.getContent());
                        if (!TextUtils.isEmpty(item.getImageIconDispose())) {
                            GlideUtil.setImgeViewCircleUrl((CommentActivity) CommentActivity.this, commentUserAvator, item
                                    .getImageIconDispose());
                        } else {
                            commentUserAvator.setImageResource(R.drawable.default_avator_large);
                        }
                    }

                    // Works like bindGoodsEvaluate, but it takes the name and avatar from the
                    // owner nickname and icon fields.
                    protected void bindArticleSub(ArticleAndInfoSubCommentEntity item, TextView commentUserName, TextView commentTime,
                            TextView commentContent, ImageView commentUserAvator) {
                        if (TextUtils.isEmpty(item.getOwnerUserNickName())) {
                            commentUserName.setText("");
                        } else {
                            // The same six-character cut as for goods: "abcdefghi" becomes
                            // "abcdef...".
                            if (item.getOwnerUserNickName().trim().length() > 6) {
                                commentUserName.setText(item.getOwnerUserNickName().trim().substring(0, 6) + "...");
                            } else {
                                commentUserName.setText(item.getOwnerUserNickName());
                            }
                        }
                        if (!TextUtils.isEmpty(item.getGrTime())) {
                            String grTime = item.getGrTime();
                            if (grTime.contains(" ")) {
                                String[] dateTime = grTime.split(" ");
                                String date = dateTime[0];
                                commentTime.setText(date.replace("-", "/"));
                            } else {
                                commentTime.setText(grTime);
                            }
                        } else {
                            commentTime.setText("");
                        }
                        String fullComment = item.getContent();
                        // When a target nickname exists, the content starts with "@", that
                        // nickname and a full-width colon, naming who the reply answers.
                        commentContent.setText((TextUtils.isEmpty(item.getTargetUserNickName()) ? "" : "@" + item.getTargetUserNickName
                                () + "：").concat(fullComment));
                        if (!TextUtils.isEmpty(item.getOwnerUserIcon())) {
                            GlideUtil.setImgeViewCircleUrl((CommentActivity) CommentActivity.this, commentUserAvator, item.getOwnerUserIcon());
                        } else {
                            commentUserAvator.setImageResource(R.drawable.default_avator_large);
                        }
                    }
                };
                // Group and child listeners for the article path follow the goods path, reading
                // from articleCommentList.
                commentListView.setAdapter(articleAdapter);
                commentListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        replySendView.setVisibility(View.VISIBLE);
                        replyEditText.setHint("回复" + articleCommentList.get(groupPosition).getUserNickName() + "：");
                        replyEditText.setText("");
                        replyType = replyTypeGroup;
                        replyGroupPosition = groupPosition;
                        replyChildPosition = -1;
                        showInputBox();
                        return true;
                    }
                });
                commentListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    @Override
                    public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long
                            id) {
                        final ArticleAndInfoSubCommentEntity item = articleCommentList.get(groupPosition).getOwnerDtoList().get(childPosition);
                        // The placeholder test uses the owner nickname here, where the goods path
                        // uses the owner name.
                        if (TextUtils.isEmpty(item.getOwnerUserNickName()) && TextUtils.isEmpty(item.getContent()) && TextUtils.isEmpty(item
                                .getEvaluateId())) {
                            v.findViewById(R.id.tv_look_more).setVisibility(View.INVISIBLE);
                            v.findViewById(R.id.rl_loading).setVisibility(View.VISIBLE);
                            v.findViewById(R.id.rl_content).setVisibility(View.GONE);
                            loadArticleOwnerEvaluate(groupPosition, v);
                        } else {
                            replySendView.setVisibility(View.VISIBLE);
                            replyEditText.setHint("回复" + item.getOwnerUserNickName() + "：");
                            replyEditText.setText("");
                            replyType = replyTypeChild;
                            replyGroupPosition = groupPosition;
                            replyChildPosition = childPosition;
                            showInputBox();
                        }
                        return true;
                    }
                });
            }
            // Loads the next comment page when scrolling stops with the last item visible and the
            // loading footer as the last attached child. Once the no-more footer replaces it, or a
            // failed load removes it, this listener stops requesting pages.
            commentListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (commentListView.getChildAt(commentListView.getChildCount() - 1) != noMoreFooterView && commentListView.getChildAt
                            (commentListView.getChildCount() - 1) == loadingFooterView && scrollState == SCROLL_STATE_IDLE &&
                            commentListView.getLastVisiblePosition() ==
                            view.getCount() - 1) {
                        if (isGoodsComment) {
                            // The page advances only while no load is running and the current page
                            // is below totalPages. For example, with totalPages 3 and current "2",
                            // the page becomes 3 before the load below.
                            if (!loadingMore && Integer.parseInt(goodsCommentParam.getCurrent()) < totalPages) {
                                goodsCommentParam.setCurrentAddSelf();
                            }
                            if (!loadingMore) {
                                // Set before queuing, so another idle scroll event cannot start a
                                // second load before this one returns.
                                loadingMore = true;
                                loadGoodsComments();
                            }
                        } else {
                            if (!loadingMore && Integer.parseInt(articleCommentParam.getCurrent()) < totalPages) {
                                articleCommentParam.setCurrentAddSelf();
                            }
                            if (!loadingMore) {
                                loadingMore = true;
                                loadArticleComments();
                            }
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
        }

    }

    /**
     * Makes the reply field focusable, focuses it and opens the soft keyboard through
     * showSoftInput. It runs after each reply target is chosen.
     */
    private void showInputBox() {
        replyEditText.setFocusable(true);
        replyEditText.setFocusableInTouchMode(true);
        replyEditText.requestFocus();
        showSoftInput(replyEditText);
    }

    /**
     * Fetches the next reply page for one comment, using the param stored on that group by the
     * comment loader. v is the clicked placeholder row, or null when a reply-success handler calls
     * this.
     */
    private void loadGoodsOwnerEvaluate(final int groupPosition, final View v) {
        cancelTask(goodsInfoOwnerEvaluateTaskId);
        executeRequest(new BackgroundExecutor.Task(goodsInfoOwnerEvaluateTaskId, 0, "") {
            @Override
            public void execute() {
                try {
                    // The param is read inside the task, so the group at groupPosition must still
                    // be in the list when the task runs.
                    ICommentParam.getGoodsInfoOwnerEvaluateParam param = goodsCommentList.get(groupPosition).getParam();
                    // A group without a param sends no request and calls no handler.
                    if (param != null) {
                        QueryResult<GoodsEvaluateOwnerDtoListEntity> result = Ecommerce.getInstance(CommentActivity.this)
                                .getGoodsInfoOwnerEvaluate(param);
                        onGoodsOwnerEvaluateLoaded(result, v, groupPosition);
                    }
                } catch (EcommerceException e) {
                    // A failure hands only the Result from the exception to the UI handler, along
                    // with the row to restore.
                    onGoodsOwnerEvaluateFailed(e.getResult(), v);
                }
            }
        });

    }

    /**
     * Merges a reply page into one group. The page number decides between refilling the whole list
     * after a reply and inserting before the placeholder while paging.
     */
    private void onGoodsOwnerEvaluateLoaded(QueryResult<GoodsEvaluateOwnerDtoListEntity> result, View v, final int groupPosition) {
        ui(new Runnable() {
            @Override
            public void run() {
                replySendView.setClickable(true);
                swipeRefreshLayout.setRefreshing(false);
                // The group's page is advanced first, so the branch test below and the next
                // placeholder click both see the new value.
                goodsCommentList.get(groupPosition).getParam().setCurrentAddSelf();
                // The comment loader starts each group at "2", which reads "3" here after the
                // advance. "2" is seen only after a reply-success handler reset the page to "1"
                // and cleared the children. In that case the whole page is added and the group is
                // expanded again, and v is never used, which is why null can be passed on that
                // path.
                if (TextUtils.equals(goodsCommentList.get(groupPosition).getParam().getCurrent(), "2")) {
                    // The size test sits inside the loop, but after the first add the size is 11,
                    // so at most one placeholder is appended. A full page of 10 becomes 10 replies
                    // plus one placeholder.
                    for (int i = 0; i < result.getData().size(); i++) {
                        if (result.getData().size() == 10) {
                            result.getData().add(new GoodsEvaluateOwnerDtoListEntity());
                        }
                    }
                    // The children were cleared by the reply-success handler, so this addAll
                    // rebuilds the list from scratch.
                    goodsCommentList.get(groupPosition).getGoodsEvaluateOwnerDtoList().addAll(result.getData());
                    goodsAdapter.setNewData(goodsCommentList);
                    commentListView.expandGroup(groupPosition);
                } else {
                    // Paging path: the row's content part stays hidden while the list is updated.
                    v.findViewById(R.id.rl_content).setVisibility(View.GONE);
                    if (result != null && result.getData() != null) {
                        // An empty page means there are no further replies, so the trailing
                        // placeholder is removed.
                        if (result.getData().size() == 0) {
                            goodsCommentList.get(groupPosition).getGoodsEvaluateOwnerDtoList().remove(goodsCommentList.get(groupPosition)
                                    .getGoodsEvaluateOwnerDtoList().size() - 1);
                        } else {
                            v.findViewById(R.id.tv_look_more).setVisibility(View.VISIBLE);
                            v.findViewById(R.id.rl_loading).setVisibility(View.INVISIBLE);
                            // New replies go at index size - 1, just before the placeholder. With
                            // 11 children (10 replies and the placeholder) and 10 new replies,
                            // they land at indexes 10 to 19, and the placeholder moves to index
                            // 20.
                            goodsCommentList.get(groupPosition).getGoodsEvaluateOwnerDtoList().addAll(goodsCommentList.get(groupPosition)
                                    .getGoodsEvaluateOwnerDtoList().size() - 1, result.getData());
                        }
                        // One notify covers both the removal and the insertion.
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        // With no data, the row goes back from loading to its "look more" state,
                        // so the user can tap it again.
                        v.findViewById(R.id.tv_look_more).setVisibility(View.VISIBLE);
                        v.findViewById(R.id.rl_loading).setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Turns off the busy state, shows the server message, and returns a given row from loading to
     * its "look more" state. A null row, as passed after a reply, is skipped.
     */
    private void onGoodsOwnerEvaluateFailed(final Result result, final View v) {
        ui(new Runnable() {
            @Override
            public void run() {
                replySendView.setClickable(true);
                swipeRefreshLayout.setRefreshing(false);
                CommentActivity.this.fail(result.getMsg(CommentActivity.this));
                if (v != null) {
                    v.findViewById(R.id.tv_look_more).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.rl_loading).setVisibility(View.INVISIBLE);
                    v.findViewById(R.id.rl_content).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Article twin of loadGoodsOwnerEvaluate, reading the getArticleInfoEvaluateOwnerParam stored
     * on the group.
     */
    private void loadArticleOwnerEvaluate(final int groupPosition, final View v) {
        cancelTask(articleInfoEvaluateOwnerTaskId);
        executeRequest(new BackgroundExecutor.Task(articleInfoEvaluateOwnerTaskId, 0, "") {
            @Override
            public void execute() {
                try {
                    ICommentParam.getArticleInfoEvaluateOwnerParam param = articleCommentList.get(groupPosition).getParam();
                    if (param != null) {
                        QueryResult<ArticleAndInfoSubCommentEntity> queryResult = Ecommerce.getInstance(CommentActivity.this)
                                .getArticleInfoEvaluateOwner(param);
                        onArticleOwnerEvaluateLoaded(queryResult, v, groupPosition);
                    }
                } catch (EcommerceException e) {
                    onArticleOwnerEvaluateFailed(e.getResult(), v);
                }
            }
        });
    }

    /**
     * Article twin of onGoodsOwnerEvaluateLoaded. It uses the same page test and the same
     * insert-before-placeholder rule on getOwnerDtoList.
     */
    private void onArticleOwnerEvaluateLoaded(QueryResult<ArticleAndInfoSubCommentEntity> result, final View v, final int groupPosition) {
        ui(new Runnable() {
            @Override
            public void run() {
                replySendView.setClickable(true);
                swipeRefreshLayout.setRefreshing(false);
                // The page advances first, as in the goods handler.
                articleCommentList.get(groupPosition).getParam().setCurrentAddSelf();
                // "2" appears only after onArticleOwnerReplySuccess reset the page to "1", so the
                // list is refilled and v is not touched.
                if (TextUtils.equals(articleCommentList.get(groupPosition).getParam().getCurrent(), "2")) {
                    for (int i = 0; i < result.getData().size(); i++) {
                        if (result.getData().size() == 10) {
                            result.getData().add(new ArticleAndInfoSubCommentEntity());
                        }
                    }
                    articleCommentList.get(groupPosition).getOwnerDtoList().addAll(result.getData());
                    articleAdapter.setNewData(articleCommentList);
                    commentListView.expandGroup(groupPosition);
                } else {
                    v.findViewById(R.id.rl_content).setVisibility(View.GONE);
                    if (result != null && result.getData() != null) {
                        // An empty page removes the placeholder; otherwise new replies are
                        // inserted just before it.
                        if (result.getData().size() == 0) {
                            articleCommentList.get(groupPosition).getOwnerDtoList().remove(articleCommentList.get(groupPosition).getOwnerDtoList
                                    ().size()
                                    - 1);
                        } else {
                            v.findViewById(R.id.tv_look_more).setVisibility(View.VISIBLE);
                            v.findViewById(R.id.rl_loading).setVisibility(View.INVISIBLE);
                            articleCommentList.get(groupPosition).getOwnerDtoList().addAll(articleCommentList.get(groupPosition)
                                    .getOwnerDtoList().size() - 1, result.getData());
                        }
                        articleAdapter.notifyDataSetChanged();
                    } else {
                        v.findViewById(R.id.tv_look_more).setVisibility(View.VISIBLE);
                        v.findViewById(R.id.rl_loading).setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private void onArticleOwnerEvaluateFailed(final Result result, final View v) {
        ui(new Runnable() {
            @Override
            public void run() {
                replySendView.setClickable(true);
                swipeRefreshLayout.setRefreshing(false);
                CommentActivity.this.fail(result.getMsg(CommentActivity.this));
                if (v != null) {
                    v.findViewById(R.id.tv_look_more).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.rl_loading).setVisibility(View.INVISIBLE);
                    v.findViewById(R.id.rl_content).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests the comment page named by articleCommentParam. The scroll listener advances that
     * same param object, and onRefresh resets it.
     */
    private void loadArticleComments() {
        cancelTask(articleInfoEvaluateTaskId);
        executeRequest(new BackgroundExecutor.Task(articleInfoEvaluateTaskId, 0, "") {
            @Override
            public void execute() {
                try {
                    QueryResult<ArticleAndInfoCommentEntity> queryResult = Ecommerce.getInstance(CommentActivity.this)
                            .getArticleAndInfoCommendList(articleCommentParam);
                    onArticleCommentsLoaded(queryResult);
                } catch (EcommerceException e) {
                    onArticleCommentsFailed(e.getResult());
                }
            }
        });

    }

    /**
     * Applies one page of article comments. Depending on reloadAll and the total count, it
     * replaces or extends the list and chooses which footer to show.
     */
    private void onArticleCommentsLoaded(final QueryResult<ArticleAndInfoCommentEntity> result) {
        ui(new Runnable() {
            @Override
            public void run() {
                // The spinner, loadingMore and the send view are restored before anything else, so
                // even an empty result ends the busy state.
                swipeRefreshLayout.setRefreshing(false);
                loadingMore = false;
                replySendView.setClickable(true);
                // A null or empty page leaves the list and footers as they were and only sets the
                // title to zero comments.
                if (result != null && result.getData() != null && result.getData().size() != 0) {
                    ((TextView) findViewById(R.id.center_title)).setText(result.getTotalNum() + "条评论");
                    // Rounds up: a total of 25 gives 25 / 10 + 1 = 3 pages, while a total of 30
                    // divides evenly into 3.
                    if (result.getTotalNum() % 10 == 0) {
                        totalPages = result.getTotalNum() / 10;
                    } else {
                        totalPages = result.getTotalNum() / 10 + 1;
                    }
                    // a full page of replies gets an empty trailing child that acts as the "look more" row
                    for (int i = 0; i < result.getData().size(); i++) {
                        if (result.getData().get(i).getOwnerDtoList().size() == 10) {
                            result.getData().get(i).getOwnerDtoList().add(new ArticleAndInfoSubCommentEntity());
                        }
                    }
                    // Each group gets its own reply pager at page "2" with 10 per page, because
                    // the first reply page comes inside the comment. loadArticleOwnerEvaluate
                    // reads this param.
                    for (int i = 0; i < result.getData().size(); i++) {
                        result.getData().get(i).setParam(new ICommentParam.getArticleInfoEvaluateOwnerParam("2", "10", result.getData().get
                                (i).getId()));
                    }
                    // The loading footer is removed first and added again below only if more pages
                    // remain, so at most one copy is ever attached.
                    commentListView.removeFooterView(loadingFooterView);
                    // After a pull-to-refresh or a newly saved comment, the old rows and both
                    // footers are dropped and the list scrolls to the top before the fresh page is
                    // appended.
                    if (reloadAll) {
                        articleCommentList.clear();
                        articleAdapter.setNewData(articleCommentList);
                        commentListView.removeFooterView(noMoreFooterView);
                        commentListView.removeFooterView(loadingFooterView);
                        articleAdapter.notifyDataSetChanged();
                        commentListView.smoothScrollToPosition(0);
                    }
                    reloadAll = false;
                    // If the list already holds as many rows as the total, the page is not
                    // appended and only the no-more footer is shown. Removing it before adding
                    // keeps a single copy attached.
                    if (articleAdapter.getData().size() >= result.getTotalNum()) {
                        if (noMoreFooterView == null) {
                            noMoreFooterView = getLayoutInflater().inflate(R.layout.refresh_not_loading, commentListView,
                                    false);
                        }
                        commentListView.removeFooterView(noMoreFooterView);
                        commentListView.addFooterView(noMoreFooterView);
                        commentListView.smoothScrollToPosition(commentListView.getCount());
                    } else {
                        // Otherwise the page is appended and the footer shows whether the total is
                        // reached. For a total of 25, 20 rows plus a page of 5 give 25, so the
                        // no-more footer goes on. 10 rows plus a page of 10 give 20, so the
                        // loading footer goes back.
                        articleCommentList.addAll(result.getData());
                        articleAdapter.setNewData(articleCommentList);
                        if (articleAdapter.getData().size() >= result.getTotalNum()) {
                            if (noMoreFooterView == null) {
                                noMoreFooterView = getLayoutInflater().inflate(R.layout.refresh_not_loading, commentListView,
                                        false);
                            }
                            commentListView.removeFooterView(noMoreFooterView);
                            commentListView.addFooterView(noMoreFooterView);
                        } else {
                            commentListView.addFooterView(loadingFooterView);
                        }
                    }
                    articleAdapter.notifyDataSetChanged();
                    // Every group is expanded, so replies show without a tap. Group taps are
                    // consumed by the click listener, so the groups stay expanded.
                    for (int i = 0; i < articleAdapter.getGroupCount(); i++) {
                        commentListView.expandGroup(i);
                    }
                } else {
                    ((TextView) findViewById(R.id.center_title)).setText("0条评论");
                }

            }
        });
    }

    /**
     * Ends the busy state after a failed comment load and shows the server message.
     */
    private void onArticleCommentsFailed(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                // A count already in the title is kept. Only an empty title is set to zero
                // comments.
                if (TextUtils.isEmpty(((TextView) findViewById(R.id.center_title)).getText().toString().trim()) || TextUtils.equals((
                        (TextView) findViewById(R.id
                                .center_title)).getText().toString().trim(), "0条评论")) {
                    ((TextView) findViewById(R.id.center_title)).setText("0条评论");
                }
                replySendView.setClickable(true);
                swipeRefreshLayout.setRefreshing(false);
                // Removing the loading footer stops the scroll listener from asking for more pages
                // until a later successful load adds it back.
                commentListView.removeFooterView(loadingFooterView);
                CommentActivity.this.fail(result.getMsg(CommentActivity.this));
            }
        });
    }

    /**
     * Requests the comment page named by goodsCommentParam. The scroll listener advances that
     * param, and onRefresh resets it.
     */
    private void loadGoodsComments() {
        cancelTask(goodsInfoEvaluateTaskId);
        executeRequest(new BackgroundExecutor.Task(goodsInfoEvaluateTaskId, 0, "") {
            @Override
            public void execute() {
                try {
                    QueryResult<GoodsCommentEntity> queryResult = Ecommerce.getInstance(CommentActivity.this).getGoodCommendList
                            (goodsCommentParam);
                    onGoodsCommentsLoaded(queryResult);
                } catch (EcommerceException e) {
                    onGoodsCommentsFailed(e.getResult());
                }
            }
        });
    }

    /**
     * Goods twin of onArticleCommentsLoaded, with the same footer, reload and expansion rules.
     */
    private void onGoodsCommentsLoaded(final QueryResult<GoodsCommentEntity> result) {
        ui(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                replySendView.setClickable(true);
                loadingMore = false;
                // An empty result only sets the title to zero comments.
                if (result != null && result.getData() != null && result.getData().size() != 0) {
                    ((TextView) findViewById(R.id.center_title)).setText(result.getTotalNum() + "条评论");
                    // The same round-up: a total of 41 gives 4 + 1 = 5 pages.
                    if (result.getTotalNum() % 10 == 0) {
                        totalPages = result.getTotalNum() / 10;
                    } else {
                        totalPages = result.getTotalNum() / 10 + 1;
                    }
                    // a full page of replies gets an empty trailing child that acts as the "look more" row
                    for (int i = 0; i < result.getData().size(); i++) {
                        if (result.getData().get(i).getGoodsEvaluateOwnerDtoList().size() == 10) {
                            result.getData().get(i).getGoodsEvaluateOwnerDtoList().add(new GoodsEvaluateOwnerDtoListEntity());
                        }
                    }
                    for (int i = 0; i < result.getData().size(); i++) {
                        // Argument order for the goods reply pager: stored user id, comment id,
                        // page "2", size "10".
                        result.getData().get(i).setParam(new ICommentParam.getGoodsInfoOwnerEvaluateParam(SharedPreferencesUtil
                                .getUserId
                                        (CommentActivity.this), result.getData().get(i).getId(), "2", "10"));
                    }
                    // The footer is removed first so that at most one footer is attached after the
                    // checks below.
                    commentListView.removeFooterView(loadingFooterView);
                    // A reload clears the old rows and footers before the fresh first page is
                    // added.
                    if (reloadAll) {
                        goodsCommentList.clear();
                        goodsAdapter.setNewData(goodsCommentList);
                        commentListView.removeFooterView(noMoreFooterView);
                        commentListView.removeFooterView(loadingFooterView);
                        goodsAdapter.notifyDataSetChanged();
                        commentListView.smoothScrollToPosition(0);
                    }
                    reloadAll = false;
                    // When the list already covers the total, nothing is appended and the no-more
                    // footer is shown.
                    if (goodsAdapter.getData().size() >= result.getTotalNum()) {
                        if (noMoreFooterView == null) {
                            noMoreFooterView = getLayoutInflater().inflate(R.layout.refresh_not_loading, commentListView,
                                    false);
                        }
                        commentListView.removeFooterView(noMoreFooterView);
                        commentListView.addFooterView(noMoreFooterView);
                        commentListView.smoothScrollToPosition(commentListView.getCount());
                    } else {
                        // The page is appended, then the footer is chosen from the new row count.
                        goodsCommentList.addAll(result.getData());
                        goodsAdapter.setNewData(goodsCommentList);
                        if (goodsAdapter.getData().size() >= result.getTotalNum()) {
                            if (noMoreFooterView == null) {
                                noMoreFooterView = getLayoutInflater().inflate(R.layout.refresh_not_loading, commentListView,
                                        false);
                            }
                            commentListView.removeFooterView(noMoreFooterView);
                            commentListView.addFooterView(noMoreFooterView);
                        } else {
                            commentListView.addFooterView(loadingFooterView);
                        }
                    }
                    // All groups are expanded so their first reply pages are visible.
                    goodsAdapter.notifyDataSetChanged();
                    for (int i = 0; i < goodsAdapter.getGroupCount(); i++) {
                        commentListView.expandGroup(i);
                    }
                } else {
                    ((TextView) findViewById(R.id.center_title)).setText("0条评论");
                }
            }
        });
    }

    /**
     * Goods twin of onArticleCommentsFailed. It keeps an existing count, ends the busy state and
     * removes the loading footer.
     */
    private void onGoodsCommentsFailed(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                loadingMore = false;
                // The title becomes zero comments only if it was empty; a count from an earlier
                // successful load stays.
                if (TextUtils.isEmpty(((TextView) findViewById(R.id.center_title)).getText().toString().trim()) || TextUtils.equals((
                        (TextView) findViewById(R.id
                                .center_title)).getText().toString().trim(), "0条评论")) {
                    ((TextView) findViewById(R.id.center_title)).setText("0条评论");
                }
                replySendView.setClickable(true);
                swipeRefreshLayout.setRefreshing(false);
                // Without the loading footer the scroll listener requests no further pages.
                commentListView.removeFooterView(loadingFooterView);
                CommentActivity.this.fail(result.getMsg(CommentActivity.this));
            }
        });
    }


    /**
     * Handles the back button and the send view. A send posts to one of six endpoints, chosen from
     * isGoodsComment and replyType.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_reply:
                // The keyboard is hidden first, even when the send is then rejected.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(replyEditText.getWindowToken(), 0);
                // Text is trimmed, so a whitespace-only draft is rejected with the "comment cannot
                // be empty" message.
                final String content = replyEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    fail("评论不能为空");
                    break;
                }
                final String userId = SharedPreferencesUtil.getUserId(this);
                // Without a stored user id, login is called and nothing is sent; the draft stays
                // in the field.
                if (TextUtils.isEmpty(userId)) {
                    login();
                    break;
                }
                // From here a request is expected: the spinner goes on and the send view is
                // disabled to block repeat sends until a success or failure handler runs.
                swipeRefreshLayout.setRefreshing(true);
                replySendView.setClickable(false);
                switch (replyType) {
                    case replyTypeComment:
                        if (isGoodsComment) {
                            executeRequest(new BackgroundExecutor.Task(insertGoodsEvaluateTaskId, 0, "") {
                                @Override
                                public void execute() {
                                    try {
                                        // A top-level goods comment carries the user, goods id and
                                        // goods item id with the content; the other fields are
                                        // null.
                                        Result result = Ecommerce.getInstance(CommentActivity.this)
                                                .insertGoodsEvaluate(new ICommentParam
                                                        .insertGoodsEvaluateParam(userId, goodsId, goodsItemId, null, null, content,
                                                        null, null));
                                        onGoodsCommentSaved(result);
                                    } catch (EcommerceException e) {
                                        onGoodsCommentFailed(e.getResult());
                                    } finally {

                                    }
                                }
                            });
                        } else {
                            // A top-level article comment is saved against the source id and type
                            // read from the intent.
                            executeRequest(new BackgroundExecutor.Task(saveArticleInfoEvaluateTaskId, 0, "") {
                                @Override
                                public void execute() {
                                    try {
                                        Result result = Ecommerce.getInstance(CommentActivity.this)
                                                .saveArticleInfoEvaluate(new ICommentParam
                                                        .saveArticleInfoEvaluateParam
                                                        (SharedPreferencesUtil.getUserId(CommentActivity.this), articleFromType, content,
                                                                articleFromId, "5"));
                                        onArticleCommentSaved(result);
                                    } catch (EcommerceException e) {
                                        onArticleCommentFailed(e.getResult());
                                    } finally {

                                    }
                                }
                            });
                        }
                        break;
                    // Reply to a comment row: the comment's id is the parent of the new reply.
                    case replyTypeGroup:
                        if (isGoodsComment) {
                            executeRequest(new BackgroundExecutor.Task(insertGoodsEvaluateOwnerLevelTaskId, 0, "") {
                                @Override
                                public void execute() {
                                    try {
                                        // replyGroupPosition is a field read when the task runs,
                                        // not when it is queued. The same value is passed to the
                                        // success handler, so the target fields must stay
                                        // unchanged until then.
                                        Result result = Ecommerce.getInstance(CommentActivity
                                                .this).insertGoodsEvaluateOwner(new ICommentParam.insertGoodsEvaluateOwnerParam
                                                (userId, goodsCommentList.get(replyGroupPosition).getId(), content, null, null));
                                        onGoodsOwnerReplySuccess(result, replyGroupPosition);
                                    } catch (EcommerceException e) {
                                        onGoodsOwnerReplyFailed(e.getResult());
                                    } finally {

                                    }
                                }
                            });
                        } else {
                            // For articles, the comment's own user id is also sent as the reply's
                            // addressee.
                            executeRequest(new BackgroundExecutor.Task(addArticleInfoEvaluateOwnerLevelTaskId, 0, "") {
                                @Override
                                public void execute() {
                                    try {
                                        // Argument order: comment id, replier id, content, comment
                                        // author id, and null for the reply id.
                                        Result result = Ecommerce.getInstance(CommentActivity
                                                .this).addArticleInfoEvaluateOwner(new ICommentParam
                                                .addArticleInfoEvaluateOwnerParam(articleCommentList.get(replyGroupPosition).getId(),
                                                userId,
                                                content, articleCommentList.get(replyGroupPosition).getUserId(), null));
                                        onArticleOwnerReplySuccess(result, replyGroupPosition);
                                    } catch (EcommerceException e) {
                                        onArticleOwnerReplyFailed(e.getResult());
                                    } finally {

                                    }
                                }
                            });
                        }
                        break;
                    // Reply to a reply row: the child's evaluate id, owner user id and id together
                    // identify what is answered.
                    case replyTypeChild:
                        if (isGoodsComment) {
                            // If the child was written by the current user, the "cannot reply to
                            // yourself" message is shown. No request runs, so the send view and
                            // spinner are restored right here.
                            if (TextUtils.equals(SharedPreferencesUtil.getUserId(this), goodsCommentList.get(replyGroupPosition)
                                    .getGoodsEvaluateOwnerDtoList().get(replyChildPosition).getOwnerUserId())) {
                                fail("不能自己回复自己");
                                replySendView.setClickable(true);
                                swipeRefreshLayout.setRefreshing(false);
                                break;
                            }
                            // The goods child reply is filed under the child's evaluate id and
                            // addressed to the child's owner.
                            executeRequest(new BackgroundExecutor.Task(insertGoodsEvaluateOwnerSubTaskId, 0, "") {
                                @Override
                                public void execute() {
                                    try {
                                        Result result = Ecommerce.getInstance(CommentActivity
                                                .this)
                                                .insertGoodsEvaluateOwner(new ICommentParam.insertGoodsEvaluateOwnerParam(userId,
                                                        goodsCommentList.get(replyGroupPosition).getGoodsEvaluateOwnerDtoList()
                                                                .get(replyChildPosition).getEvaluateId(), content,
                                                        goodsCommentList.get(replyGroupPosition).getGoodsEvaluateOwnerDtoList().get
                                                                (replyChildPosition).getOwnerUserId(),
                                                        goodsCommentList.get(replyGroupPosition).getGoodsEvaluateOwnerDtoList().get
                                                                (replyChildPosition).getId()));
                                        onGoodsOwnerReplySuccess(result, replyGroupPosition);
                                    } catch (EcommerceException e) {
                                        onGoodsOwnerReplyFailed(e.getResult());
                                    } finally {

                                    }
                                }
                            });
                        } else {
                            // The same self-reply check for article replies, comparing against the
                            // child's owner user id.
                            if (TextUtils.equals(SharedPreferencesUtil.getUserId(this), articleCommentList.get(replyGroupPosition)
                                    .getOwnerDtoList
                                            ().get(replyChildPosition).getOwnerUserId())) {
                                fail("不能自己回复自己");
                                replySendView.setClickable(true);
                                swipeRefreshLayout.setRefreshing(false);
                                break;
                            }
                            // The article child reply passes the child's evaluate id first, then
                            // the replier, the content, the child's owner and the child's id.
                            executeRequest(new BackgroundExecutor.Task(addArticleInfoEvaluateOwnerSubTaskId, 0, "") {
                                @Override
                                public void execute() {
                                    try {
                                        Result result = Ecommerce.getInstance(CommentActivity
                                                .this).addArticleInfoEvaluateOwner(new ICommentParam.addArticleInfoEvaluateOwnerParam
                                                (articleCommentList.get(replyGroupPosition).getOwnerDtoList().get(replyChildPosition)
                                                                .getEvaluateId(), userId, content,
                                                        articleCommentList.get(replyGroupPosition).getOwnerDtoList().get(replyChildPosition)
                                                                .getOwnerUserId(), articleCommentList.get(replyGroupPosition)
                                                                .getOwnerDtoList().get
                                                                (replyChildPosition).getId()));
                                        onArticleOwnerReplySuccess(result, replyGroupPosition);
                                    } catch (EcommerceException e) {
                                        onArticleOwnerReplyFailed(e.getResult());
                                    } finally {

                                    }
                                }
                            });
                        }
                        break;
                }
                break;
        }
    }

    /**
     * After a reply, returns the input to top-level comment mode and reloads this group's replies
     * from page "1". The group is collapsed, and its reply-loaded handler later refills and
     * expands it and clears the busy state.
     */
    private void onArticleOwnerReplySuccess(Result result, final int groupPosition) {
        ui(new Runnable() {
            @Override
            public void run() {
                // The target is cleared so that the next send is a top-level comment again.
                replyGroupPosition = -1;
                replyChildPosition = -1;
                replyEditText.setHint(getString(R.string.write_comment));
                replyType = replyTypeComment;
                replyEditText.setText("");
                // The page is reset to "1" and the children are cleared, so the loaded handler
                // sees page "2" after its advance and takes the refill branch.
                articleCommentList.get(groupPosition).getParam().setCurrent("1");
                articleCommentList.get(groupPosition).getOwnerDtoList().clear();
                articleAdapter.getData().get(groupPosition).getOwnerDtoList().clear();
                articleAdapter.setNewData(articleCommentList);
                commentListView.collapseGroup(groupPosition);
                // Null is passed because no row is waiting on this load; the refill branch does
                // not use the view.
                loadArticleOwnerEvaluate(groupPosition, null);
            }
        });
    }

    /**
     * Restores the send view and spinner and shows the server message. The draft and reply target
     * are kept, so the user can resend.
     */
    private void onArticleOwnerReplyFailed(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                replySendView.setClickable(true);
                swipeRefreshLayout.setRefreshing(false);
                CommentActivity.this.fail(result.getMsg(CommentActivity.this));
            }
        });
    }

    /**
     * Clears the draft and reloads the whole list from page 1. The send view is re-enabled by the
     * comment loaded or failed handler that follows.
     */
    private void onArticleCommentSaved(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                replyEditText.setText("");
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void onArticleCommentFailed(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                replySendView.setClickable(true);
                swipeRefreshLayout.setRefreshing(false);
                CommentActivity.this.fail(result.getMsg(CommentActivity.this));
            }
        });
    }

    /**
     * Goods twin of onArticleOwnerReplySuccess. It resets the target, clears the group's replies
     * and reloads them from page "1".
     */
    private void onGoodsOwnerReplySuccess(Result result, final int groupPosition) {
        ui(new Runnable() {
            @Override
            public void run() {
                replyGroupPosition = -1;
                replyChildPosition = -1;
                replyEditText.setHint(getString(R.string.write_comment));
                replyType = replyTypeComment;
                replyEditText.setText("");
                // With the page reset to "1", onGoodsOwnerEvaluateLoaded takes its refill branch
                // after advancing to "2".
                goodsCommentList.get(groupPosition).getParam().setCurrent("1");
                goodsCommentList.get(groupPosition).getGoodsEvaluateOwnerDtoList().clear();
                goodsAdapter.getData().get(groupPosition).getGoodsEvaluateOwnerDtoList().clear();
                goodsAdapter.setNewData(goodsCommentList);
                commentListView.collapseGroup(groupPosition);
                // Null is passed because the refill branch never touches the row view.
                loadGoodsOwnerEvaluate(groupPosition, null);
            }
        });
    }

    /**
     * Ends the busy state and shows the message, keeping the draft and target for a retry.
     */
    private void onGoodsOwnerReplyFailed(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                replySendView.setClickable(true);
                swipeRefreshLayout.setRefreshing(false);
                CommentActivity.this.fail(result.getMsg(CommentActivity.this));
            }
        });
    }

    /**
     * After a top-level goods comment is saved, the draft is cleared and page 1 is reloaded so the
     * new comment is shown.
     */
    private void onGoodsCommentSaved(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                replyEditText.setText("");
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void onGoodsCommentFailed(final Result result) {
        ui(new Runnable() {
            @Override
            public void run() {
                replySendView.setClickable(true);
                swipeRefreshLayout.setRefreshing(false);
                CommentActivity.this.fail(result.getMsg(CommentActivity.this));
            }
        });
    }

    /**
     * Called by pull-to-refresh and after a top-level comment is saved. It uses whichever param
     * contentView created for the chosen path.
     */
    @Override
    public void onRefresh() {
        // Set before the request, so the loaded handler replaces the list instead of appending to
        // it.
        reloadAll = true;
        if (isGoodsComment) {
            goodsCommentParam.setCurrent("1");
            loadGoodsComments();
        } else {
            articleCommentParam.setCurrent("1");
            loadArticleComments();
        }
    }
}
