/*
 * Acts as an in-process event hub: one shared DataAsyncHelper, reached through getInstance, keeps
 * a separate listener list for each kind of change, and code that alters data calls the matching
 * notify method to call back every listener in that list. Each kind follows the same trio: an add
 * method that skips null and already-registered listeners, a remove method that skips null and
 * unknown ones, and a notify method that walks the list in registration order on the caller's
 * thread. Most callbacks carry no data; a few pass a tag, a bean or strings through unchanged. The
 * lists are plain ArrayLists with no locking; only getInstance is synchronized.
 */
package com.galvalor.xiaopeng;

import com.galvalor.xiaopeng.models.bean.AddChildBean;
import com.galvalor.xiaopeng.models.bean.AddClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All listener lists are instance state, so listeners registered through getInstance() are reached
 * only by notify calls made on that same object; a separately constructed DataAsyncHelper would
 * start with empty lists of its own.
 */
public class DataAsyncHelper {
    /**
     * Tag passed through notifyDataChanged(DateType) so that a single DataChangedListener can tell
     * a student change from an account change; it carries no other data.
     */
    public enum DateType{
        student,
        account
    }
    /**
     * Set lazily by getInstance on its first call, so code that reads this field directly sees
     * null until getInstance has run once.
     */
    public static DataAsyncHelper instance;
    //数据更新相关
    private List<DataChangedListener> mDataChangedListener = new ArrayList<DataChangedListener>();
    /**
     * One list per event kind; each holds its listeners by strong reference in registration order,
     * and a listener stays in its list, and so stays reachable, until its remove method is called.
     */
    private List<StudentDataChangedListener> mStudentDataChangedListeners = new ArrayList<StudentDataChangedListener>();
    private List<GroupDataChangedListener> mGroupDataChangedListeners = new ArrayList<GroupDataChangedListener>();
    private List<ClassDataChangedListener> mClassDataChangedListeners = new ArrayList<ClassDataChangedListener>();
    private List<BehaveDataChangedListener> mBehaveDataChangedListeners = new ArrayList<BehaveDataChangedListener>();
    private List<BehaveDataChangedListenerV5> mBehaveDataChangedListenersV5 = new ArrayList<BehaveDataChangedListenerV5>();
    private List<SubjectDataChangedListener> mSubjectDataChangedListeners = new ArrayList<SubjectDataChangedListener>();
    private List<ClassAffairDataChangedListener> mClassAffairDataChangedListeners = new ArrayList<ClassAffairDataChangedListener>();
    private List<HomeworkDataChangedListener> mHomeworkDataChangedListeners = new ArrayList<HomeworkDataChangedListener>();
    private List<NoticeDataChangedListener> mNoticeDataChangedListeners = new ArrayList<NoticeDataChangedListener>();
    private List<ChildDataChangedListener> mChildDataChangedListeners = new ArrayList<ChildDataChangedListener>();
    private List<ChildTeacherListDataChangedListener> mChildTeacherListChangedListeners = new ArrayList<ChildTeacherListDataChangedListener>();
    private List<AccountDataChangedListener> mAccountDataChangedListeners = new ArrayList<AccountDataChangedListener>();
    //TOKEN
    private List<TokenChangedListener> mTokenChangedListeners = new ArrayList<TokenChangedListener>();
    /**
     * Every list is created with the object and never replaced, so the add, remove and notify
     * methods never meet a null list.
     */
    private List<BillboardChangedListener> mBillboardChangedListeners = new ArrayList<BillboardChangedListener>();
    private List<ParentContactChangedListener> mParentContactChangedListeners = new ArrayList<ParentContactChangedListener>();
    private List<ChildListChangedListener> mChildListChangedListeners = new ArrayList<ChildListChangedListener>();


