/*
 * Shows a student's or a whole class's behaviour report: a header with positive and negative
 * counts in a pie chart and an optional comment box, above an expandable list with one group per
 * date. Requests go through BehaveReportHandler, and their results come back into httpResult as
 * events keyed by a type string. The fields page, isLoadMore and mDataReportMap carry state across
 * paged loads. Every full reload (swipe refresh, new filter, delete, comment) sets page back to 1
 * before asking again. initViews and initData read mHandler, so initDependencies must have created
 * it before onCreate's body runs.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ExpandableListView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityReportBinding;
import com.galvalor.xiaopeng.databinding.ActivityReportHeadChildAttendanceBinding;
import com.galvalor.xiaopeng.models.bean.ClassReportBean;
import com.galvalor.xiaopeng.models.bean.ClassScoreBean;
import com.galvalor.xiaopeng.models.bean.DateReport;
import com.galvalor.xiaopeng.models.bean.ReportInfoBean;
import com.galvalor.xiaopeng.models.bean.ReportItemBean;
import com.galvalor.xiaopeng.models.bean.SelectObj;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.teacher.StudentReportAdapter;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.attendance.BehaveReportHandler;
import com.galvalor.xiaopeng.ui.view.HttpResponseCode;
import com.galvalor.xiaopeng.ui.view.OnLoadMoreListener;
import com.galvalor.xiaopeng.ui.view.PieChatView;
import com.galvalor.xiaopeng.ui.view.SingleSelectListDialog;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements four callbacks: delete from a list row, a progress dialog started by the handler, a
 * pick in the subject or date dialog, and pull-to-refresh.
 */
