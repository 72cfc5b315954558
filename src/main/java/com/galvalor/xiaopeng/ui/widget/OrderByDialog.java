/*
 * Shows a dialog that picks one of four sort orders for a student list or a group list, and
 * applies it. The chosen order is stored in preferences under a separate key for students and for
 * groups. The constructor wires four clickable rows, reads the stored order and checks the
 * matching checkbox. A click records the order in current_orderBy, sorts mList on the io scheduler
 * through doCompare, saves the order and closes the dialog. The sorted list reaches
 * OrderByListener on the main thread, so setCompareList and setOrderByListener must be called
 * before the user picks an order.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.logic.student.Comparator.PinyinComparator;
import com.galvalor.xiaopeng.ui.logic.student.Comparator.ScoreComparator;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.PreferencesUtil;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 排序:默认,按照字母A-Z,按照分数
 */
public class OrderByDialog extends MaterialDialog implements View.OnClickListener, Runnable {
    private TextView mTitleTv;
    private List mList;
    private int current_orderBy;
    private Context mContext;


    /**
     * 排序字段
     */
    private PinyinComparator mPinyinComparator = new PinyinComparator();

    private ScoreComparator mScoreComparator = new ScoreComparator();
    /**
     * These values are what gets saved in preferences, so renumbering them changes the meaning of
     * orders already stored on a device.
     */
    private final int ORDER_BY_DEFAULT = 0;
    private final int ORDER_BY_A_Z = 1;
    private final int ORDER_BY_SCORE_ASC = 2;
    private final int ORDER_BY_SCORE_DES = 3;

    /**
     * The two keys keep the student order and the group order independent; isStudent chooses which
     * one is read and written.
     */
    private String ORDER_BY_STUDENT = "order_by_student";
    private String ORDER_BY_GROUP = "order_by_group";

    private boolean isStudent;

    private CheckBox orderByDefaultCB;
    private CheckBox orderByAToZCB;
    private CheckBox orderByNameAscCB;
    private CheckBox orderByNameDscCB ;

    private OrderByListener mOrderByListener;

