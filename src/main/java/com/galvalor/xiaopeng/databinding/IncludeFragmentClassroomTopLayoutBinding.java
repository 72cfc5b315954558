/*
 * Binds the classroom top tab bar: a LinearLayout root, three tab containers, two tab labels and a
 * start-attendance label, all wired to click handlers on a ClassroomFragment. setClick stores the
 * fragment, sets dirty bit 0, notifies property 1 and requests a rebind. executeBindings then
 * reads the dirty bits and fetches or creates one reusable listener per action. It points each
 * listener at the fragment and assigns it to the views. Each of the three nested listener classes
 * forwards onClick to one fragment method. The setters and executeBindings share the dirty bits
 * under this object's lock.
 */
package com.galvalor.xiaopeng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.fragment.teacher.ClassroomFragment;

/**
 * Description : 教室=> top
 */

public class IncludeFragmentClassroomTopLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id map, every mapped view is found through its binding tag in the layout, which
        // is why each one is cleared with setTag(null) afterwards.
        sViewsWithIds = null;
    }

    @NonNull
    public final RelativeLayout fragmentClassroomTab1;
    @NonNull
    public final RelativeLayout fragmentClassroomTab2;
    @NonNull
    public final TextView fragmentClassroomTab2Text;
    @NonNull
    public final RelativeLayout fragmentClassroomTab3;
    @NonNull
    public final TextView fragmentClassroomTab3Text;
    @NonNull
    public final LinearLayout fragmentClassroomTabLayout;
    @NonNull
    private final TextView startAttendanceText;

    // bindings
    @Nullable
    private ClassroomFragment mClick;
    /**
     * One listener instance per action is created on the first rebind that has a non-null fragment
     * and is reused after that; later rebinds only retarget it.
     */
    private SelectClickListener mSelectClickListener;
    private StartAttendanceClickListener mStartAttendanceClickListener;
    private RandomClickListener mRandomClickListener;
    /**
     * Starts at -1 (every bit set), so hasPendingBindings is true from construction on.
     */
    private long mDirtyFlags = -1L;

    public IncludeFragmentClassroomTopLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: index 0 is the root LinearLayout, 1 is tab 1, 2 is the start-attendance
        // text, and 3 to 6 are tab 2, its text, tab 3 and its text.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.fragmentClassroomTab1 = (RelativeLayout) bindings[1];
        this.fragmentClassroomTab1.setTag(null);
        this.fragmentClassroomTab2 = (RelativeLayout) bindings[3];
        this.fragmentClassroomTab2.setTag(null);
        this.fragmentClassroomTab2Text = (TextView) bindings[4];
        this.fragmentClassroomTab2Text.setTag(null);
        this.fragmentClassroomTab3 = (RelativeLayout) bindings[5];
        this.fragmentClassroomTab3.setTag(null);
        this.fragmentClassroomTab3Text = (TextView) bindings[6];
        this.fragmentClassroomTab3Text.setTag(null);
        this.fragmentClassroomTabLayout = (LinearLayout) bindings[0];
        this.fragmentClassroomTabLayout.setTag(null);
        this.startAttendanceText = (TextView) bindings[2];
        this.startAttendanceText.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 (value 2); since 2 & 3 = 2 is nonzero, the next executeBindings rewires
            // every listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled; a value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setClick((ClassroomFragment) variable);

        } else {
            variableSet = false;

        }
        return variableSet;

    }

    public void setClick(@Nullable ClassroomFragment Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0 marks the fragment as changed; after the constructor's invalidateAll, the
            // flags would read 3.
            mDirtyFlags |= 1L;
        }
        // Tells registered property callbacks that id 1 changed, then schedules executeBindings
        // through requestRebind.
        notifyPropertyChanged(1);
        super.requestRebind();

    }

    @Nullable
    public ClassroomFragment getClick() {
        return mClick;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears the flags under the lock, so a setter that runs during
            // this pass sets its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when click is null, so the setOnClickListener calls below then remove
        // every handler from the six views.
        View.OnClickListener selectListener = null;
        ClassroomFragment click = mClick;
        View.OnClickListener startAttendanceListener = null;
        View.OnClickListener randomListener = null;

        // The 0x3 mask covers both bits. After only setClick, 1 & 3 = 1; after only invalidateAll,
        // 2 & 3 = 2. Either one rebuilds the listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            if (click != null) {

                SelectClickListener selectImpl;
                if (mSelectClickListener == null) {
                    selectImpl = new SelectClickListener();
                    mSelectClickListener = selectImpl;

                } else {
                    selectImpl = mSelectClickListener;

                }
                // setValue returns the instance itself for a non-null fragment, so selectListener
                // is the shared SelectClickListener.
                selectListener = selectImpl.setValue(click);

                StartAttendanceClickListener startAttendanceImpl;
                if (mStartAttendanceClickListener == null) {
                    startAttendanceImpl = new StartAttendanceClickListener();
                    mStartAttendanceClickListener = startAttendanceImpl;

                } else {
                    startAttendanceImpl = mStartAttendanceClickListener;

                }
                startAttendanceListener = startAttendanceImpl.setValue(click);

                RandomClickListener randomImpl;
                if (mRandomClickListener == null) {
                    randomImpl = new RandomClickListener();
                    mRandomClickListener = randomImpl;

                } else {
                    randomImpl = mRandomClickListener;

                }
                randomListener = randomImpl.setValue(click);

            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Tab 1 and the start-attendance label share one listener, and each of the other tabs
            // shares a listener with its label, so a tap on either view reaches the same fragment
            // method.
            this.fragmentClassroomTab1.setOnClickListener(startAttendanceListener);
            this.fragmentClassroomTab2.setOnClickListener(selectListener);
            this.fragmentClassroomTab2Text.setOnClickListener(selectListener);
            this.fragmentClassroomTab3.setOnClickListener(randomListener);
            this.fragmentClassroomTab3Text.setOnClickListener(randomListener);
            this.startAttendanceText.setOnClickListener(startAttendanceListener);
        }
    }

    @NonNull
    public static IncludeFragmentClassroomTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeFragmentClassroomTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeFragmentClassroomTopLayoutBinding) DataBindingUtil
                .<IncludeFragmentClassroomTopLayoutBinding>inflate(inflater, R.layout.include_fragment_classroom_top_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeFragmentClassroomTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeFragmentClassroomTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then passes the view through bind so the tag
        // check applies.
        return bind(inflater.inflate(R.layout.include_fragment_classroom_top_layout, null, false), bindingComponent);
    }

    @NonNull
    public static IncludeFragmentClassroomTopLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeFragmentClassroomTopLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a missing or different tag throws, which keeps this binding to views
        // inflated from its own layout.
        if (!"layout/include_fragment_classroom_top_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeFragmentClassroomTopLayoutBinding(bindingComponent, view);
    }
    /**
     * Holds the target fragment and forwards each click to its onClickSelect with the clicked
     * view. A view only receives this listener when setValue returned this, which means the target
     * was non-null.
     */
    public static class SelectClickListener implements android.view.View.OnClickListener {
        private ClassroomFragment value;

        public SelectClickListener setValue(ClassroomFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller pass the result straight to
            // setOnClickListener, which then clears the handler.
            return value == null ? null : this;

        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelect(arg0);

        }
    }

    /**
     * Same pattern as SelectClickListener, but clicks go to onClickStartAttendance; it is attached
     * to tab 1 and the start-attendance label.
     */
    public static class StartAttendanceClickListener implements android.view.View.OnClickListener {
        private ClassroomFragment value;

        public StartAttendanceClickListener setValue(ClassroomFragment value) {
            this.value = value;
            return value == null ? null : this;

        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickStartAttendance(arg0);

        }
    }

    /**
     * Same pattern again, routing clicks to onClickRandom; it is attached to tab 3 and its text.
     */
    public static class RandomClickListener implements android.view.View.OnClickListener {
        private ClassroomFragment value;

        public RandomClickListener setValue(ClassroomFragment value) {
            this.value = value;
            return value == null ? null : this;

        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRandom(arg0);

        }
    }
}