public class ReportActivity extends BaseActivity implements StudentReportAdapter.DeleteItemClickListener,
    BaseHandler.ProgressDialogListener, SingleSelectListDialog.SelectDialogListener,
    SwipeRefreshLayout.OnRefreshListener {

  private ActivityReportBinding mBinding;
  private ActivityReportHeadChildAttendanceBinding centerBinding;
  private PieChatView mPieChatView;
  private BehaveReportHandler mHandler;

  private StudentReportAdapter mReporAdapter;
  private SingleSelectListDialog mSingleSelectListDialog;

  /**
   * Page size sent with every report request; page is 1-based and grows only through the load-more
   * listener.
   */
  private int limit = 20;
  private int page = 1;

  /**
   * Set when a page was asked for by scrolling, so the class-report result knows to end the list
   * footer's loading state.
   */
  private boolean isLoadMore = false;

  private List<DateReport> mCacheDateReportsList = new ArrayList<>();

  /**
   * Merges items from successive pages by their date string so one date never shows as two groups;
   * emptied only when a page-1 result arrives.
   */
  private Map<String, ReportItemBean> mDataReportMap = new HashMap<>();
  /**
   * Sorted snapshot of the map's values given to the adapter; it keeps the last good list when a
   * request fails.
   */
  private List<ReportItemBean> mReportDataList = new ArrayList<>();

  private int mTempGoodValue;
  private int mTempBadValue;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mBinding = (ActivityReportBinding) getDataBinding();
    mBinding.setClick(this);
    initViews();
    initData();
  }

  private void initViews() {
    super.initToolBar(this, "报告");

    mBinding.reportSwipeRefreshLayout.setOnRefreshListener(this);

    LogUtil.d("attendance report type isClassReport:" + mHandler.isClassReport());

    mBinding.activityChildrenAttendanceSubjectName.setText(mHandler.getmSubjectName());
    mBinding.activityChildrenAttendanceListview.setGroupIndicator(null);
    // Returning true consumes the tap, so groups cannot be collapsed by hand; setViewData keeps
    // them all expanded.
    mBinding.activityChildrenAttendanceListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
      }
    });

    // The header (pie chart, counts, comment box) is inflated separately and added as a list
    // header, so it scrolls with the rows.
    centerBinding =
        (ActivityReportHeadChildAttendanceBinding) DataBindingInflate(R.layout.activity_report_head_child_attendance);
    centerBinding.setClick(this);
    centerBinding.executePendingBindings();
    View centerView = centerBinding.getRoot();

    mBinding.activityChildrenAttendanceListview.addHeaderView(centerView);
    mPieChatView = new PieChatView(centerBinding.activityChildrenAttendanceRoundringimage);
    mPieChatView.setPieColor("#1B9FFD", "#FF4646");
    centerBinding.headChildAttendanceTalkEdit.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // The send button's look follows the box: disabled style when empty, blue when it holds any
      // text.
      @Override public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
          centerBinding.bnCommentSend.setBackgroundResource(R.drawable.disable_circle_btn_bg);
        } else {
          centerBinding.bnCommentSend.setBackgroundResource(R.drawable.blue_round_rect_circle_btn_bg);
        }
      }
    });

    mBinding.activityChildrenAttendanceListview.setLoadMoreVisibility(true);
    mBinding.activityChildrenAttendanceListview.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore() {
        // The footer is hidden once the last page has loaded, so this check stops further page
        // requests.
        if (mBinding.activityChildrenAttendanceListview.loadMoreVisibility() == View.VISIBLE) {
          mBinding.activityChildrenAttendanceListview.setLoadMoreStatus(HttpResponseCode.HTTPRESPONSE_OK);
          page++;
          isLoadMore = true;
          mHandler.getAttendanceReport(limit, page);
        }
      }
    });

    // Comments are offered only to teachers, and never on a class report.
    if (!isTeacher() || mHandler.isClassReport()) {
      centerBinding.headChildAttendanceTalkLayout.setVisibility(View.GONE);
    }

    mReporAdapter = new StudentReportAdapter(this);
    mReporAdapter.setmUserId(mHandler.getUserId());
    mReporAdapter.setType(mHandler.isClassReport());
    mReporAdapter.setSubjectIcon(mHandler.getSubjectIcon());
    mReporAdapter.setItemClickListener(this);

    mBinding.activityChildrenAttendanceListview.setAdapter(mReporAdapter);

    mSingleSelectListDialog = new SingleSelectListDialog(this, "选择时间");
    mSingleSelectListDialog.setItemListener(this);
  }

  /**
   * Sends the box text as typed; a successful send clears the box and reloads from page 1 in
   * httpResult.
   */
  public void onClickCommentSend(View view) {
    String context = centerBinding.headChildAttendanceTalkEdit.getText().toString();
    mHandler.sendComment(context);
  }

  /**
   * type 0 is a subject pick and type 1 a date pick; either one then reloads the list from page 1
   * and closes the dialog.
   */
  @Override public void selectItem(int type, SelectObj obj) {
    switch (type) {
      case 0:
        // The comment box appears only when the chosen subject's owner matches the user whose
        // report is shown.
        if (mHandler.getUserId().equals(obj.getOwner())) {
          centerBinding.headChildAttendanceTalkLayout.setVisibility(View.VISIBLE);
        } else {
          centerBinding.headChildAttendanceTalkLayout.setVisibility(View.GONE);
        }
        mHandler.setSelectedSubject(obj);
        mBinding.activityChildrenAttendanceSubjectName.setText(obj.getName());
        break;
      case 1:
        mHandler.setSelectedDate(obj);
        mBinding.activityChildrenAttendanceDateText.setText(obj.getName());
        break;
    }
    page = 1;
    mBinding.activityChildrenAttendanceListview.setLoadMoreVisibility(true);
    mHandler.getAttendanceReport(limit, page);
    mSingleSelectListDialog.dismiss();
  }

  private void initData() {
    String name = mHandler.getName();
    // A class report is titled for the whole class, otherwise with the student's name.
    setCenterTitle(mHandler.isClassReport() ? "全班" : name + "的报告");
    mBinding.activityChildrenAttendanceSubjectName.setText(
        mHandler.getCurrentSelectedSubject().getName());

    String icon = mHandler.getIcon();
    if (mHandler.isClassReport()) {
      centerBinding.headChildAttendanceTalkLayout.setVisibility(View.GONE);
    } else {
      ImageUtil.loadCirclePhotoIcon(getBaseContext(), icon, centerBinding.headChildAttendanceTalkImage);
    }
  }

  @Override protected void initHttpRequest() {
    mHandler.getAttendanceReport(limit, page);
  }

  /**
   * Events from the handler are told apart by their type string; any other type is ignored.
   */
  @Subscribe public void httpResult(BaseStore.HttpResultEvent event) {
    String type = event.getType();
    boolean state = event.isState();
    Object object = event.getObject();

    switch (type) {
      case "BehaveReportHandler_get_class_report": {
        int total = 0;
        ClassScoreBean score = null;
        if (state && object != null) {
          ClassReportBean reportData = (ClassReportBean) object;
          score = reportData.score;

          // A first-page result replaces the earlier merge and refreshes the subject choices
          // offered by onClickSelectSubject.
          if (page == 1) {
            mDataReportMap.clear();
            mHandler.setSubjectList(reportData.subject);
          }
          total = reportData.data.total;

          if (isLoadMore) {
            mBinding.activityChildrenAttendanceListview.onLoadMoreComplete();
          }

          List<ReportItemBean> reportItemList = reportData.data.data;
          for (ReportItemBean bean : reportItemList) {
            // If page 1 ends with items for date D and page 2 starts with D, page 2's items are
            // appended to the existing D bean instead of adding a new group.
            if (mDataReportMap.containsKey(bean.date)) {
              mDataReportMap.get(bean.date).list.addAll(bean.list);
            } else {
              mDataReportMap.put(bean.date, bean);
            }
          }
          List<ReportItemBean> DateReportArrayList = new ArrayList<>();
          for(Map.Entry<String,ReportItemBean> dateReport:mDataReportMap.entrySet()){
            DateReportArrayList.add(dateReport.getValue());
          }
          // newest date first
          Collections.sort(DateReportArrayList, new Comparator<ReportItemBean>() {
            @Override public int compare(ReportItemBean o1, ReportItemBean o2) {
              int b=0;
              SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
              try {
                Date date0=sdf.parse(o1.date);
                Date date1=sdf.parse(o2.date);
                if(date0.getTime()>date1.getTime()){
                  b=-1;
                }else if(date0.getTime()<date1.getTime()){
                  b=1;
                }
              } catch (ParseException e) {
                e.printStackTrace();
              }
              return b;
            }
          });
          mReportDataList = DateReportArrayList;
        }
        // total is compared with the page number. On a failed request total stays 0, so page >= 0
        // holds and the footer is hidden, while the previous list is shown again with zero counts.
        if(mReportDataList.size() <= 0 || page >= total ){
          mBinding.activityChildrenAttendanceListview.setLoadMoreVisibility(false);
        }
        setViewData(mReportDataList);
        initReportViews(score);

        mBinding.reportSwipeRefreshLayout.setRefreshing(false);
        progressDialogEnd();
        break;
      }

      // On success, other screens are told that students and groups changed (only when the result
      // carries an object), then the list reloads from page 1.
      case "BehaveReportHandler_class_attendance_report_delete":
        toastResult(state);

        if (state) {
          if (object != null) {
            DataAsyncHelper.getInstance().notifyStudentChanged();
            DataAsyncHelper.getInstance().notifyGroupChanged();
          }

          page = 1;
          mBinding.activityChildrenAttendanceListview.setLoadMoreVisibility(true);
          mHandler.getAttendanceReport(limit, page);
        }
        break;

      case "BehaveReportHandler_class_attendance_report_send_comment":
        toastResult(state);

        if (state) {
          centerBinding.headChildAttendanceTalkEdit.setText("");
          page = 1;
          mBinding.activityChildrenAttendanceListview.setLoadMoreVisibility(true);
          mHandler.getAttendanceReport(limit, page);
        }
        break;
    }
  }


  /**
   * Each count falls back to "0" when the result had no score. The pie shows the total score as
   * its default label and splits the circle by positive against negative counts.
   */
  private void initReportViews(ClassScoreBean classScoreBean) {
    String positiveNum = "0";
    String negativeNum = "0";
    String totalScoreNum = "0";

    if (classScoreBean != null) {
      positiveNum = classScoreBean.positiveNum;
      negativeNum = classScoreBean.negativeNum;
      String positiveScoreNum = classScoreBean.positiveScoreNum;
      String negativeScoreNum = classScoreBean.negativeScoreNum;
      totalScoreNum = classScoreBean.totalScoreNum;
    }


    centerBinding.activityChildrenAttendancePositiveNum.setText("积极行为次数：" + positiveNum);
    centerBinding.activityChildrenAttendanceNegativeNum.setText("待改进行为次数：" + negativeNum);

    mPieChatView.setDefValue(totalScoreNum);
    mPieChatView.setData(positiveNum, negativeNum, "次/积极", "次/消极");
  }

  /**
   * Choosing a subject needs a logged-in user; choosing a date does not.
   */
  public void onClickSelectSubject(View view) {
    if (!isLogin()) {
      toast("请先登录");
      return;
    }
    mSingleSelectListDialog.setTitle("选择科目");
    // The subject list comes from the latest page-1 result; both pickers share one dialog,
    // retitled on each open.
    mSingleSelectListDialog.setDatas(mHandler.getSubjectList());
    mSingleSelectListDialog.showCenter(view);
  }

  public void onClickSelectDate(View view) {
    mSingleSelectListDialog.setTitle("选择时间");
    mSingleSelectListDialog.setDatas(mHandler.getDateList());
    mSingleSelectListDialog.showCenter(view);
  }

  @Override public int getContentViewId() {
    return R.layout.activity_report;
  }

  /**
   * Creates the handler that sends every request and lets it open the progress dialog through
   * startProgressDialog.
   */
  @Override protected void initDependencies() {
    mHandler = new BehaveReportHandler(this);
    mHandler.setProgressDialogListener(this);
  }

  /**
   * Paired with unDispatchRegister; both hand this activity to the handler, the object whose
   * httpResult gets the result events.
   */
  @Override protected void dispatchRegister() {
    mHandler.dispatchRegister(this);
  }

  @Override protected void unDispatchRegister() {
    mHandler.unDispatchRegister(this);
  }

  /**
   * Collapsing and then expanding every group after new data makes each date group show open,
   * matching the click listener that blocks collapsing.
   */
  public void setViewData(List<ReportItemBean> list) {
    if (list != null) {
      mReporAdapter.setData(list);
      for (int i = 0; i < list.size(); i++) {
        mBinding.activityChildrenAttendanceListview.collapseGroup(i);
        mBinding.activityChildrenAttendanceListview.expandGroup(i);
      }
    }
  }

  @Override public void startProgressDialog(String msg) {
    progressDialogStart(msg);
  }

  /**
   * The analytics page name comes from the handler, so resume and pause are logged under the same
   * name.
   */
  @Override protected void onResume() {
    super.onResume();
    UmengAnalyticsPluginUtil.onResumeActivity(ReportActivity.this, mHandler.getUmengString());
  }

  @Override protected void onPause() {
    super.onPause();
    UmengAnalyticsPluginUtil.onPauseActivity(ReportActivity.this, mHandler.getUmengString());
  }

  /**
   * The only button in the array is the confirm one at index 0; cancel and dismissing the dialog
   * do nothing.
   */
  @Override public void onClickDeleteItem(final ReportInfoBean report) {
    new AlertView("提示", "确认删除?", "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert,
        new OnItemClickListener() {
          @Override public void onItemClick(Object o, int position) {
            if (position == 0) {
              mHandler.deleteReport(report.id);
            }
          }
        }).setCancelable(true).show();
  }

  /**
   * Pull-to-refresh starts again from page 1 and shows the load-more footer again for the fresh
   * paging.
   */
  @Override public void onRefresh() {
    page = 1;
    mHandler.getAttendanceReport(limit,page);
    mBinding.activityChildrenAttendanceListview.setLoadMoreVisibility(true);
  }
}
