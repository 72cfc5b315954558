/*
 * Shows a school's teacher ranking in a pull-to-refresh list with a school-name header and a
 * footer. Setup and each pull both call TeacherScoreRankingHandler.schoolRanking. The result comes
 * back as an Otto HttpResultEvent that stops the refresh indicator and, on success, replaces the
 * rows. Tapping a row opens that teacher's usage report, passing the teacher's user_id.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.SchoolRankingBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.teacher.TeacherScoreRankingAdapter;
import com.galvalor.xiaopeng.ui.logic.classes.TeacherScoreRankingHandler;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TeacherScoreRankingActivity extends BaseActivity {
    private TextView                           mTvSchoolName;
    private RecyclerView                       mRecyclerView;
    private TeacherScoreRankingAdapter         mAdapter;
    private View                               mHeaderView;
    /**
     * This is reassigned on each successful result, and the item click listener reads rows from
     * it.
     */
    private List<SchoolRankingBean>            mData = new ArrayList<>();
    private View                               mFooterView;
    private TeacherScoreRankingHandler         mHandler;
    private SwipeRefreshLayout                 mSwipeRefreshLayout;

    @Override
    public int getContentViewId() {
        return R.layout.activity_teacher_score_ranking;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "排行榜");
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.teacher_score_ranking_swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator keeps spinning until httpResult receives the ranking
                // reply.
                mHandler.schoolRanking();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.teacher_score_ranking_RecyclerView);
        mHeaderView = View.inflate(this, R.layout.teacher_score_ranking_header_view, null);
        mFooterView = View.inflate(this, R.layout.teacher_score_ranking_footer_view, null);
        mTvSchoolName = (TextView) mHeaderView.findViewById(R.id.tv_school_name);
        // The school name is read from the handler once, at setup, so mHandler must already exist
        // here.
        mTvSchoolName.setText(mHandler.mSchoolName);
        mAdapter = new TeacherScoreRankingAdapter(R.layout.teacher_score_ranking_list_item, mData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolRankingBean bean = mData.get(position);
                Intent in = new Intent(TeacherScoreRankingActivity.this, TeacherUseReportActivity.class);
                // The report screen receives the teacher's id under the key "UserId".
                in.putExtra("UserId", bean.user_id);
                startActivity(in);
            }
        });
        // The header and footer belong to the adapter, not to mData, so they are not counted as
        // ranking rows.
        mAdapter.addHeaderView(mHeaderView);
        mAdapter.addFooterView(mFooterView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The first load runs here, and any later load comes from a pull.
        mHandler.schoolRanking();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "TeacherScoreRankingHandler_get_school_ranking":
                // The indicator stops on success and on failure alike.
                mSwipeRefreshLayout.setRefreshing(false);
                if (state) {
                    // Both mData and the adapter's list are replaced, so the rows the click
                    // listener reads stay in step with the rows on screen. A failed reply keeps
                    // the previous rows.
                    mData = (List<SchoolRankingBean>) object;
                    mAdapter.setNewData(mData);
                }
                break;
        }
    }


    @Override
    protected void initDependencies() {
        mHandler = new TeacherScoreRankingHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }
}
