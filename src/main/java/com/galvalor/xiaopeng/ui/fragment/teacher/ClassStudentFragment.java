/*
 * Shows the students of one class in a four-column grid or an alphabetical list with a letter side
 * bar, and lets a teacher reward, penalise or reset their achievement scores.
 * ClassroomStudentListHandler sends the requests and reads and writes the local database. Results
 * come back as BaseStore.HttpResultEvent objects and are routed by their type string in
 * httpResult. Reward results update the adapter's Student objects and the class Subject in memory,
 * then re-sort or refresh the list and write the new scores back through the handler.
 * initDependencies must run before any method that uses mHandler, and initViews must run before
 * any method that uses mBinding or mClassStudentAdapter.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentClassroomStudentBinding;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.ClassScoreIds;
import com.galvalor.xiaopeng.models.bean.ClassStudent;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.StudentScoreIds;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.teacher.recycleAdapter.BaseClassroomAdapter;
import com.galvalor.xiaopeng.ui.adapter.teacher.recycleAdapter.ClassStudentAdapter;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classes.ClassroomStudentListHandler;
import com.galvalor.xiaopeng.ui.widget.NoteAddDialog;
import com.galvalor.xiaopeng.ui.widget.guide.GuideDialog;
import com.galvalor.xiaopeng.ui.widget.guide.ZoomOutPageTransformer;
import com.galvalor.xiaopeng.utils.PinYinUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.nsg.views.SideBar;

/**
 * Use the {@link ClassStudentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ClassStudentFragment extends BaseClassroomListFragment
        implements DataAsyncHelper.StudentDataChangedListener, BaseHandler.ProgressDialogListener {

    private FragmentClassroomStudentBinding mBinding;
    private ClassroomStudentListHandler mHandler;
    private ClassStudentAdapter mClassStudentAdapter;
    /**
     * Class subject taken from the last successful load in setData; newUpdateRefreshData changes
     * its score in place and newUpdateStudentScore persists it, so a load must finish before
     * rewards are applied.
     */
    private Subject mSubject;
    /**
     * mBehavior and mRewardStudentList are stored by rewardScore so the later "new_reward" event
     * in httpResult can apply them; a second reward sent before the first result arrives
     * overwrites both.
     */
    private Behavior mBehavior;
    private List<Student> mRewardStudentList;

    /**
     * Starts in grid mode and is toggled only by switchListStyle; initLinearLayout and
     * getBaseAdapter read it through isGrid().
     */
    private boolean isGrid = true;
    /**
     * Cleared by setEnableRefeesh(false), which makes onAddClickListener ignore taps.
     */
    private boolean mIsRefresh = true; //控制刷新

    /**
     * Set by notifyStudentChanged and cleared by reloadStudentFromDb, so each set flag causes at
     * most one reload from the database.
     */
    private boolean isReloadData = false;

    public interface FragmentLoadCompleteListener {
        void LoadComplete();
    }

    /**
     * The listener must be set before onViewCreated runs, or it misses the single LoadComplete
     * call made there.
     */
    public void setmFragmentLoadCompleteListener(FragmentLoadCompleteListener mFragmentLoadCompleteListener) {
        this.mFragmentLoadCompleteListener = mFragmentLoadCompleteListener;
    }

    private FragmentLoadCompleteListener mFragmentLoadCompleteListener;

    public static ClassStudentFragment newInstance() {
        ClassStudentFragment fragment = new ClassStudentFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, once for each view creation.
        if (mFragmentLoadCompleteListener != null) {
            mFragmentLoadCompleteListener.LoadComplete();
        }
    }

    public ClassStudentFragment() {

    }

    @Override
    protected View initViews(ViewGroup container) {
        long beginTime = System.currentTimeMillis();
        // The binding is assigned first because getSubRecyclerView returns
        // mBinding.classStudentRv, and initRecyclerView may ask for it.
        mBinding = (FragmentClassroomStudentBinding) getDataBinding(container);
        mBinding.setClick(this);
        initRecyclerView();
        initLinearLayout();
        fetchData();
        return mBinding.getRoot();
    }

    /**
     * The side bar is shown only in list mode. Touching a letter scrolls to the position stored
     * for it in lettes, and "全" scrolls to the top. A letter with no entry in lettes does nothing.
     */
    private void initLinearLayout() {
        if (isGrid()) {
            mBinding.sideBar.setVisibility(View.GONE);
        } else {
            mBinding.sideBar.setVisibility(View.VISIBLE);
            mBinding.sideBar.setmTextDialog(mBinding.txtDialog);
            mBinding.sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    if ("全".equals(s)) {
                        mBinding.classStudentRv.scrollVerticallyToPosition(0);
                    } else if (lettes.containsKey(s)) {
                        // The stored value is the sorted list index plus one, as built in
                        // switchListStyle.
                        int position = lettes.get(s);
                        mBinding.classStudentRv.scrollVerticallyToPosition(position);
                    }
                }
            });

        }
    }

    @Override
    protected void doHttpRequestList() {
        // Initial load and pull-to-refresh send the same request; the result arrives in httpResult
        // under the get_student_new_list type.
        mHandler.getClassStudentItemList();
    }

    @Override
    protected void doHttpRefresh() {
        mHandler.getClassStudentItemList();
    }

    @Override
    protected int getGridSpanWidth() {
        return 4;
    }

    @Override
    protected boolean isGrid() {
        return isGrid;
    }

    @Override
    protected boolean isStudent() {
        return true;
    }

    /**
     * 得到列表Adapter
     */
    @Override
    protected BaseClassroomAdapter getBaseAdapter() {
        // The adapter is kept in a field because scoring, sorting and switchListStyle all work on
        // its student list. The grid flag is copied into it when it is created.
        mClassStudentAdapter = new ClassStudentAdapter(getContext());
        mClassStudentAdapter.isGrid(isGrid());
        return mClassStudentAdapter;
    }

    /**
     * 暴露RecyclerView,以供子类设置
     */
    @Override
    protected UltimateRecyclerView getSubRecyclerView() {
        return mBinding.classStudentRv;
    }

    /**
     * 得到空列表布局
     */
    @Override
    protected int inflaterEmptyView() {
        return R.layout.empty_view_student;
    }

    /**
     * 重置成就分
     *
     * @param selectPositionList 选中
     */
    @Override
    public void resetScore(ArrayList selectList, ArrayList selectPositionList) {
        // Selections are stored before the request, and the result is handled in the
        // reset_student_score case of httpResult.
        setSelectedList(selectList);
        setSelectedPositions(selectPositionList);
        mHandler.resetStudentScore(selectList);
    }

    @Override
    protected void rewardScore(Object srcObj, Behavior behave) {
        mBehavior = behave;
        // A Subject means the whole class, so the adapter's current list is used. A single Student
        // is wrapped in a one-item list. Any other type leaves the previous mRewardStudentList in
        // place.
        if (srcObj instanceof Subject) {
            mRewardStudentList = getOriginListData();
        } else if (srcObj instanceof Student) {
            List<Student> list = new ArrayList<Student>(1);
            list.add((Student) srcObj);
            mRewardStudentList = list;
        } else if (srcObj instanceof List) {
            mRewardStudentList = (ArrayList<Student>) srcObj;
        }
        mHandler.newRewardScore(behave, mRewardStudentList);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        // The type strings below must match the ones the handler posts; an unknown type is
        // ignored.
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        String failS = "失败";
        String sessS = "成功";
        switch (type) {
            case "ClassroomStudentListHandler_get_student_new_list_": //得到班级与学生列表
                // Fresh server data is passed with isStore true so setData writes it to the
                // database.
                progressDialogEnd();
                refreshComplete();
                setData(state, true, object);
                break;
            case "ClassroomStudentListHandler_reward_student_score": //更新部分，请求http数据，表示奖励
                String s = failS;
                if (state) s = sessS;
                toast(s);
                if (state) updateStudentScore(state, object);
                break;
            case "ClassroomStudentListHandler_new_reward_student_score": //更新部分，请求http数据，表示奖励
                String sn = failS;
                if (state) sn = sessS;
                toast(sn);
                // The event object is not used here; the behavior and students saved by
                // rewardScore drive the local update.
                if (state) newUpdateStudentScore(state, mBehavior, mRewardStudentList);
                break;
            case "ClassroomStudentListHandler_reset_student_score":
                String rs = failS;
                if (state) rs = sessS;
                toast(rs);
                if (state) {
                    // The reset ids are written to the database, then every student listener is
                    // notified, including this fragment (registered in dispatchRegister), which
                    // triggers doRefresh.
                    mHandler.updateResetScoreToDb((ClassScoreIds) object);
                    DataAsyncHelper.getInstance().notifyStudentChanged();
                }
                progressDialogEnd();
                break;
            case "ClassroomStudentListHandler_add_student_note":
                if (state) {
                    toast("备注添加成功");
                }
                break;
        }
    }

    /**
     * isStore is true for server data and false for database data, so rows just read from the
     * database are not written back. An empty student list is not stored but is still shown. A
     * failed or null result clears the adapter.
     */
    private void setData(boolean state, boolean isStore, Object object) {
        if (state && object != null) {
            ClassStudent classStudent = (ClassStudent) object;
            List<Student> student_list = classStudent.getStudent_list();
            mSubject = classStudent.getSubject();
            int studentSize = student_list.size();
            boolean hasStudents = studentSize > 0;
            int score = mSubject.getScore();
            if (hasStudents && isStore) { //第一次加载时，再保存数据
                mHandler.storeStudentToDb(classStudent);
            }
            setOrderAdapter(student_list);
        } else {
            toast("加载失败,请检查网络，重新刷新！");
            mClassStudentAdapter.setDatas(null);
        }
    }

    /**
     * Shows a toast and then a guide dialog that pages through two images with a zoom-out
     * transition.
     */
    private void showTip() {
        toast("您添加的学生较少，赶快批量添加！");
        int[] drawable = {R.drawable.welcome2, R.drawable.welcome4};
        GuideDialog.getInstance().setImages(drawable)
                .setCanceledOnTouchOutside(false)
                .setPageTransformer(new ZoomOutPageTransformer())
                .show(getFragmentManager());
    }

    /**
     * Applies server-confirmed scores. When the whole class was selected, the selection becomes
     * every student in the adapter. Scores are then copied from the response, and the list is
     * re-sorted or simply refreshed before the ids are persisted.
     */
    protected void updateStudentScore(boolean state, Object object) {
        if (object != null) {
            ClassScoreIds idsReward = (ClassScoreIds) object;
            //更新adapter
            if (isSubject()) { //刷新全班
                setSelectedList(mClassStudentAdapter.getStudentList());
            }
            updateRefreshData(idsReward, getSelectedList());
            //获取排序方式
            if (isScoreOrderBy()) {
                List<Student> studentList = mClassStudentAdapter.getStudentList();
                // setOrderAdapter receives a new list holding the same students, not the adapter's
                // own list instance.
                List newStudentList = new ArrayList(studentList.size());
                newStudentList.addAll(studentList);
                setOrderAdapter(newStudentList);
            } else {
                notifyDataRefresh();
            }
            mHandler.updateRewardScoreToDb(idsReward);
        }
    }

    protected void newUpdateStudentScore(boolean state, Behavior behavior, List<Student> listStudents) {
        if (listStudents != null) {
            // The selection, not listStudents, decides who changed. If its first element is a
            // Subject, the whole class in the adapter is used.
            List selectedList = getSelectedList();
            Object obj = selectedList.get(0);
            if (obj instanceof Subject) {
                selectedList = mClassStudentAdapter.getStudentList();
            }
            showSnackBar(behavior, selectedList);

            //更新adapter
            newUpdateRefreshData(behavior, selectedList);
            //获取排序方式
            if (isScoreOrderBy()) {
                List<Student> studentList = mClassStudentAdapter.getStudentList();
                List newStudentList = new ArrayList(studentList.size());
                newStudentList.addAll(studentList);
                setOrderAdapter(newStudentList);
            } else {
                notifyDataRefresh();
            }
            // Persists the class score already changed by newUpdateRefreshData together with the
            // changed students.
            mHandler.newUpdateRewardScoreToDb(mSubject, selectedList);
        }
    }

    /**
     * Builds a sign, score and reason line plus a title. For example, a positive behavior with
     * score "2" applied to 3 students gives title "3 学生" and message "+2 因为 <name>". A single
     * student gives that student's class name as the title. Tapping the bar opens the note dialog
     * with title and message as its hint.
     */
    private void showSnackBar(Behavior behavior, final List<Student> list) {
        boolean type = behavior.isPositive();
        String score = behavior.getScore();
        String behaveName = behavior.getName();
        int size = list.size();
        StringBuilder msg = new StringBuilder(type ? "+" : "-");
        msg.append(score).append(" 因为 ").append(behaveName);
        String title = "";
        if (size == 1) {
            Student stu = list.get(0);
            title = stu.getName_class();
        } else {
            title = size + " 学生";
        }
        String message = msg.toString();
        final String titleText = title;
        showTopSneakerBar(title, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog(titleText + message, list);
            }
        });
    }

    /**
     * The send button passes the typed text and the same student list to the handler; success is
     * toasted in the add_student_note case.
     */
    private void showInputDialog(String message, final List<Student> list) {
        final NoteAddDialog dialog = new NoteAddDialog(getContext());
        dialog.setHint(message);
        dialog.setSendBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String desc = dialog.getInputText();
                mHandler.addStudentNote(desc, list);
            }
        });
        dialog.show();
    }

    /**
     * 更新DataList与history数据
     */
    private void updateRefreshData(ClassScoreIds idsReward, List list) {
        List<StudentScoreIds> students = idsReward.getStudents();
        List<Student> listStudent = list;
        //更新班级成就分
        mSubject.setScore(idsReward.getSubject().getScore());
        //更新学生成就分
        for (Student stu : listStudent) {
            long stu1 = Long.valueOf(stu.getStudent_id());
            for (StudentScoreIds score : students) {
                long stu2 = Long.valueOf(score.getStudent_id());
                if (stu1 == stu2) {
                    stu.setScore(score.getScore());
                    break;
                }
            }
        }
        setOrderOnlyByScore();
    }

    /**
     * 在adapter中直接更新成就分
     */
    private void newUpdateRefreshData(Behavior behavior, List<Student> list) {
        // Computes scores locally without a server response.
        boolean type = behavior.isPositive(); //true为奖励， false为惩罚
        int iScore = Integer.valueOf(behavior.getScore());
        int studentSize = list.size();
        // The class total moves by score times student count. For example, a class at 100 with 3
        // students and a positive behavior scoring 2 gives 106; a negative one gives 94. The
        // behavior score must parse as an integer, or Integer.valueOf throws
        // NumberFormatException.
        int total = studentSize * iScore;
        int subjectScore = mSubject.getScore();
        int rewardScore = 0;
        if (type) {
            rewardScore = subjectScore + total;
        } else {
            rewardScore = subjectScore - total;
        }
        mSubject.setScore(rewardScore);
        //更新学生成就分
        for (Student stu : list) {
            // Each student moves by the single behavior score, so 40 becomes 42 for a reward or 38
            // for a penalty.
            int stu1 = Integer.valueOf(stu.getScore());
            int stuScore = 0;
            if (type) stuScore = stu1 + iScore;
            else stuScore = stu1 - iScore;
            stu.setScore(stuScore);
        }
        setOrderOnlyByScore();
    }

    /**
     * 带动画刷新
     */
    public void reloadData() {
        reloadHttpData();
    }

    /**
     * 从Db中加载数据
     */
    @Override
    protected Object loadDataFromDb() {
        return mHandler.getClassStudentItemListFromDb();
    }

    /**
     * 从Db中加载，完成后，数据
     */
    @Override
    protected void loadFinishedDataFromDb(Object object) {
        // Database data is shown with isStore false, so it is not saved again.
        setData(true, false, object);
    }

    /**
     * 更新数据刷新
     */
    @Override
    protected void notifyDataChanged(List t) {
        // The adapter receives the class subject along with the students, so the class score shows
        // with the list.
        mClassStudentAdapter.setStudentDatas(mSubject, t);
    }

    @Override
    protected List getOriginListData() {
        return mClassStudentAdapter.getStudentList();
    }

    @Override
    protected boolean hasDataInDb() {
        // Reports no data while mHandler is still null, that is, before initDependencies has run.
        return mHandler == null ? false : mHandler.hasStudentDataInDb();
    }

    /**
     * 启动添加Student Activity
     */
    @Override
    protected void startAddActivity() {
        mHandler.startAddStudentActivity();
    }

    /**
     * 启动添加行为
     */
    @Override
    protected void startAddBehaveActivity(int type) {
        mHandler.startAddNewBehaveActivity(type);
    }

    @Override
    public void onStudentReportClick(Object o) {
        mHandler.startStudentReportActivity(o);
    }

    @Override
    public void onClassReportClick(Object o) {
        mHandler.startClassReportActivity((Subject) o);
    }

    @Override
    public void onStartEdit(Object o) {
        mHandler.startEditActivity(o);
    }

    @Override
    public void notifyStudentChanged() {
        // Marks the database as changed, then refreshes from the server.
        isReloadData = true;
        doRefresh();
    }

    @Override
    public void onPageSelected() {
    }

    private void reloadStudentFromDb() {
        if (isReloadData) {
            isReloadData = false;
            super.asyncLoadDataFromDb();
        }
    }

    @Override
    public void onAddClickListener(View view, int position) {
        // Ignored while refresh is disabled by setEnableRefeesh.
        if (mIsRefresh)
            mHandler.startAddStudentActivity();
    }

    @Override
    public void onClickCreate(View v) {
        mHandler.startAddStudentActivity();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_classroom_student;
    }

    /**
     * 创建请求数据的Handler
     */
    @Override
    protected void initDependencies() {
        // Every request and database call in this fragment goes through this handler, which also
        // reports progress back through startProgressDialog.
        mHandler = new ClassroomStudentListHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        // Registers for handler events and student change callbacks; unDispatchRegister removes
        // the same two registrations.
        mHandler.dispatchRegister(this);
        //添加针对Student的回调监听
        DataAsyncHelper.getInstance().addStudentChangedListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeStudentChangedListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes a fixed name to the base class along with the visibility flag.
        String name = "ClassroomItemListFragment_student";
        super.setUserVisibleHint(isVisibleToUser, name);
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    public void setEnableRefeesh(boolean isRefresh) {
        this.mIsRefresh = isRefresh;
        // Needs mBinding, so it must not be called before initViews.
        mBinding.classStudentRv.enableDefaultSwipeRefresh(isRefresh);
    }

    /**
     * Maps each first letter to the sorted index plus one of the first student with that letter;
     * it is rebuilt each time list mode is entered.
     */
    private Map<String, Integer> lettes = new ArrayMap<>();

    /**
     * Toggles the layout, then updates the side bar and adapter. When entering list mode, each
     * student gets a pinyin name and a first letter, with anything outside A-Z mapped to "#". The
     * adapter's list is sorted in place by pinyin ignoring case, with "#" last, and the letter map
     * is rebuilt. The base class is told about the new mode last.
     */
    public void switchListStyle() {
        if (isGrid) {
            isGrid = false;
        } else {
            isGrid = true;
        }
        initLinearLayout();
        mClassStudentAdapter.isGrid(isGrid);

        if (!isGrid) {
            List<Student> studentList = mClassStudentAdapter.getStudentList();
            if (studentList != null && studentList.size() > 0) {
                for (Student student : studentList) {
                    String pinyin = PinYinUtil.getPinYin(student.getName_class());
                    student.pinyin = pinyin;
                    student.fistChar = pinyin.substring(0, 1).toUpperCase();
                    if (!student.fistChar.matches("[A-Z]")) {
                        student.fistChar = "#";
                    }
                }

                // For example, "bo", "an" and "bai" sort as "an", "bai", "bo", and any "#" student
                // goes after them.
                Collections.sort(studentList, new Comparator<Student>() {
                    @Override
                    public int compare(Student o1, Student o2) {
                        if (o1.fistChar.equals("#") && !o2.fistChar.equals("#")) {
                            return 1;
                        } else if (!o1.fistChar.equals("#") && o2.fistChar.equals("#")) {
                            return -1;
                        } else {
                            return (o1.pinyin.compareToIgnoreCase(o2.pinyin));
                        }
                    }
                });
                lettes.clear();
                for (int i = 0; i < studentList.size(); i++) {
                    String key = studentList.get(i).fistChar;
                    Log.i("ccc", key);
                    if (!lettes.containsKey(key)) {
                        // Same as i + 1; only the first index of each letter is kept. In the
                        // example above A maps to 1 and B maps to 2.
                        lettes.put(key, +i + 1);
                    }
                }
                mClassStudentAdapter.setLettes(lettes);
                notifyDataChanged(studentList);
            }

        }
        super.switchListStyle(isGrid);
    }

}