    /**
     * Payment and one-off action events use the same add, remove and notify pattern as the
     * data-change lists above; nothing in this class clears a list in bulk, so each listener is
     * held until its own remove call.
     */
    private List<WeChatPayListener> mWeChatPayListeners = new ArrayList<WeChatPayListener>();
    private List<PayCompleteListener> mPayCompleteListeners = new ArrayList<PayCompleteListener>();
    private List<ReportExperienceListener> mReportExperienceListeners = new ArrayList<ReportExperienceListener>();
    private List<SeeReportListener> mSeeReportListeners = new ArrayList<SeeReportListener>();
    private List<LogOutListener> mLogOutListeners = new ArrayList<LogOutListener>();
    private List<AddClassListener> mAddClassListeners = new ArrayList<AddClassListener>();
    private List<SchoolCoinPayCompleteListener> mSchoolCoinPayCompleteListeners = new ArrayList<SchoolCoinPayCompleteListener>();
    private List<VipPayCompleteListener> mVipPayCompleteListeners = new ArrayList<VipPayCompleteListener>();
    private List<ExchangeCompleteListener> mExchangeCompleteListeners = new ArrayList<ExchangeCompleteListener>();
    private List<RandomStudentListener> mRandomStudentListeners = new ArrayList<RandomStudentListener>();

    /**
     * The duplicate check uses contains, which compares with equals, so a listener registered
     * twice is kept and notified once: add(A), add(B), add(A) leaves [A, B].
     */
    public void addDataChangedListener(DataChangedListener listeners) {
        if (listeners != null && !mDataChangedListener.contains(listeners))
            mDataChangedListener.add(listeners);
    }

    /**
     * Generic change callback; the DateType argument tells the receiver which kind of data
     * changed.
     */
    public interface DataChangedListener {
        void notifyDataChanged(DateType type);
    }

    /**
     * Null or unregistered listeners are ignored; otherwise remove(Object) drops the single
     * matching entry and keeps the rest in order, so [A, B, C] minus B gives [A, C].
     */
    public void removeDataChangedListener(DataChangedListener listeners) {
        if (listeners != null && mDataChangedListener.contains(listeners))
            mDataChangedListener.remove(listeners);
    }

    /**
     * Runs every callback synchronously before returning, and does nothing when the list is empty.
     * An exception thrown by one listener propagates out of here and the listeners after it are
     * not called. A bare null argument will not compile because notifyDataChanged(String) also
     * matches; cast it to DateType.
     */
    public void notifyDataChanged(DateType type) {
        // A listener must not add or remove a DataChangedListener from inside its callback,
        // because the for-each iterator over an ArrayList can then throw
        // ConcurrentModificationException on its next step.
        for (DataChangedListener listener : mDataChangedListener) {
            listener.notifyDataChanged(type);
        }
    }

    /**
     * Being static synchronized makes the null check and the creation one atomic step, so two
     * threads calling at once still end up sharing one instance; every later call returns the
     * stored object.
     */
    public static synchronized DataAsyncHelper getInstance() {
        if (instance == null) {
            instance = new DataAsyncHelper();
        }
        return instance;
    }
    //学生数据更新
    public interface StudentDataChangedListener {
        void notifyStudentChanged();
    }

    public void addStudentChangedListener(StudentDataChangedListener listeners) {
        if (listeners != null && !mStudentDataChangedListeners.contains(listeners))
            mStudentDataChangedListeners.add(listeners);
    }

    /**
     * Removing a listener that was never added, or has already been removed, is a no-op, so a
     * second call during teardown changes nothing.
     */
    public void removeStudentChangedListener(StudentDataChangedListener listeners) {
        if (listeners != null && mStudentDataChangedListeners.contains(listeners))
            mStudentDataChangedListeners.remove(listeners);
    }
    //小组数据更新
    public interface GroupDataChangedListener {
        void notifyGroupChanged();
    }

    /**
     * Listeners are compared with equals, so a second object that is equal to one already
     * registered is not added and will not be notified.
     */
    public void addGroupChangedListener(GroupDataChangedListener listeners) {
        if (listeners != null && !mGroupDataChangedListeners.contains(listeners))
            mGroupDataChangedListeners.add(listeners);
    }

    public void removeGroupChangedListener(GroupDataChangedListener listeners) {
        if (listeners != null && mGroupDataChangedListeners.contains(listeners))
            mGroupDataChangedListeners.remove(listeners);
    }
    //班级数据更新
    public interface ClassDataChangedListener {
        void notifyClassChanged();
    }

