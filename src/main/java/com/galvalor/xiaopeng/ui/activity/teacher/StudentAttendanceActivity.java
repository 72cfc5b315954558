/*
 * Shows a list of students for attendance, ordered by the pinyin of each name, with a letter side
 * bar for jumping through it. The user can filter the list, and the entries the adapter reports as
 * selected are posted through the handler. initViews wires the views and asks the handler for the
 * list. httpResult then derives pinyin and an index letter for each student, sorts the list,
 * records in mTagMap where each letter starts, and hands both to the adapter. Side-bar touches
 * scroll using mTagMap, the search box swaps the adapter between mData and a filtered copy, and a
 * successful update event closes the screen.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.StudentAttendanceBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.teacher.StudentAttendanceAdapter;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.attendance.StudentAttendanceHandler;
import com.galvalor.xiaopeng.utils.PinYinUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.nsg.views.AttendanceSideBar;

public class StudentAttendanceActivity extends BaseActivity implements BaseHandler.ProgressDialogListener {
    private StudentAttendanceHandler mHandler;
    private RecyclerView mRecyclerView;
    /**
     * Full list as last received; httpResult replaces it wholesale, and every search uses it as
     * its source.
     */
    private List<StudentAttendanceBean> mData = new ArrayList<>();
    private StudentAttendanceAdapter mAdapter;
    private AttendanceSideBar mSideBar;
    private TextView mTxtDialog;
    /**
     * Maps a first letter (or "#") to the index in mData of the first student with that letter;
     * both the side bar and the adapter read it.
     */
    public Map<String, Integer> mTagMap = new ArrayMap<>();
    private LinearLayout mBtnSearch;
    private LinearLayout mSearchLayout;
    private TextView mBtnCancel;
    private EditText mEditSearch;
    private ImageView mBtnClose;
    private TextView mTvRelease;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

    }

    public void initViews() {
        super.initToolBar(this, "出勤");
        mBtnSearch = (LinearLayout) findViewById(R.id.ll_btn_search);
        mSearchLayout = (LinearLayout) findViewById(R.id.ll_search_layout);
        mBtnCancel = (TextView) findViewById(R.id.tvBtn_cancel);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mBtnClose = (ImageView) findViewById(R.id.ivBtn_close);
        mTvRelease = (TextView) findViewById(R.id.tvBtn_release);
        mRecyclerView = (RecyclerView) findViewById(R.id.attendance_RecyclerView);
        // The adapter starts with the empty mData; the real list arrives later through setNewData.
        mAdapter = new StudentAttendanceAdapter(R.layout.student_attendance_list_ltem, mData);
        mAdapter.setmTagMap(mTagMap);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSideBar = (AttendanceSideBar) findViewById(R.id.attendance_side_bar);
        mTxtDialog = (TextView) findViewById(R.id.txt_dialog);
        mSideBar.setmTextDialog(mTxtDialog);
        mSideBar.setOnTouchingLetterChangedListener(new AttendanceSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters with no students are absent from the map, so touching them does nothing;
                // for example, touching "Q" has no effect when no pinyin starts with q.
                if (mTagMap.containsKey(s)) {
                    int position = mTagMap.get(s);
                    mRecyclerView.scrollToPosition(position);
                }
            }
        });
        mTvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever the adapter reports as selected; the outcome comes back as the
                // update_attendance event.
                List<StudentAttendanceBean> upData = mAdapter.getmSelectedAttendance();
                mHandler.updateStudentAttendance(upData);
            }
        });


        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnSearch.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);
                // Focus is requested here so the focus listener below opens the keyboard.
                mEditSearch.setFocusable(true);
                mEditSearch.setFocusableInTouchMode(true);
                mEditSearch.requestFocus();
                mAdapter.setSearc(true);
                // The side bar is hidden during search because the mTagMap positions index the
                // full sorted list, not a filtered one; INVISIBLE keeps its space in the layout.
                mSideBar.setVisibility(View.INVISIBLE);
            }
        });


        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);
                mBtnSearch.setVisibility(View.VISIBLE);
                mSearchLayout.setVisibility(View.GONE);
                mAdapter.setSearc(false);
                // Clearing the text triggers afterTextChanged, which puts the full mData back into
                // the adapter.
                mEditSearch.setText("");
                mSideBar.setVisibility(View.VISIBLE);
            }
        });
        mEditSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftInput(v);
                }
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = mEditSearch.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    mBtnClose.setVisibility(View.GONE);
                } else {
                    mBtnClose.setVisibility(View.VISIBLE);
                }
                // Non-empty trimmed text shows a filtered copy, and empty text restores mData
                // itself.
                if (text.length() > 0) {
                    List<StudentAttendanceBean> fileterList = search(text);
                    mAdapter.setNewData(fileterList);
                } else {
                    mAdapter.setNewData(mData);
                }
            }
        });
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditSearch.setText("");
            }
        });


        // Needs mHandler already set by initDependencies; the list comes back through httpResult.
        mHandler.getStudentAttendanceList();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "StudentAttendanceHandler_get_student_attendance_list":
                // Needs both success and a payload; an empty list still replaces mData but is not
                // pushed to the adapter.
                if (state && object != null) {
                    mData = (List<StudentAttendanceBean>) object;
                    Log.i("aaaaaa", mData.toString());
                    if (mData != null && mData.size() > 0) {
                        for (StudentAttendanceBean studentAttendance : mData) {
                            // The index letter is the first pinyin character upper-cased, and
                            // anything outside A–Z becomes "#". Example: pinyin "zhangsan" gives
                            // "Z", while pinyin starting with a digit gives "#".
                            String pinyin = PinYinUtil.getPinYin(studentAttendance.name_class);
                            studentAttendance.pinyin = pinyin;
                            studentAttendance.fistChar = pinyin.substring(0, 1).toUpperCase();
                            if (!studentAttendance.fistChar.matches("[A-Z]")) {
                                studentAttendance.fistChar = "#";
                            }
                        }
                        // Puts every "#" entry after all lettered ones and otherwise orders by
                        // pinyin, ignoring case; for example, "#" against "L" returns 1, so the
                        // "#" student sorts later.
                        Collections.sort(mData, new Comparator<StudentAttendanceBean>() {
                            @Override
                            public int compare(StudentAttendanceBean lhs, StudentAttendanceBean rhs) {
                                if (lhs.fistChar.equals("#") && !rhs.fistChar.equals("#")) {
                                    return 1;
                                } else if (!lhs.fistChar.equals("#") && rhs.fistChar.equals("#")) {
                                    return -1;
                                }
                                return lhs.pinyin.compareToIgnoreCase(rhs.pinyin);
                            }
                        });

                        // Rebuilt after sorting, storing only the first position of each letter.
                        // Example: sorted letters A, B, B, # give A→0, B→1, #→3.
                        mTagMap.clear();
                        for (int i = 0; i < mData.size(); i++) {
                            String key = mData.get(i).fistChar;
                            if (!mTagMap.containsKey(key)) {
                                mTagMap.put(key, i);
                            }
                        }
                        mAdapter.setmTagMap(mTagMap);
                        mAdapter.setNewData(mData);
                    }
                }
                break;
            case "StudentAttendanceHandler_update_attendance":
                // On success the screen closes after the toast; on failure it stays open with the
                // selections intact.
                toast(state ? "发布成功！" : "发布失败");
                if (state) {
                    finish();
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_student_attendance;
    }


    @Override
    protected void initDependencies() {
        mHandler = new StudentAttendanceHandler(this);
        // The handler reports dialog starts back to this activity through startProgressDialog.
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        // Both registration calls pass this activity to the handler; results arrive through the
        // @Subscribe method httpResult.
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    @Override
    public void startProgressDialog(String msg) {
        // ProgressDialogListener callback the handler uses to open the dialog.
        progressDialogStart(msg);
    }

    //搜索
    private List<StudentAttendanceBean> search(String str) {
        // A student matches when the lower-cased query appears in the name, in simpleSpell or in
        // the full pinyin; for pinyin "zhangsan", typing "ZHANG" matches. Students whose name is
        // null are skipped.
        List<StudentAttendanceBean> filterList = new ArrayList<>();//过滤后的list
        for (StudentAttendanceBean contact : mData) {
            if (contact.name_class != null) {
                boolean isNameContains = contact.name_class.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE));
                boolean isSimpleSpellContains = contact.simpleSpell.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE));
                boolean isWholeSpellContains = contact.pinyin.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE));
                if (isNameContains || isSimpleSpellContains || isWholeSpellContains) {
                    // Skips a bean already in the result, so each student appears at most once.
                    if (!filterList.contains(contact)) {
                        filterList.add(contact);
                    }
                }
            }
        }
        return filterList;
    }
}
