/*
 * Binds a layout made of a LinearLayout and two TextViews to a ClassAffairFragment, so that
 * tapping the first text view calls onCreateHomework and tapping the second calls onCreateAffair.
 * Setting the fragment through setClick or setVariable(1, …) sets a dirty bit and requests a
 * rebind. executeBindings later reads and clears the bits, wraps the fragment in two cached
 * listener objects and attaches them to the views. The setters and executeBindings share
 * mDirtyFlags and always touch it under synchronized(this). Instances come from the static inflate
 * and bind factories, and bind rejects views whose root tag does not match this layout.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class ViewAffairPublishMenuBinding extends android.databinding.ViewDataBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id alone; every bound view is found through its tag, so this is
     * null too.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment mClick;
    // listeners
    private OnClickListenerImpl mClickOnCreateHomeworkAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickOnCreateAffairAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 means the click variable changed and bit 0x2 means everything must be refreshed. It
     * starts at -1 (all bits set), so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ViewAffairPublishMenuBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects the three tagged views into indices 0 to 2. The casts that follow
        // rely on the layout having a LinearLayout at 0 and TextViews at 1 and 2. The tags are
        // cleared once the views have been found.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This forces a first binding pass, so with no fragment set the views start with null
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field is assigned rather than OR-ed. 0x2 lies inside the 0x3 mask checked in
                // executeBindings, so losing a pending 0x1 bit here changes nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending, and there are no child bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted. Any other id returns false so the caller can try
        // elsewhere. A value of the wrong type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setClick((com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment Click) {
        this.mClick = Click;
        synchronized(this) {
            // The bit is OR-ed in so that bits already pending are kept. notifyPropertyChanged
            // tells observers of property 1, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setClick that arrives while
        // bindings run sets a fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickOnCreateHomeworkAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnCreateAffairAndroidViewViewOnClickListener = null;
        com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment click = mClick;

        // 0x3 covers both bits. After setClick alone, dirtyFlags is 0x1, 0x1 & 0x3 = 1, and the
        // listeners are rebuilt. After invalidateAll it is 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null fragment both listener locals stay null, so the views below get null
            // listeners and stop responding to clicks.
            if (click != null) {
                // read click::onCreateHomework
                OnClickListenerImpl clickOnCreateHomeworkAndroidViewViewOnClickListener1 = (mClickOnCreateHomeworkAndroidViewViewOnClickListener == null) ? (mClickOnCreateHomeworkAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnCreateHomeworkAndroidViewViewOnClickListener;
                // setValue returns the listener itself for a non-null fragment, so the cached
                // object is the one attached to the view.
                clickOnCreateHomeworkAndroidViewViewOnClickListener = clickOnCreateHomeworkAndroidViewViewOnClickListener1.setValue(click);
                // read click::onCreateAffair
                OnClickListenerImpl1 clickOnCreateAffairAndroidViewViewOnClickListener1 = (mClickOnCreateAffairAndroidViewViewOnClickListener == null) ? (mClickOnCreateAffairAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnCreateAffairAndroidViewViewOnClickListener;
                clickOnCreateAffairAndroidViewViewOnClickListener = clickOnCreateAffairAndroidViewViewOnClickListener1.setValue(click);
            }
        }
        // The same mask check decides whether the views are touched at all, so a pass with no
        // dirty bits leaves the current listeners in place.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(clickOnCreateHomeworkAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickOnCreateAffairAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment value;
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment value) {
            this.value = value;
            // Returning null for a null fragment means no listener is attached, so onClick never
            // runs with a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The tapped view is passed straight to the fragment's handler.
            this.value.onCreateHomework(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but this one forwards clicks to onCreateAffair.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment value;
        public OnClickListenerImpl1 setValue(com.galvalor.xiaopeng.ui.fragment.common.ClassAffairFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCreateAffair(arg0); 
        }
    }
    @NonNull
    public static ViewAffairPublishMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewAffairPublishMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates view_affair_publish_menu, attaches it to root when attachToRoot
        // is true, and returns the binding it creates.
        return (ViewAffairPublishMenuBinding)android.databinding.DataBindingUtil.<ViewAffairPublishMenuBinding>inflate(inflater, R.layout.view_affair_publish_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewAffairPublishMenuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewAffairPublishMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the root tag check
        // still applies.
        return bind(inflater.inflate(R.layout.view_affair_publish_menu, null, false), bindingComponent);
    }
    @NonNull
    public static ViewAffairPublishMenuBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewAffairPublishMenuBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag. Any other view fails fast
        // with a RuntimeException that shows the tag it actually has.
        if (!"layout/view_affair_publish_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewAffairPublishMenuBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