    /**
     * Group and class changes use separate lists; a listener that cares about both must register
     * through both add methods, since notifyClassChanged never reaches group listeners.
     */
    public void addClassChangedListener(ClassDataChangedListener listeners) {
        if (listeners != null && !mClassDataChangedListeners.contains(listeners))
            mClassDataChangedListeners.add(listeners);
    }

    public void removeClassChangedListener(ClassDataChangedListener listeners) {
        if (listeners != null && mClassDataChangedListeners.contains(listeners))
            mClassDataChangedListeners.remove(listeners);
    }
    //行为更新
    public interface BehaveDataChangedListener {
        void notifyBehaveChanged();
    }

    /**
     * Kept apart from the V5 behave list: notifyBehaveChanged() reaches only listeners added here,
     * while notifyDataChanged(String) reaches only those added through
     * addDataChangedListener(BehaveDataChangedListenerV5).
     */
    public void addBehaveChangedListener(BehaveDataChangedListener listeners) {
        if (listeners != null && !mBehaveDataChangedListeners.contains(listeners))
            mBehaveDataChangedListeners.add(listeners);
    }

    public void removeBehaveChangedListener(BehaveDataChangedListener listeners) {
        if (listeners != null && mBehaveDataChangedListeners.contains(listeners))
            mBehaveDataChangedListeners.remove(listeners);
    }

    //班级事务更新
    public interface ClassAffairDataChangedListener {
        void notifyClassAffairChanged();
    }

    /**
     * Registration order is notification order: the first listener added here is the first one
     * called by notifyClassAffairChanged.
     */
    public void addClassAffairChangedListener(ClassAffairDataChangedListener listeners) {
        if (listeners != null && !mClassAffairDataChangedListeners.contains(listeners))
            mClassAffairDataChangedListeners.add(listeners);
    }

    public void removeClassAffairChangedListener(ClassAffairDataChangedListener listeners) {
        if (listeners != null && mClassAffairDataChangedListeners.contains(listeners))
            mClassAffairDataChangedListeners.remove(listeners);
    }

    //科目更新
    public interface SubjectDataChangedListener {
        void notifySubjectChanged();
    }

    public void addSubjectChangedListener(SubjectDataChangedListener listeners) {
        if (listeners != null && !mSubjectDataChangedListeners.contains(listeners))
            mSubjectDataChangedListeners.add(listeners);
    }

    public void removeSubjectChangedListener(SubjectDataChangedListener listeners) {
        if (listeners != null && mSubjectDataChangedListeners.contains(listeners))
            mSubjectDataChangedListeners.remove(listeners);
    }

    //孩子更新
    public interface ChildDataChangedListener {
        void notifyChildChanged();
    }

    /**
     * Separate from the child-list listeners: notifyChildChanged passes no data, whereas
     * notifyChildListChanged hands an AddChildBean to a different list.
     */
    public void addChildChangedListener(ChildDataChangedListener listeners) {
        if (listeners != null && !mChildDataChangedListeners.contains(listeners))
            mChildDataChangedListeners.add(listeners);
    }

    public void removeChildChangedListener(ChildDataChangedListener listeners) {
        if (listeners != null && mChildDataChangedListeners.contains(listeners))
            mChildDataChangedListeners.remove(listeners);
    }
    //作业更新
    public interface HomeworkDataChangedListener {
        void notifyHomeworkChanged();
    }

    public void addHomeworkChangedListener(HomeworkDataChangedListener listeners) {
        if (listeners != null && !mHomeworkDataChangedListeners.contains(listeners))
            mHomeworkDataChangedListeners.add(listeners);
    }

    public void removeHomeworkChangedListener(HomeworkDataChangedListener listeners) {
        if (listeners != null && mHomeworkDataChangedListeners.contains(listeners))
            mHomeworkDataChangedListeners.remove(listeners);
    }
    //孩子老师列表更新
    public interface ChildTeacherListDataChangedListener {
        void notifyChildTeacherListChanged();
    }