    public OrderByDialog(Context context, boolean isStudent) {
        super(new MaterialDialog.Builder(context).customView(R.layout.dialog_select_order, true));
        this.isStudent = isStudent;
        this.mContext = context;
        setCanceledOnTouchOutside(true);
        mTitleTv = (TextView) view.findViewById(R.id.dialog_select_order_title_tv);
        view.findViewById(R.id.dialog_select_order_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOrderBy(v);
            }
        });
        view.findViewById(R.id.dialog_select_order_aToz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOrderBy(v);
            }
        });
        view.findViewById(R.id.dialog_select_order_name_asc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOrderBy(v);
            }
        });
        view.findViewById(R.id.dialog_select_order_name_dsc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickOrderBy(v);
            }
        });

        orderByDefaultCB = (CheckBox) view.findViewById(R.id.dialog_select_order_default_cb);
        orderByAToZCB = (CheckBox) view.findViewById(R.id.dialog_select_order_aToz_cb);
        orderByNameAscCB = (CheckBox) view.findViewById(R.id.dialog_select_order_name_asc_cb);
        orderByNameDscCB = (CheckBox) view.findViewById(R.id.dialog_select_order_name_des_cb);

        getOrderByRule(mContext);
        setSelected(current_orderBy);
    }

    /**
     * Loads the stored order for the current kind into current_orderBy, which setSelected then
     * shows in the UI.
     */
    private void getOrderByRule(Context context) {
        String by = getOrderBy();

        current_orderBy = PreferencesUtil.getInt(context, by);
    }

    /**
     * 获取对应的key
     */
    private String getOrderBy() {
        return isStudent ? ORDER_BY_STUDENT : ORDER_BY_GROUP;
    }

    private void putOrderByRule(int order) {
        String by = getOrderBy();

        PreferencesUtil.put(mContext, by, order);
    }


    /**
     * Without a list there is nothing to sort, so the click only closes the dialog.
     */
    private void onClickOrderBy(View v) {
        if (mList == null) {
            dismiss();
            return;
        }

        // A click on any view not listed below falls back to ORDER_BY_DEFAULT.
        int order = 0;
        switch (v.getId()) {
            case R.id.dialog_select_order_default:
                order = ORDER_BY_DEFAULT;
                break;
            case R.id.dialog_select_order_aToz:
                order = ORDER_BY_A_Z;
                break;
            case R.id.dialog_select_order_name_asc:
                order = ORDER_BY_SCORE_ASC;
                break;
            case R.id.dialog_select_order_name_dsc:
                order = ORDER_BY_SCORE_DES;
                break;
        }
        // setSelected also writes current_orderBy, which compare() reads, so it must run before
        // doCompare.
        setSelected(order);

        doCompare();
        putOrderByRule(order);
        dismiss();
    }

    /**
     * 设置选中的排序方式
     */
    private void setSelected(int order) {
        // Exactly one box ends up checked for values 0 to 3. A stored value outside that range
        // leaves all four unchecked, and compare() then leaves the list as it is.
        orderByAToZCB.setChecked(order == ORDER_BY_A_Z);
        orderByNameAscCB.setChecked(order == ORDER_BY_SCORE_ASC);
        orderByNameDscCB.setChecked(order == ORDER_BY_SCORE_DES);
        orderByDefaultCB.setChecked(order == ORDER_BY_DEFAULT);

        current_orderBy = order;

        StringBuilder sb = new StringBuilder();
        sb.append("选择").append(isStudent ? "学生" : "小组").append("排序");
        mTitleTv.setText(sb.toString());
    }

    public void setCompareList(List list) {
        this.mList = list;
    }

    /**
     * Stores srcList and starts the asynchronous sort. The same list reference is returned right
     * away, and it is sorted in place on the io thread.
     */
    public List compare(List srcList) {
        this.mList = srcList;
        LogUtil.d("order by compare:" + current_orderBy);
        doCompare();
        return mList;
    }

    public List compare() {
        long start = System.currentTimeMillis();
        LogUtil.i("order by :16843242");
        // ORDER_BY_DEFAULT has no case here. The list keeps whatever order it already has and is
        // not put back into an earlier order.
        switch (current_orderBy) {
            case ORDER_BY_A_Z:
                Collections.sort(mList, mPinyinComparator);
                break;
            case ORDER_BY_SCORE_ASC:
                // The single ScoreComparator is reused, so its direction is set before every sort
                // (true for ascending, false for descending).
                mScoreComparator.setOrderBy(true);
                Collections.sort(mList, mScoreComparator);
                break;
            case ORDER_BY_SCORE_DES:
                mScoreComparator.setOrderBy(false);
                Collections.sort(mList, mScoreComparator);
                break;
        }
        LogUtil.d("compare order by exec time:" + (System.currentTimeMillis() - start));
        return mList;
    }

    public void setOrderByListener(OrderByListener listener) {
        this.mOrderByListener = listener;
    }

    /**
     * Lets callers tell whether the list is now ordered by score (value 2 or 3) rather than by
     * default or name.
     */
    public boolean isScoreOrderBy() {
        return current_orderBy == ORDER_BY_SCORE_ASC || current_orderBy == ORDER_BY_SCORE_DES;
    }

    @Override
    public void run() {

    }

    private void doCompare() {
        // map ignores the value it is given and sorts the mList field in place on the io thread.
        // The result is delivered on the main thread.
        Observable.just(mList)
                .map(new Func1<List, List>() {
                    @Override
                    public List call(List file) {
                        return compare();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the listener gets null once. onErrorResumeNext then ends the
                        // stream with no items, so the subscriber below is not also called.
                        mOrderByListener.orderByCompare(null);
                    }
                })
                .onErrorResumeNext(Observable.<List>empty())
                .filter(new Func1<List, Boolean>() {
                    @Override
                    public Boolean call(List file) {
                        return file != null;
                    }
                })
                .subscribe(new Action1<List>() {
                    @Override
                    public void call(List file) {
                        mOrderByListener.orderByCompare(file);
                    }
                });
    }

    /**
     * Receives the sorted list, or null when sorting threw an exception.
     */
    public interface OrderByListener {
        void orderByCompare(List list);
    }
}
