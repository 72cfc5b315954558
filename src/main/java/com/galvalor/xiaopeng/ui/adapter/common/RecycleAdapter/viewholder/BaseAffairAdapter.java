/*
 * Binds a list of class affairs (ClassAffair) into a RecyclerView, inflating one shared row layout
 * and wrapping it in a URL, image-grid or video holder chosen per row. onBindViewHolder fills each
 * row in three passes: base info (avatar, name, time, class and subject, delete button), the
 * type-specific middle content, then the like/check and comment area with its action popup. User
 * actions are not applied here; they are forwarded to the ICircleViewUpdate listener set through
 * setClassAffairListener. The caller reports results back through the update2* methods, which
 * change the bound ClassAffair or the list and redraw the whole list. Login state and the current
 * user id are read once in the constructor and drive every ownership check.
 */
package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ActionItem;
import com.galvalor.xiaopeng.models.bean.ClassAffair;
import com.galvalor.xiaopeng.models.bean.CommentItem;
import com.galvalor.xiaopeng.models.bean.CommentLike;
import com.galvalor.xiaopeng.models.bean.User;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.ImagePagerActivity;
import com.galvalor.xiaopeng.ui.activity.common.LoginV5Activity;
import com.galvalor.xiaopeng.ui.view.ICircleViewUpdate;
import com.galvalor.xiaopeng.ui.widget.CommentListView;
import com.galvalor.xiaopeng.ui.widget.PraiseListView;
import com.galvalor.xiaopeng.ui.widget.SnsPopupWindow;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.galvalor.xiaopeng.utils.ToastUtil;
import com.galvalor.xiaopeng.utils.UrlUtils;
import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.thefinestartist.finestwebview.FinestWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级事务适配器(作业，荣誉，活动新闻等)
 */
public class BaseAffairAdapter<T> extends UltimateDifferentViewTypeAdapter {
    /**
     * These codes are used both as the row view types that onCreateViewHolder maps to holder
     * classes and as the adapter-wide list kind held in mAffairType.
     */
    public static final int AFFAIR_TYPE_DISCOVER = 3;
    public static final int AFFAIR_TYPE_HOMEWORK = 2;
    public static final int AFFAIR_TYPE_AFFAIR = 1;
    protected List<T> datas = new ArrayList<T>();
    int curPlayIndex = -1;
    private ICircleViewUpdate mViewUpdateListener;
    /**
     * List kind passed to the constructor; unlike the per-row view type, it decides for every row
     * whether checks or likes are shown and which mode the popup uses.
     */
    private int mAffairType;
    /**
     * Login state captured at construction only; logging in or out later does not change it, so
     * isMyselfContent keeps the earlier answer.
     */
    private boolean isCanDelete;
    private Context context;
    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVED = 1;    //正在播放
    private static final int STATE_DEACTIVED = 2;  //没有在播放
    private int videoState = STATE_IDLE;
    /**
     * Assigned only when logged in at construction; isMyselfContent reads it only when isCanDelete
     * is true.
     */
    private String myUserId;

    public BaseAffairAdapter(Context context, int type) {
        this.mAffairType = type;
        this.context = context;
        this.isCanDelete = UserModule.getInstance().isLogin();//登录才能删除
        if (isCanDelete) {
            myUserId = UserModule.getInstance().getUserId();
        }
    }