    public void addChildTeacherListChangedListener(ChildTeacherListDataChangedListener listeners) {
        if (listeners != null && !mChildTeacherListChangedListeners.contains(listeners))
            mChildTeacherListChangedListeners.add(listeners);
    }

    public void removeChildTeacherListChangedListener(ChildTeacherListDataChangedListener listeners) {
        if (listeners != null && mChildTeacherListChangedListeners.contains(listeners))
            mChildTeacherListChangedListeners.remove(listeners);
    }

    /**
     * Separate from DateType.account: notifyAccountChanged reaches only these listeners and
     * notifyDataChanged(DateType.account) reaches only DataChangedListener ones, so a sender that
     * wants both audiences must call both methods.
     */
    public interface AccountDataChangedListener {
        void notifyAccountChanged();
    }
    //账户信息更新
    public void addAccountDataChangedListeners(AccountDataChangedListener listeners) {
        if (listeners != null && !mAccountDataChangedListeners.contains(listeners))
            mAccountDataChangedListeners.add(listeners);
    }
    public void removeAccountDataChangedListener(AccountDataChangedListener listeners) {
        if (listeners != null && mAccountDataChangedListeners.contains(listeners))
            mAccountDataChangedListeners.remove(listeners);
    }

    /**
     * Callbacks run on the caller's thread, one after another, before this returns; when it is
     * called from a background thread, each listener is invoked on that thread.
     */
    public void notifyStudentChanged() {
        for (StudentDataChangedListener listener : mStudentDataChangedListeners) {
            listener.notifyStudentChanged();
        }
    }

    /**
     * With no registered listeners the loop body never runs, so calling this before anyone has
     * registered is a no-op rather than an error.
     */
    public void notifyClassChanged() {
        for (ClassDataChangedListener listener : mClassDataChangedListeners) {
            listener.notifyClassChanged();
        }
    }

    public void notifyGroupChanged() {
        for (GroupDataChangedListener listener : mGroupDataChangedListeners) {
            listener.notifyGroupChanged();
        }
    }

    public void notifyBehaveChanged() {
        for (BehaveDataChangedListener listener : mBehaveDataChangedListeners) {
            listener.notifyBehaveChanged();
        }
    }

    public void notifySubjectChanged() {
        for (SubjectDataChangedListener listener : mSubjectDataChangedListeners) {
            listener.notifySubjectChanged();
        }
    }

    public void notifyClassAffairChanged() {
        for (ClassAffairDataChangedListener listener : mClassAffairDataChangedListeners) {
            listener.notifyClassAffairChanged();
        }
    }

    public void notifyHomeworkChanged() {
        for (HomeworkDataChangedListener listener : mHomeworkDataChangedListeners) {
            listener.notifyHomeworkChanged();
        }
    }
    /**
     * An exception from one listener ends the loop, so listeners registered after it miss this
     * event.
     */
    public void notifyChildChanged() {
        for (ChildDataChangedListener listener : mChildDataChangedListeners) {
            listener.notifyChildChanged();
        }
    }
    public void notifyChildTeacherListChanged() {
        for (ChildTeacherListDataChangedListener listener : mChildTeacherListChangedListeners) {
            listener.notifyChildTeacherListChanged();
        }
    }

    public void notifyAccountChanged() {
        for (AccountDataChangedListener listener : mAccountDataChangedListeners) {
            listener.notifyAccountChanged();
        }
    }
    //token更新
    public interface TokenChangedListener {
        void notifyTokenRefresh();
    }
    public void notifyTokenRefresh() {
        for (TokenChangedListener listener : mTokenChangedListeners) {
            listener.notifyTokenRefresh();
        }
    }

    /**
     * Token listeners are held like the others; a listener keeps receiving notifyTokenRefresh
     * until it is removed.
     */
    public void addTokenChangedListener(TokenChangedListener listeners) {
        if (listeners != null && !mTokenChangedListeners.contains(listeners))
            mTokenChangedListeners.add(listeners);
    }

    public void removeTokenChangedListener(TokenChangedListener listeners) {
        if (listeners != null && mTokenChangedListeners.contains(listeners))
            mTokenChangedListeners.remove(listeners);
    }

