/*
 * Connects the inflated fragment_classroom layout to a ClassroomFragment so that eight clickable
 * views forward their taps to that fragment's handler methods. The constructor maps the layout
 * into a 21-slot array: slots 0 to 8 hold the root and the views that receive listeners, and slots
 * 9 to 20 hold the views listed by id in sViewsWithIds. Setting the click variable or invalidating
 * raises bits in mDirtyFlags and requests a rebind. executeBindings later reads and clears those
 * bits and attaches or removes every listener in one pass. Each handler has one cached listener
 * object that is re-pointed at the current fragment instead of being recreated.
 */
package com.galvalor.xiaopeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment;

public class FragmentClassroomBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-only view's resource id to its slot in the array built by mapBindings; slots 0
     * to 8 are absent because those views are set up by the binding itself. A new id-only view
     * therefore needs an unused slot number and a matching slot count in the constructor's
     * mapBindings call.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();    static {
        sViewsWithIds.put(R.id.fragment_classroom_tab_layout, 9);
        sViewsWithIds.put(R.id.classroom_switcher, 10);
        sViewsWithIds.put(R.id.Order_Layout, 11);
        sViewsWithIds.put(R.id.iv_tag, 12);
        sViewsWithIds.put(R.id.fragment_classroom_select_tips_text, 13);
        sViewsWithIds.put(R.id.fragment_classroom_line1, 14);
        sViewsWithIds.put(R.id.fragment_classroom_viewpager, 15);
        sViewsWithIds.put(R.id.ll_no_class, 16);
        sViewsWithIds.put(R.id.ll_conent, 17);
        sViewsWithIds.put(R.id.ll_loading, 18);
        sViewsWithIds.put(R.id.AVLoading, 19);
        sViewsWithIds.put(R.id.ll_request_failure, 20);
    }
    // views
    @android.support.annotation.NonNull
    public final com.wang.avi.AVLoadingIndicatorView AVLoading;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout OrderLayout;
    @android.support.annotation.NonNull
    public final Button btnAddClass;
    @android.support.annotation.NonNull
    public final Button btnCourse;
    @android.support.annotation.NonNull
    public final Button btnJoinClass;
    @android.support.annotation.NonNull
    public final com.flyco.tablayout.SegmentTabLayout classroomSwitcher;
    @android.support.annotation.NonNull
    public final android.view.View fragmentClassroomLine1;
    @android.support.annotation.NonNull
    public final TextView fragmentClassroomSelectTipsText;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout fragmentClassroomTabLayout;
    @android.support.annotation.NonNull
    public final com.galvalor.xiaopeng.ui.view.NoScrollViewPager fragmentClassroomViewpager;
    /**
     * Receives the onClickOrder listener; OrderLayout, by contrast, is only referenced and gets no
     * handler here.
     */
    @android.support.annotation.NonNull
    public final android.widget.ImageButton ivOrder;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivTag;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llConent;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llLoading;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llNoClass;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llRequestFailure;
    /**
     * Pending-change bits: 0x1 means the click variable changed and 0x2 means a full rebind. The
     * all-ones start value is replaced by 0x2 when the constructor calls invalidateAll, before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root and four listener targets are held privately, so outside code reaches them only
     * through the layout, not through this binding's fields.
     */
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.ImageButton mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.ImageButton mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.ImageButton mboundView3;
    @android.support.annotation.NonNull
    private final Button mboundView8;
    // variables
    @android.support.annotation.Nullable
    private ClassroomFragment mClick;
    /**
     * One cached listener per fragment handler, created on the first pass that has a non-null
     * fragment and reused afterwards. The Impl class numbers do not follow field order; for
     * example, Impl6 serves start attendance and Impl7 serves random.
     */
    private OnClickListenerImpl6 mClickOnClickStartAttendanceAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mClickOnClickRandomAndroidViewViewOnClickListener;
    private OnClickListenerImpl mClickOnClickSelectAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickOnClickCourseAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickOnClickRefreshClassAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mClickOnClickAddClassAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickOnClickOrderAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnClickJoinClassAndroidViewViewOnClickListener;

    /**
     * Passing 0 as the count of observed local fields means onFieldChange has nothing to track.
     * The casts below assume the view type at each slot, so a layout change that alters one of
     * those types fails here with ClassCastException.
     */
    public FragmentClassroomBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.AVLoading = (com.wang.avi.AVLoadingIndicatorView) bindings[19];
        this.OrderLayout = (android.widget.LinearLayout) bindings[11];
        this.btnAddClass = (Button) bindings[5];
        // Clearing the tag after mapping removes the binding marker from this view, so getTag
        // starts out free for app code.
        this.btnAddClass.setTag(null);
        this.btnCourse = (Button) bindings[7];
        this.btnCourse.setTag(null);
        this.btnJoinClass = (Button) bindings[6];
        this.btnJoinClass.setTag(null);
        this.classroomSwitcher = (com.flyco.tablayout.SegmentTabLayout) bindings[10];
        this.fragmentClassroomLine1 = (android.view.View) bindings[14];
        this.fragmentClassroomSelectTipsText = (TextView) bindings[13];
        this.fragmentClassroomTabLayout = (android.widget.LinearLayout) bindings[9];
        this.fragmentClassroomViewpager = (com.galvalor.xiaopeng.ui.view.NoScrollViewPager) bindings[15];
        this.ivOrder = (android.widget.ImageButton) bindings[4];
        this.ivOrder.setTag(null);
        this.ivTag = (android.widget.ImageView) bindings[12];
        this.llConent = (android.widget.LinearLayout) bindings[17];
        this.llLoading = (android.widget.LinearLayout) bindings[18];
        this.llNoClass = (android.widget.LinearLayout) bindings[16];
        this.llRequestFailure = (android.widget.LinearLayout) bindings[20];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later. invalidateAll then schedules the first executeBindings, which clears the
        // listeners while no fragment is set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it in, which drops a pending 0x1. Nothing is lost because
     * executeBindings treats either bit as a full rebuild of all eight listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from a setClick or invalidateAll until the next executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only id handled, and it maps to click. A value that is not a
     * ClassroomFragment throws ClassCastException from the cast; null is accepted and clears the
     * listeners on the next pass. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((ClassroomFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The fragment is stored before bit 0x1 is raised, and executeBindings reads mClick only after
     * copying the flags. For example, setting a fragment when the flags are 0x0 gives 0x1, and 0x1
     * & 0x3 is non-zero, so all eight listeners are rebuilt. notifyPropertyChanged(1) informs
     * registered property callbacks before the rebind is requested.
     */
    public void setClick(@android.support.annotation.Nullable ClassroomFragment Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public ClassroomFragment getClick() {
        return mClick;
    }

    /**
     * Returns false because the constructor registered no observable fields, so no field change
     * can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock. A change that arrives during the pass
     * therefore raises fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every listener starts as null, so when click is null each setOnClickListener below
        // receives null and the view loses its handler.
        android.view.View.OnClickListener clickOnClickStartAttendanceAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickRandomAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickSelectAndroidViewViewOnClickListener = null;
        com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment click = mClick;
        android.view.View.OnClickListener clickOnClickCourseAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickRefreshClassAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickAddClassAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickOrderAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickJoinClassAndroidViewViewOnClickListener = null;

        // Either dirty bit leads to the same work: 0x1 after setClick, 0x2 after invalidateAll, or
        // 0x3 when both are pending. With flags 0x0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each cached listener is created lazily and re-pointed at click through setValue,
                // and the reference it returns is what gets attached. setValue returns null for a
                // null fragment, but this branch already excludes that case.
                if (click != null) {
                    // read click::onClickStartAttendance
                    clickOnClickStartAttendanceAndroidViewViewOnClickListener = (((mClickOnClickStartAttendanceAndroidViewViewOnClickListener == null) ? (mClickOnClickStartAttendanceAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mClickOnClickStartAttendanceAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickRandom
                    clickOnClickRandomAndroidViewViewOnClickListener = (((mClickOnClickRandomAndroidViewViewOnClickListener == null) ? (mClickOnClickRandomAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mClickOnClickRandomAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickSelect
                    clickOnClickSelectAndroidViewViewOnClickListener = (((mClickOnClickSelectAndroidViewViewOnClickListener == null) ? (mClickOnClickSelectAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickSelectAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickCourse
                    clickOnClickCourseAndroidViewViewOnClickListener = (((mClickOnClickCourseAndroidViewViewOnClickListener == null) ? (mClickOnClickCourseAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickOnClickCourseAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickRefreshClass
                    clickOnClickRefreshClassAndroidViewViewOnClickListener = (((mClickOnClickRefreshClassAndroidViewViewOnClickListener == null) ? (mClickOnClickRefreshClassAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnClickRefreshClassAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickAddClass
                    clickOnClickAddClassAndroidViewViewOnClickListener = (((mClickOnClickAddClassAndroidViewViewOnClickListener == null) ? (mClickOnClickAddClassAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mClickOnClickAddClassAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickOrder
                    clickOnClickOrderAndroidViewViewOnClickListener = (((mClickOnClickOrderAndroidViewViewOnClickListener == null) ? (mClickOnClickOrderAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickOnClickOrderAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickJoinClass
                    clickOnClickJoinClassAndroidViewViewOnClickListener = (((mClickOnClickJoinClassAndroidViewViewOnClickListener == null) ? (mClickOnClickJoinClassAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickOnClickJoinClassAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // Wires each view to its action. The public buttons get add class, course, join class and
        // order. The three private image buttons get start attendance, select and random, and the
        // private button gets refresh class. Swapping any pair here changes which action a tap
        // performs.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnAddClass.setOnClickListener(clickOnClickAddClassAndroidViewViewOnClickListener);
            this.btnCourse.setOnClickListener(clickOnClickCourseAndroidViewViewOnClickListener);
            this.btnJoinClass.setOnClickListener(clickOnClickJoinClassAndroidViewViewOnClickListener);
            this.ivOrder.setOnClickListener(clickOnClickOrderAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(clickOnClickStartAttendanceAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickOnClickSelectAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(clickOnClickRandomAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(clickOnClickRefreshClassAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The target fragment for the select handler; it is replaced on every pass that has a
         * fragment, while the listener object stays the same.
         */
        private ClassroomFragment value;
        /**
         * Returns this only when a fragment is supplied, so the caller attaches either a working
         * listener or none.
         */
        public OnClickListenerImpl setValue(ClassroomFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelect(arg0); 
        }
    }
    /**
     * Same pattern as the select listener, routing a tap to onClickRefreshClass; it is attached to
     * the private button at slot 8.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value;
        public OnClickListenerImpl1 setValue(com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRefreshClass(arg0); 
        }
    }
    /**
     * Routes a tap to onClickJoinClass and is attached to btnJoinClass.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value;
        public OnClickListenerImpl2 setValue(com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickJoinClass(arg0); 
        }
    }
    /**
     * Routes a tap to onClickOrder and is attached to ivOrder.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value;
        public OnClickListenerImpl3 setValue(com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOrder(arg0); 
        }
    }
    /**
     * Routes a tap to onClickCourse and is attached to btnCourse.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value;
        public OnClickListenerImpl4 setValue(com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCourse(arg0); 
        }
    }
    /**
     * Routes a tap to onClickAddClass and is attached to btnAddClass.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value;
        public OnClickListenerImpl5 setValue(com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAddClass(arg0); 
        }
    }
    /**
     * Routes a tap to onClickStartAttendance and is attached to the image button at slot 1.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value;
        public OnClickListenerImpl6 setValue(com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickStartAttendance(arg0); 
        }
    }
    /**
     * Routes a tap to onClickRandom and is attached to the image button at slot 3.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value;
        public OnClickListenerImpl7 setValue(com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRandom(arg0); 
        }
    }
    @android.support.annotation.NonNull
    public static FragmentClassroomBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the root's XML layout params are not
     * resolved against any container. The result then goes through bind for the tag check.
     */
    @android.support.annotation.NonNull
    public static FragmentClassroomBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_classroom, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentClassroomBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates into root, adding the view to root when attachToRoot is true, and
     * returns the binding for it.
     */
    @android.support.annotation.NonNull
    public static FragmentClassroomBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentClassroomBinding>inflate(inflater, R.layout.fragment_classroom, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static FragmentClassroomBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag is the fragment_classroom layout marker. Any other view, such
     * as the root of a different layout or an untagged view, throws RuntimeException naming the
     * tag found.
     */
    @android.support.annotation.NonNull
    public static FragmentClassroomBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_classroom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentClassroomBinding(bindingComponent, view);
    }
}
