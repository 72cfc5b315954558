/*
 * Binds the about-us layout to an AboutUsActivity and routes taps on five rows to that activity's
 * click handlers. A construction path, either inflate or bind, checks the root view's tag and
 * builds the binding. The constructor pulls the views out of the layout and requests a full bind.
 * setClick stores the activity and marks it dirty. executeBindings then reads and clears the dirty
 * bits under the instance lock and attaches one reusable listener per row; each listener forwards
 * onClick to a single activity method.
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

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity;
import com.galvalor.xiaopeng.ui.widget.LineRelativeLayout;

public class ActivityAboutUsBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no nested
     * bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to slots in the bindings array; only the toolbar is found by id and
     * lands in slot 6, while slots 0 to 5 are filled from binding tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 6);
    }
    // views
    @NonNull
    public final LineRelativeLayout activityAboutUsOfficialPhoneLl;
    @NonNull
    public final LineRelativeLayout activityAboutUsWebLl;
    @NonNull
    public final LineRelativeLayout activityPersonalComplaint;
    @NonNull
    public final LineRelativeLayout activityPersonalUsernameTv;
    @NonNull
    public final LineRelativeLayout activityPersonalVersionTv;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final View topToolbar;
    // variables
    @Nullable
    private AboutUsActivity mClick;
    /**
     * The five listener stubs are created on first use and kept, so later rebinds only retarget
     * them at the current activity.
     */
    private OnClickListenerImpl4 mComplaintListener;
    private OnClickListenerImpl3 mCopyInfoListener;
    private OnClickListenerImpl2 mOpenWebListener;
    private OnClickListenerImpl1 mCallTelephoneListener;
    private OnClickListenerImpl mUpdateListener;
    /**
     * Bit 0x1 means the click variable changed and 0x2 means a full rebind was requested. Starting
     * at -1 sets every bit, so hasPendingBindings reports true until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityAboutUsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: slot 0 is the root LinearLayout, slots 1 to 5 are the tagged rows and slot
        // 6 is the toolbar.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityAboutUsOfficialPhoneLl = (LineRelativeLayout) bindings[2];
        // Clearing the tag removes the binding marker mapBindings used, leaving the view tag free
        // for other use.
        this.activityAboutUsOfficialPhoneLl.setTag(null);
        this.activityAboutUsWebLl = (LineRelativeLayout) bindings[1];
        this.activityAboutUsWebLl.setTag(null);
        this.activityPersonalComplaint = (LineRelativeLayout) bindings[5];
        this.activityPersonalComplaint.setTag(null);
        this.activityPersonalUsernameTv = (LineRelativeLayout) bindings[3];
        this.activityPersonalUsernameTv.setTag(null);
        this.activityPersonalVersionTv = (LineRelativeLayout) bindings[4];
        this.activityPersonalVersionTv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Looked up by id rather than by binding tag, so its tag is left untouched.
        this.topToolbar = (View) bindings[6];
        setRootTag(root);
        // Queues the first bind; until a click handler is set, all five listeners are bound as
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending 0x1 is dropped, which loses nothing
                // because executeBindings tests both bits with the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Same lock as the writers, so a flag set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 (click) is recognised; any other id returns false so the caller knows
        // this layout lacks it. A value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setClick((AboutUsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable AboutUsActivity Click) {
        this.mClick = Click;
        synchronized(this) {
            // The lock matches executeBindings, which reads and resets the flags as one step.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 1 changed, before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public AboutUsActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so every change notification is reported as not handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setClick arriving mid-bind sets a
            // fresh bit and gets its own pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable click
        AboutUsActivity click = mClick;
        android.view.View.OnClickListener ClickOnClickCopyInfoComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject = null;
        android.view.View.OnClickListener ClickOnClickComplaintComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject = null;
        android.view.View.OnClickListener ClickOnClickOpenWebComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject = null;
        android.view.View.OnClickListener ClickOnClickUpdateComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject = null;
        android.view.View.OnClickListener ClickOnClickCallTelephoneComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject = null;

        // Either bit triggers the work; after construction the flags are 0x2, and 0x2 & 0x3 = 0x2,
        // which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
                // listeners stay null while no click handler is bound
                if (click != null) {
                if (mComplaintListener == null) {
                    mComplaintListener = new OnClickListenerImpl4();
                }
                ClickOnClickComplaintComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject = mComplaintListener.setValue(click);
            if (mCopyInfoListener == null) {
                mCopyInfoListener = new OnClickListenerImpl3();
            }
            ClickOnClickCopyInfoComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject = mCopyInfoListener.setValue(click);
            if (mOpenWebListener == null) {
                mOpenWebListener = new OnClickListenerImpl2();
            }
            ClickOnClickOpenWebComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject = mOpenWebListener.setValue(click);
            if (mCallTelephoneListener == null) {
                mCallTelephoneListener = new OnClickListenerImpl1();
            }
            ClickOnClickCallTelephoneComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject = mCallTelephoneListener.setValue(click);
            if (mUpdateListener == null) {
                mUpdateListener = new OnClickListenerImpl();
            }
            ClickOnClickUpdateComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject = mUpdateListener.setValue(click);
                }

        }
        // Runs with the same mask even when click is null, so clearing the handler also removes
        // the previously set listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            // The phone row calls onClickCallTelephone, the web row onClickOpenWeb, the complaint
            // row onClickComplaint, the username row onClickCopyInfo and the version row
            // onClickUpdate.
            this.activityAboutUsOfficialPhoneLl.setOnClickListener(ClickOnClickCallTelephoneComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject);
            this.activityAboutUsWebLl.setOnClickListener(ClickOnClickOpenWebComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject);
            this.activityPersonalComplaint.setOnClickListener(ClickOnClickComplaintComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject);
            this.activityPersonalUsernameTv.setOnClickListener(ClickOnClickCopyInfoComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject);
            this.activityPersonalVersionTv.setOnClickListener(ClickOnClickUpdateComKeji110XiaopengUiActivityCommonAboutUsActivityJavaLangObjectJavaLangObject);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The activity that receives the tap; it is replaced on each rebind.
         */
        private com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity value;
        public OnClickListenerImpl1 setValue(com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller pass the result straight to
            // setOnClickListener and leave the view without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view unchanged to the activity's handler.
            this.value.onClickCallTelephone(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity value;
        public OnClickListenerImpl4 setValue(com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickComplaint(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity value;
        public OnClickListenerImpl3 setValue(com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCopyInfo(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity value;
        public OnClickListenerImpl2 setValue(com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOpenWeb(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.activity.common.AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickUpdate(arg0);
        }
    }
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the layout and, from the root tag, calls bind on this class.
        return DataBindingUtil.<ActivityAboutUsBinding>inflate(inflater, R.layout.activity_about_us, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the returned root has no layout parent
        // until the caller adds it.
        return bind(inflater.inflate(R.layout.activity_about_us, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a view from any other layout, or one
        // whose tag was already cleared by an earlier bind, throws here.
        if (!"layout/activity_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAboutUsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