    /**
     * Behave-change callback that also carries a tag id string, handed on unchanged from
     * notifyDataChanged(String).
     */
    public interface BehaveDataChangedListenerV5 {
        void notifyBehaveChanged(String tagId);
    }

    /**
     * Overload of addDataChangedListener chosen by the argument's static type; a bare null, or an
     * argument whose type implements both listener interfaces, is ambiguous and will not compile,
     * so cast to the intended interface.
     */
    public void addDataChangedListener(BehaveDataChangedListenerV5 listeners) {
        if (listeners != null && !mBehaveDataChangedListenersV5.contains(listeners))
            mBehaveDataChangedListenersV5.add(listeners);
    }

    /**
     * Resolved by the same overload rule as the add method above, and touches only the V5 list.
     */
    public void removeDataChangedListener(BehaveDataChangedListenerV5 listeners) {
        if (listeners != null && mBehaveDataChangedListenersV5.contains(listeners))
            mBehaveDataChangedListenersV5.remove(listeners);
    }

    /**
     * The same tagId reference, null included, goes to every V5 listener; nothing here checks its
     * value.
     */
    public void notifyDataChanged(String tagId) {
        for (BehaveDataChangedListenerV5 listener : mBehaveDataChangedListenersV5) {
            listener.notifyBehaveChanged(tagId);
        }
    }
    //广告更新
    public interface BillboardChangedListener{
        void notifyBillboardChanged();
    }

    public void addBillboardChangedListener(BillboardChangedListener listeners) {
        if (listeners != null && !mBillboardChangedListeners.contains(listeners))
            mBillboardChangedListeners.add(listeners);
    }

    public void removeBillboardChangedListener(BillboardChangedListener listeners) {
        if (listeners != null && mBillboardChangedListeners.contains(listeners))
            mBillboardChangedListeners.remove(listeners);
    }

    public void notifyBillboardChanged() {
        for (BillboardChangedListener listener : mBillboardChangedListeners) {
            listener.notifyBillboardChanged();
        }
    }
    //主页面家长通讯更新
    public interface ParentContactChangedListener{
        void notifyParentContactChanged();
    }

    public void addParentContactChangedListener(ParentContactChangedListener listeners) {
        if (listeners != null && !mParentContactChangedListeners.contains(listeners))
            mParentContactChangedListeners.add(listeners);
    }

    public void removeParentContactChangedListener(ParentContactChangedListener listeners) {
        if (listeners != null && mParentContactChangedListeners.contains(listeners))
            mParentContactChangedListeners.remove(listeners);
    }

    public void notifyParentContactChanged() {
        for (ParentContactChangedListener listener : mParentContactChangedListeners) {
            listener.notifyParentContactChanged();
        }
    }
    //更新孩子列表
    public interface ChildListChangedListener{
        void notifyChildListChanged(AddChildBean addChildBean);
    }

    public void addChildListChangedListener(ChildListChangedListener listeners) {
        if (listeners != null && !mChildListChangedListeners.contains(listeners))
            mChildListChangedListeners.add(listeners);
    }

    public void removeChildListChangedListener(ChildListChangedListener listeners) {
        if (listeners != null && mChildListChangedListeners.contains(listeners))
            mChildListChangedListeners.remove(listeners);
    }

    /**
     * Each listener receives the same AddChildBean reference, with no copy made here; a null bean
     * is passed on as well.
     */
    public void notifyChildListChanged(AddChildBean addChildBean) {
        for (ChildListChangedListener listener : mChildListChangedListeners) {
            listener.notifyChildListChanged(addChildBean);
        }
    }
    //微信支付完成
    public interface WeChatPayListener{
        void notifyWeChatPay();
    }

    public void addWeCahtPayListener(WeChatPayListener listeners) {
        if (listeners != null && !mWeChatPayListeners.contains(listeners))
            mWeChatPayListeners.add(listeners);
    }

    public void removeWeCahtPayListener(WeChatPayListener listeners) {
        if (listeners != null && mWeChatPayListeners.contains(listeners))
            mWeChatPayListeners.remove(listeners);
    }