    /**
     * Swaps a null list for an empty one so callers such as update2DeleteClassAffair can change
     * it; getItemCount reads the field directly instead.
     */
    public List<T> getDatas() {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * The given list is stored by reference, so later changes by the caller appear after the next
     * notify.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public static final int TYPE_HEAD = 0;
    public static final int HEADVIEW_SIZE = 1;

    @Override
    public int getItemViewType(int position) {
        // Every element is cast to ClassAffair whatever T is. A type of "3" gives view type 1
        // (AFFAIR_TYPE_AFFAIR, the URL holder); any other value, null included, gives 2
        // (AFFAIR_TYPE_HOMEWORK, the image holder).
        ClassAffair item = (ClassAffair) datas.get(position);
        int itemType = 0;
        String type = item.getType();
        if ("3".equals(type)) {
            itemType = 1;//URL对象
        } else {
            itemType = 2;
        }

        return itemType;
    }

    @Override
    public Enum getEnumFromPosition(int position) {
        return null;
    }

    @Override
    public Enum getEnumFromOrdinal(int ordinal) {
        return null;
    }

    /**
     * The one-argument variant returns null; data rows come from the two-argument overload below.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(final ViewGroup parent,
                                                             int viewType) {

        // Every holder kind wraps the same item_class_discover layout; the holder class decides
        // which parts are used, and unknown view types fall back to the image holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_discover, parent, false);
        UltimateRecyclerviewViewHolder viewHolder;
        if (viewType == AFFAIR_TYPE_AFFAIR) {
            viewHolder = new UIURLViewHolder(view);//URL类型
        } else if (viewType == AFFAIR_TYPE_HOMEWORK) {
            viewHolder = new UIImageViewHolder(view);//图片类型
        } else if (AFFAIR_TYPE_DISCOVER == viewType) {
            viewHolder = new UIVideoViewHolder(view);//视频类型
        }else{
            viewHolder = new UIImageViewHolder(view);//图片类型
        }

        return viewHolder;
    }

    //底部的view设置
    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        // Footer rows get a plain holder with no binding logic.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        // Header rows are built by onCreateHeaderViewHolder instead.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_affair_head,
                parent, false);
        HeaderViewHolder viewHolder = new HeaderViewHolder(headView);
        return viewHolder;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Counts data rows only; no header or footer row is added to the count.
        return datas.size();
    }

    @Override
    public int getAdapterItemCount() {

        return datas.size();
    }

    @Override
    public long generateHeaderId(int position) {

        // Every position returns the same id, so all rows fall under one header group.
        return 1;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast needs every data holder from onCreateViewHolder to extend UICircleViewHolder.
        UICircleViewHolder holder = (UICircleViewHolder) viewHolder;
        ClassAffair classAffair = (ClassAffair) datas.get(position);
        // A row without an affair id is only logged, so a recycled holder keeps whatever it showed
        // before.
        if (StringUtil.isNullOrEmpty(classAffair.getClass_affair_id())) {
            LogUtil.e("class affair id is null!");
        } else {
            // Each of the three passes sets the visibility of its own views, so every bind fully
            // resets a recycled row that has an id.
            setBaseDataView(holder, classAffair);
            setMiddleContentDataView(holder, classAffair);
            setCommentAndLikeView(holder, classAffair, position);
        }
    }

    public class MyNineGridImageViewAdapter extends NineGridImageViewAdapter<String> {
        /**
         * Image count of the row, handed to ImageUtil for each thumbnail load.
         */
        private int size;

        public MyNineGridImageViewAdapter(int size) {
            this.size = size;
        }

        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            //加载网络图片
            ImageUtil.loadNineImageThumbnailImageUrl(context, s, size, imageView);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index,
                                        List<String> list) {
            //图片的点击事件
            Intent intent = new Intent(context, ImagePagerActivity.class);

            // The pager gets the full URL list and the tapped index; tapping the second of three
            // images sends index 1. The cast needs the list to be an ArrayList.
            intent.putExtra("image_urls", (ArrayList<String>) list);
            intent.putExtra("image_index", index);
            context.startActivity(intent);
        }
    }

    /**
     * 中间内容部分的显示
     *
     * @param holder
     * @param classAffair
     */
    public void setMiddleContentDataView(final UICircleViewHolder holder, final ClassAffair classAffair) {
        // Hidden first so a recycled row keeps no tip from an earlier URL row; only the URL branch
        // shows it again.
        holder.urlTipTv.setVisibility(View.GONE);

        // Switches on the holder's own view type, and each branch checks the holder class before
        // casting.
        switch (holder.viewType) {
            case AFFAIR_TYPE_AFFAIR:
                if (holder instanceof UIURLViewHolder) {
                    final String content = classAffair.getContent();
                    final String url = classAffair.getUrl();

                    ((UIURLViewHolder) holder).urlContentTv.setText(content);
                    //处理html跳转
                    ((UIURLViewHolder) holder).urlBody.setVisibility(View.VISIBLE);
                    ((UIURLViewHolder) holder).urlTipTv.setVisibility(View.VISIBLE);
                    ((UIURLViewHolder) holder).urlBody.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL was captured at bind time, so the tap opens the address of
                            // the affair this row showed then, in an in-app full-screen browser.
                            new FinestWebView.Builder(context)
                                    .theme(R.style.FinestWebViewTheme_Light_Fullscreen)
                                    .titleDefault("光荣榜")
                                    .toolbarScrollFlags(5)
                                    .gradientDivider(false)
                                    .webViewBuiltInZoomControls(true)
                                    .webViewDisplayZoomControls(true)
                                    .showSwipeRefreshLayout(false)
                                    .dividerHeight(0)
                                    .toolbarColorRes(R.color.primary)
                                    .statusBarColorRes(R.color.primary_dark)
                                    .dividerColorRes(R.color.gray_text_color)
                                    .iconDefaultColorRes(R.color.white)
                                    .iconDisabledColorRes(R.color.white)
                                    .iconPressedColorRes(R.color.black)
                                    .progressBarColorRes(R.color.primary_dark)
                                    .backPressToClose(false)
                                    .setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit, R.anim
                                            .activity_close_enter, R.anim.activity_close_exit).show(url);
                        }
                    });
                }
                break;
            case AFFAIR_TYPE_HOMEWORK:
                if (holder instanceof UIImageViewHolder) {
                    ArrayList<String> list = null;
                    String image = classAffair.getImages();
                    if (!StringUtil.isNullOrEmpty(image)) {
                        // Comma-separated image paths become full URLs one by one; "a.jpg,b.jpg"
                        // gives a two-element list and a grid adapter of size 2.
                        String[] images = image.split(",");
                        if (images != null && images.length > 0) {
                            list = new ArrayList<>(images.length);
                            for (String use_image : images) {
                                String imgUrl = ImageUtil.getUrl(use_image);
                                list.add(imgUrl);
                            }
                        }
                    }
                    int imgSize = 0;
                    if (list != null) {
                        imgSize = list.size();
                    }
                    // A new grid adapter is set on every bind; with no images the grid is hidden
                    // so a recycled row shows no old pictures.
                    if (imgSize > 0) {
                        MyNineGridImageViewAdapter nineGridAdapter = new MyNineGridImageViewAdapter(imgSize);
                        ((UIImageViewHolder) holder).multiImageView.setVisibility(View.VISIBLE);
                        ((UIImageViewHolder) holder).multiImageView.setAdapter(nineGridAdapter);
                        ((UIImageViewHolder) holder).multiImageView.setImagesData(list);
                    } else {
                        ((UIImageViewHolder) holder).multiImageView.setVisibility(View.GONE);
                    }
                }
                break;
            case AFFAIR_TYPE_DISCOVER:
                if (holder instanceof UIVideoViewHolder) {
                }
                break;
        }
    }

    /**
     * Reads login state live, unlike isCanDelete, so click handlers check the current session.
     */
    private boolean isLogin() {
        return UserModule.getInstance().isLogin();
    }

    /**
     * 点赞，评论内容的显示
     *
     * @param viewHolder
     * @param classAffair
     * @param position
     */
    private void setCommentAndLikeView(UICircleViewHolder viewHolder, final ClassAffair classAffair, final int
            position) {
        // Homework lists show who checked the work via getChecks, all other list kinds show likes;
        // the choice follows mAffairType, not the row's view type.
        List<CommentLike> likeDatas = null;
        if (mAffairType == AFFAIR_TYPE_HOMEWORK) {
            likeDatas = classAffair.getChecks();//作业列表需要
        } else {
            likeDatas = classAffair.getLikes();
        }
        final List<CommentItem> commentsDatas = classAffair.getComments();
        boolean hasLike = likeDatas != null && likeDatas.size() > 0;//用来确定是否显示点赞导航条
        boolean hasComment = commentsDatas != null && commentsDatas.size() > 0;//用来确定是否显示评论导航条
        LogUtil.i("comment list like:" + hasLike + ";comment:" + hasComment);
        // Both sub-lists and their container are toggled on every bind so a recycled row keeps no
        // stale list.
        if (hasLike || hasComment) {
            if (hasLike) {
                //点赞列表刷新
                viewHolder.praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                    @Override
                    public void onClick(int position) {
                    }
                });
                viewHolder.praiseListView.setAffairType(mAffairType);
                viewHolder.praiseListView.setDatas(likeDatas);//setDatas
                viewHolder.praiseListView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.praiseListView.setVisibility(View.GONE);
            }
            if (hasComment) {

                //添加评论列表刷新
                viewHolder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    /**
                     * 单条回复评论
                     * @param commentPosition
                     */
                    @Override
                    public void onItemClick(int commentPosition) {
                        // position is the row index captured at bind time; commentPosition is the
                        // index within this row's comments.
                        if (!isLogin()) {
                            startLoginActivity();
                        } else {
                            CommentItem commentItem = commentsDatas.get(commentPosition);//查找启动对话框

                            //如果评论内容是当前用户的,则不给予回复功能
                            if (!isMyselfContent(commentItem.getUser_id())) {
                                // Needs setClassAffairListener to have been called before the user
                                // taps a comment.
                                mViewUpdateListener.update2AddCommentReply(position, commentPosition, classAffair,
                                        commentItem);//最外面一个position是固定的  listview选中的 position改变
                            }
                        }
                    }
                });
                viewHolder.commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int commentPosition) {
                    }
                });
                viewHolder.commentList.setDatas(commentsDatas);//刷新添加进来的 commentList
                viewHolder.commentList.setVisibility(View.VISIBLE);
            } else {
                viewHolder.commentList.setVisibility(View.GONE);
            }
            viewHolder.digCommentBody.setVisibility(View.VISIBLE);
        } else {
            viewHolder.digCommentBody.setVisibility(View.GONE);
        }
        // The divider appears only when both lists show; two likes and no comments leave it
        // hidden.
        viewHolder.digLine.setVisibility(hasLike && hasComment ? View.VISIBLE : View.GONE);

        //显示评论和点赞功能列表

        final SnsPopupWindow snsPopupWindow = viewHolder.snsPopupWindow;
        //初始化 避免都是一个点赞状态
        snsPopupWindow.setAffairType(mAffairType);
        // Each holder owns one popup, so its check or like state is reset from this row's affair
        // before update() redraws it.
        if (mAffairType == AFFAIR_TYPE_HOMEWORK) {
            snsPopupWindow.setCheck(classAffair.isCheck());
            snsPopupWindow.setCheckIcon();
        } else {
            snsPopupWindow.setLike(classAffair.isLike());
        }
        snsPopupWindow.update();
        snsPopupWindow.setItemClickListener(new SnsPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(ActionItem actionitem) {
                if (!isLogin()) {
                    startLoginActivity();
                } else {
                    switch (actionitem.getType()) {
                        case 1://完成作业(点赞)
                            // In homework lists an affair already checked is not sent again; in
                            // other lists the tap is forwarded even when the affair is already
                            // liked, leaving the toggle to the listener.
                            if (mAffairType == BaseAffairAdapter.AFFAIR_TYPE_HOMEWORK && classAffair.isCheck()) {
                                ToastUtil.show(context, "已确认！");//作业确认一次就可以了.
                            } else {
                                mViewUpdateListener.update2ClickLike(classAffair);//点赞
                            }
                            break;
                        case 2://回复(评论) 班级主页回复
                            // The affair author's display name from UserModule, or an empty string
                            // when the affair has no user, goes to the listener with the row
                            // position.
                            String commentUserName = classAffair.getUser() == null ? "" : UserModule.getInstance()
                                    .getUserName(classAffair.getUser().getUsername());
                            mViewUpdateListener.update2AddComment(position, classAffair, commentUserName);//评论  最外面一个position是固定的
                            break;
                        case 3://分享
                            mViewUpdateListener.shareAffair(classAffair);
                            break;
                    }
                }
            }
        });

        // The popup opens anchored to the tapped button and carries the row position.
        viewHolder.moreImgBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //点击时候发送position标志
                snsPopupWindow.showPopupWindow(view, position);
            }
        });
    }

    /**
     * 启动登录界面
     */
    private void startLoginActivity() {
        // Opened whenever a row action or comment tap happens without a current session.
        context.startActivity(new Intent(context, LoginV5Activity.class));
    }

    /**
     * 基础部分的属性
     *
     * @param viewHolder
     * @param classAffair
     */
    private void setBaseDataView(final UICircleViewHolder viewHolder, final ClassAffair classAffair) {
        LogUtil.d("class affair set view holder:" + classAffair.toString());
        // Rows of view type AFFAIR_TYPE_AFFAIR (server type "3") count as honor entries: fixed
        // avatar, class name as title, no body text and no delete button.
        boolean isHonor = viewHolder.viewType == AFFAIR_TYPE_AFFAIR;
        //基本信息
        User user = classAffair.getUser();
        String userId = "";
        String photo = "";
        if (user != null) {
            userId = user.getUserId();
            photo = user.getAvatar();
        }
        // getClazz() and getSubject() are dereferenced without checks, so every bound affair needs
        // both.
        String className = classAffair.getClazz().getName();
        String name = className;
        // Other rows show the author's display name; with no user the class name stays as title.
        if (!isHonor && user != null) {
            name = UserModule.getInstance().getUserName(user.getUsername());
        }
        String subjectName = classAffair.getSubject().getName();                              //科目
        String time = classAffair.getCreate_at();                                 //创建时间

        String content = classAffair.getContent();

        if (isHonor) {
            Glide.with(context)
                    .load(R.drawable.ic_honor_avatar_48)
                    .into(viewHolder.imageView);
        } else {
            ImageUtil.loadCirclePhotoIcon(context, photo, viewHolder.imageView);
        }
        viewHolder.nameText.setText(name);
        viewHolder.titleDesText.setText(time);

        if (!TextUtils.isEmpty(content)) {
            // Content goes through UrlUtils before display; the click and long-click listeners are
            // replaced only when content is non-empty.
            final SpannableStringBuilder spannableStringBuilder = UrlUtils.formatUrlString(content);
            viewHolder.contentTv.setText(spannableStringBuilder);
            viewHolder.contentTv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CommentItem item = new CommentItem();
                    String copyContent = spannableStringBuilder.toString();
                    item.setContent(copyContent);
                    // Returning true consumes the long press, so no click fires after it.
                    return true;
                }
            });
            viewHolder.contentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
        // Honor rows hide the text even when content exists.
        viewHolder.contentTv.setVisibility(isHonor || TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        //班级和科目
        viewHolder.classNameText.setText(className + "/" + subjectName);
        //删除按钮
        viewHolder.deleteView.setVisibility(isHonor || !isMyselfContent(userId) ? View.GONE : View.VISIBLE);
        // The listener is set on every row, but the button is visible only on non-honor rows by
        // the user captured at construction; the removal itself waits for the caller to call
        // update2DeleteClassAffair.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewUpdateListener.update2DeleteClassAffair(classAffair);
            }
        });
    }

    /**
     * 监听事件回调
     *
     * @param listener
     */
    public void setClassAffairListener(ICircleViewUpdate listener) {
        // Must be set before any row action is tapped, since every forwarded action goes through
        // it.
        mViewUpdateListener = listener;
    }

    /**
     * 是否是自己的内容
     *
     * @param user_id
     * @return
     */
    protected boolean isMyselfContent(String user_id) {
        // False whenever the adapter was built while logged out; otherwise ids are compared with
        // equals, so a null user_id gives false.
        return isCanDelete ? myUserId.equals(user_id) : false;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * 删除班级事务,重新刷新列表
     *
     * @param classAffair
     */
    public void update2DeleteClassAffair(ClassAffair classAffair) {
        // Removal uses ClassAffair.equals, then the whole list is redrawn.
        getDatas().remove(classAffair);
        notifyDataSetChanged();
    }

    /**
     * 点击好，刷新同步点赞列表
     *
     * @param classAffair
     */
    public void update2AddCheck(ClassAffair classAffair) {
        // Builds a local check entry for the current user so the row updates without reloading;
        // the check list is created and stored on the affair if absent.
        CommentLike likeItem = new CommentLike();
        likeItem.setClass_affair_id(classAffair.getClass_affair_id());
        String userId = UserModule.getInstance().getUserId();
        String userName = UserModule.getInstance().getUserName();
        likeItem.setUser_id(userId);
        likeItem.setUser_name(userName);

        List<CommentLike> check_list = classAffair.getChecks();
        if (check_list == null) {
            check_list = new ArrayList<>(1);
            classAffair.setChecks(check_list);
        }
        // No duplicate test is made; a second call adds a second entry for the same user.
        check_list.add(likeItem);

        notifyDataSetChanged();
    }

    /**
     * 点击好，刷新同步点赞列表
     *
     * @param classAffair
     */
    public void update2AddLike(ClassAffair classAffair) {
        // Same steps as update2AddCheck, but on the like list used by non-homework rows.
        CommentLike likeItem = new CommentLike();
        likeItem.setClass_affair_id(classAffair.getClass_affair_id());
        String userId = UserModule.getInstance().getUserId();
        String userName = UserModule.getInstance().getUserName();
        likeItem.setUser_id(userId);
        likeItem.setUser_name(userName);

        List<CommentLike> like_list = classAffair.getLikes();
        if (like_list == null) {
            like_list = new ArrayList<>(1);
            classAffair.setLikes(like_list);
        }
        like_list.add(likeItem);

        notifyDataSetChanged();
    }

    /**
     * 取消点赞
     *
     * @param classAffair
     */
    public void update2DeleteLike(ClassAffair classAffair) {
        // Only the first like whose user id matches the current user is removed, and only then is
        // the list redrawn; likes [u1, me, me] lose the entry at index 1. Built while logged out,
        // nothing is removed.
        List<CommentLike> like_list = classAffair.getLikes();
        if (like_list != null) {
            for (int i = 0; i < like_list.size(); i++) {
                CommentLike item = like_list.get(i);
                LogUtil.i("update delete like:" + isMyselfContent(item.getUser_id()));
                if (isMyselfContent(item.getUser_id())) {
                    like_list.remove(item);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 添加评论内容,刷新list
     *
     * @param classAffair
     * @param item
     */
    public void update2AddComment(ClassAffair classAffair, CommentItem item) {
        // The comment list is created on demand and the new item is appended, so it shows last.
        List<CommentItem> commentList = classAffair.getComments();
        if (commentList == null) {
            commentList = new ArrayList<>(1);
            classAffair.setComments(commentList);
        }
        commentList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 删除评论
     *
     * @param classAffair
     * @param item
     */
    public void update2DeleteComment(ClassAffair classAffair, CommentItem item) {
        // Removal uses CommentItem.equals; the list is redrawn even when nothing was removed or
        // the affair has no comments.
        List<CommentItem> commentList = classAffair.getComments();
        if (commentList != null) {
            commentList.remove(item);
        }
        notifyDataSetChanged();
    }


}