    /**
     * Fires only the WeChatPayListener list; PayCompleteListener, SchoolCoinPayCompleteListener
     * and VipPayCompleteListener are separate lists with their own notify methods.
     */
    public void notifyWeCahtPay() {
        for (WeChatPayListener listener : mWeChatPayListeners) {
            listener.notifyWeChatPay();
        }
    }
    //体验报告支付完成
    public interface ReportExperienceListener{
        void notifyExperienceComplete();
    }

    public void addReportExperienceListener(ReportExperienceListener listeners) {
        if (listeners != null && !mReportExperienceListeners.contains(listeners))
            mReportExperienceListeners.add(listeners);
    }

    public void removeReportExperienceListener(ReportExperienceListener listeners) {
        if (listeners != null && mReportExperienceListeners.contains(listeners))
            mReportExperienceListeners.remove(listeners);
    }

    public void notifyExperienceComplete() {
        for (ReportExperienceListener listener : mReportExperienceListeners) {
            listener.notifyExperienceComplete();
        }
    }
    //支付完成
    public interface PayCompleteListener{
        void notifyPayComplete();
    }

    public void addPayCompleteListener(PayCompleteListener listeners) {
        if (listeners != null && !mPayCompleteListeners.contains(listeners))
            mPayCompleteListeners.add(listeners);
    }

    public void removePayCompleteListener(PayCompleteListener listeners) {
        if (listeners != null && mPayCompleteListeners.contains(listeners))
            mPayCompleteListeners.remove(listeners);
    }

    /**
     * Only listeners added through addPayCompleteListener are called; none of the other payment
     * notify methods calls this one.
     */
    public void notifyPayComplete() {
        for (PayCompleteListener listener : mPayCompleteListeners) {
            listener.notifyPayComplete();
        }
    }
    //查看报告
    public interface SeeReportListener{
        void notifySeeReport(String classId, String childId, String className, String childName);
    }

    public void addSeeReportListener(SeeReportListener listeners) {
        if (listeners != null && !mSeeReportListeners.contains(listeners))
            mSeeReportListeners.add(listeners);
    }

    public void removeSeeReportListener(SeeReportListener listeners) {
        if (listeners != null && mSeeReportListeners.contains(listeners))
            mSeeReportListeners.remove(listeners);
    }

    /**
     * The four strings are forwarded in the same order to each listener, so callers must pass
     * classId, childId, className and childName in that order; swapping two of them still
     * compiles.
     */
    public void notifySeeReport(String classId, String childId, String className, String childName) {
        for (SeeReportListener listener : mSeeReportListeners) {
            listener.notifySeeReport(classId, childId,className,childName);
        }
    }
    //退出登陆
    public interface LogOutListener{
        void notifyLogOut();
    }

    public void addLogOutListener(LogOutListener listeners) {
        if (listeners != null && !mLogOutListeners.contains(listeners))
            mLogOutListeners.add(listeners);
    }

    public void removeLogOutListener(LogOutListener listeners) {
        if (listeners != null && mLogOutListeners.contains(listeners))
            mLogOutListeners.remove(listeners);
    }

    /**
     * Callbacks run in registration order; a listener that removes itself from inside notifyLogOut
     * changes the list during iteration, with the same exception risk as described for
     * notifyDataChanged(DateType).
     */
    public void notifyLogOut() {
        for (LogOutListener listener : mLogOutListeners) {
            listener.notifyLogOut();
        }
    }
    //添加班级更新
    public interface AddClassListener{
        void notifyAddClass(AddClassBean classBean);
    }

    public void addAddClassListener(AddClassListener listeners) {
        if (listeners != null && !mAddClassListeners.contains(listeners))
            mAddClassListeners.add(listeners);
    }

    public void removeAddClassListener(AddClassListener listeners) {
        if (listeners != null && mAddClassListeners.contains(listeners))
            mAddClassListeners.remove(listeners);
    }

    /**
     * Hands the same AddClassBean reference to each listener in turn.
     */
    public void notifyAddClass(AddClassBean classBean) {
        for (AddClassListener listener : mAddClassListeners) {
            listener.notifyAddClass(classBean);
        }
    }
    //校币支付完成
    public interface SchoolCoinPayCompleteListener{
        void notifySchoolCoinPayComplete();
    }

    public void addSchoolCoinPayCompleteListener(SchoolCoinPayCompleteListener listeners) {
        if (listeners != null && !mSchoolCoinPayCompleteListeners.contains(listeners))
            mSchoolCoinPayCompleteListeners.add(listeners);
    }

    public void removeSchoolCoinPayCompleteListener(SchoolCoinPayCompleteListener listeners) {
        if (listeners != null && mSchoolCoinPayCompleteListeners.contains(listeners))
            mSchoolCoinPayCompleteListeners.remove(listeners);
    }

    public void notifySchoolCoinPayComplete() {
        for (SchoolCoinPayCompleteListener listener : mSchoolCoinPayCompleteListeners) {
            listener.notifySchoolCoinPayComplete();
        }
    }
    //会员支付完成
    public interface VipPayCompleteListener{
        void notifyVipPayComplete();
    }

    public void addVipPayCompleteListener(VipPayCompleteListener listeners) {
        if (listeners != null && !mVipPayCompleteListeners.contains(listeners))
            mVipPayCompleteListeners.add(listeners);
    }

    public void removeVipPayCompleteListener(VipPayCompleteListener listeners) {
        if (listeners != null && mVipPayCompleteListeners.contains(listeners))
            mVipPayCompleteListeners.remove(listeners);
    }

    public void notifyVipPayComplete() {
        for (VipPayCompleteListener listener : mVipPayCompleteListeners) {
            listener.notifyVipPayComplete();
        }
    }
    //通知消息数据更新
    public interface NoticeDataChangedListener {
        void notifyNoticeChanged();
    }

    public void addNoticeDataChangedListener(NoticeDataChangedListener listeners) {
        if (listeners != null && !mNoticeDataChangedListeners.contains(listeners))
            mNoticeDataChangedListeners.add(listeners);
    }

    public void removeNoticeDataChangedListener(NoticeDataChangedListener listeners) {
        if (listeners != null && mNoticeDataChangedListeners.contains(listeners))
            mNoticeDataChangedListeners.remove(listeners);
    }

    public void notifyNoticeChanged() {
        for (NoticeDataChangedListener listener : mNoticeDataChangedListeners) {
            listener.notifyNoticeChanged();
        }
    }
    //兑换成功通知
    public interface ExchangeCompleteListener{
        void notifyExchangeComplete();
    }

    public void addExchangeCompleteListener(ExchangeCompleteListener listeners) {
        if (listeners != null && !mExchangeCompleteListeners.contains(listeners))
            mExchangeCompleteListeners.add(listeners);
    }

    public void removeExchangeCompleteListener(ExchangeCompleteListener listeners) {
        if (listeners != null && mExchangeCompleteListeners.contains(listeners))
            mExchangeCompleteListeners.remove(listeners);
    }

    public void notifyExchangeComplete() {
        for (ExchangeCompleteListener listener : mExchangeCompleteListeners) {
            listener.notifyExchangeComplete();
        }
    }
    //抽学生逻辑
    public interface RandomStudentListener {
        /**
         * The type and obj arguments have no meaning inside this class; the sender and the
         * listeners have to agree on them, and a receiver must cast obj before using it as a
         * specific type.
         */
        void notifyRandomComplete(int type, Object obj);
    }

    public void addRandomStudentListener(RandomStudentListener listeners) {
        if (listeners != null && !mRandomStudentListeners.contains(listeners))
            mRandomStudentListeners.add(listeners);
    }

    public void removeRandomStudentListeners(RandomStudentListener listeners) {
        if (listeners != null && mRandomStudentListeners.contains(listeners))
            mRandomStudentListeners.remove(listeners);
    }

    /**
     * The type and obj arguments pass through untouched, so notifyRandomComplete(1, list) gives
     * every listener exactly 1 and the same list object.
     */
    public void notifyRandomComplete(int type, Object obj) {
        for (RandomStudentListener listener : mRandomStudentListeners) {
            listener.notifyRandomComplete(type, obj);
        }
    }
}
