/*
 * Binds the test_content_main layout: eight buttons whose clicks each run a different method of a
 * TestMainActivity held as the content variable. It also exposes a text view, a photo view and a
 * radio group by id. setContent stores the activity and sets dirty bit 0x1. When either bit is
 * set, executeBindings loads the activity into one reusable listener per button and attaches it,
 * or attaches null to all eight buttons when the activity is null. The eight static listener
 * classes differ only in which activity method they call. The setter, invalidateAll and the
 * binding pass share the dirty bits under the object lock.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvalor.xiaopeng.R;

public class TestContentMainBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only these three views are found by id, in slots 9 to 11. Slots 0 to 8 hold the root and
        // the eight buttons, which are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv1, 9);
        sViewsWithIds.put(R.id.view_add_photo, 10);
        sViewsWithIds.put(R.id.qiniu_image_mode, 11);
    }
    // views
    @NonNull
    public final android.widget.RadioGroup qiniuImageMode;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final com.galvalor.xiaopeng.ui.view.AddPhotoGridView.AddPhotoView viewAddPhoto;
    // variables
    @Nullable
    private com.galvalor.xiaopeng.ui.test.TestMainActivity mContent;
    // listeners
    private OnClickListenerImpl mContentDoStartNavigationActivityAndroidViewViewOnClickListener;
    /**
     * Together with the field above, there are eight listener fields, one per button. Each is
     * created the first time a binding pass sees a non-null content and is then reused, with only
     * the activity inside it swapped on later passes.
     */
    private OnClickListenerImpl1 mContentDoStartScrollingActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mContentDoChangeThemeAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mContentDoStartWelcomeActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mContentDoStartWelcome2ActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mContentDoStartSecurityActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mContentDoStartWebViewActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mContentDoStartEaseMobAndroidViewViewOnClickListener;
    /**
     * Starts at -1, with all bits set, so the binding is pending from the start. The constructor's
     * invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;

    public TestContentMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Uses 12 slots: slot 0 is the root, slots 1 to 8 are the buttons and slots 9 to 11 are
        // the id-mapped views. The casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the eight buttons have their tags set to null once they are held in fields.
        // The three id-mapped views keep their tags.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.qiniuImageMode = (android.widget.RadioGroup) bindings[11];
        this.tv1 = (android.widget.TextView) bindings[9];
        this.viewAddPhoto = (com.galvalor.xiaopeng.ui.view.AddPhotoGridView.AddPhotoView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces any earlier bits to force a full refresh. The nonzero value
                // keeps the binding pending until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Variable id 2 is the only one this layout takes. Other ids return false and leave the
        // binding unchanged.
        if (2 == variableId) {
            setContent((com.galvalor.xiaopeng.ui.test.TestMainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable com.galvalor.xiaopeng.ui.test.TestMainActivity Content) {
        this.mContent = Content;
        synchronized(this) {
            // Bit 0x1 marks content as changed. OR keeps a pending 0x2, and the lock shares
            // mDirtyFlags with executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.galvalor.xiaopeng.ui.test.TestMainActivity getContent() {
        return mContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a bit set by a concurrent
            // setter is either handled here or left for the next pass.
            mDirtyFlags = 0;
        }
        // All eight locals start as null, so any button whose listener is not filled below ends up
        // with no click listener.
        android.view.View.OnClickListener contentDoStartNavigationActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener contentDoStartScrollingActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener contentDoChangeThemeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener contentDoStartWelcomeActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener contentDoStartWelcome2ActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener contentDoStartSecurityActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener contentDoStartWebViewActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener contentDoStartEaseMobAndroidViewViewOnClickListener = null;
        // Read once into a local so that the null check and all eight setValue calls in this pass
        // see the same activity.
        com.galvalor.xiaopeng.ui.test.TestMainActivity content = mContent;

        // Mask 0x3 covers both bits: content changed (0x1) and full refresh (0x2). After
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the first pass enters. setContent
        // then ORs in 0x1, giving 0x3, which also enters.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null content no listener is built or touched and every local stays null. The
            // block below then attaches null to all eight buttons.
            if (content != null) {
                // read content::doStartNavigationActivity
                OnClickListenerImpl contentDoStartNavigationActivityAndroidViewViewOnClickListener1 = (mContentDoStartNavigationActivityAndroidViewViewOnClickListener == null) ? (mContentDoStartNavigationActivityAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mContentDoStartNavigationActivityAndroidViewViewOnClickListener;
                // Each pair of lines follows one pattern: create the listener field if it is still
                // null, otherwise reuse it. setValue then stores the activity and, since content
                // is non-null here, returns the listener itself into the local.
                contentDoStartNavigationActivityAndroidViewViewOnClickListener = contentDoStartNavigationActivityAndroidViewViewOnClickListener1.setValue(content);
                // read content::doStartScrollingActivity
                OnClickListenerImpl1 contentDoStartScrollingActivityAndroidViewViewOnClickListener1 = (mContentDoStartScrollingActivityAndroidViewViewOnClickListener == null) ? (mContentDoStartScrollingActivityAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mContentDoStartScrollingActivityAndroidViewViewOnClickListener;
                contentDoStartScrollingActivityAndroidViewViewOnClickListener = contentDoStartScrollingActivityAndroidViewViewOnClickListener1.setValue(content);
                // read content::doChangeTheme
                OnClickListenerImpl2 contentDoChangeThemeAndroidViewViewOnClickListener1 = (mContentDoChangeThemeAndroidViewViewOnClickListener == null) ? (mContentDoChangeThemeAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mContentDoChangeThemeAndroidViewViewOnClickListener;
                contentDoChangeThemeAndroidViewViewOnClickListener = contentDoChangeThemeAndroidViewViewOnClickListener1.setValue(content);
                // read content::doStartWelcomeActivity
                OnClickListenerImpl3 contentDoStartWelcomeActivityAndroidViewViewOnClickListener1 = (mContentDoStartWelcomeActivityAndroidViewViewOnClickListener == null) ? (mContentDoStartWelcomeActivityAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mContentDoStartWelcomeActivityAndroidViewViewOnClickListener;
                contentDoStartWelcomeActivityAndroidViewViewOnClickListener = contentDoStartWelcomeActivityAndroidViewViewOnClickListener1.setValue(content);
                // read content::doStartWelcome2Activity
                OnClickListenerImpl4 contentDoStartWelcome2ActivityAndroidViewViewOnClickListener1 = (mContentDoStartWelcome2ActivityAndroidViewViewOnClickListener == null) ? (mContentDoStartWelcome2ActivityAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mContentDoStartWelcome2ActivityAndroidViewViewOnClickListener;
                contentDoStartWelcome2ActivityAndroidViewViewOnClickListener = contentDoStartWelcome2ActivityAndroidViewViewOnClickListener1.setValue(content);
                // read content::doStartSecurityActivity
                OnClickListenerImpl5 contentDoStartSecurityActivityAndroidViewViewOnClickListener1 = (mContentDoStartSecurityActivityAndroidViewViewOnClickListener == null) ? (mContentDoStartSecurityActivityAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mContentDoStartSecurityActivityAndroidViewViewOnClickListener;
                contentDoStartSecurityActivityAndroidViewViewOnClickListener = contentDoStartSecurityActivityAndroidViewViewOnClickListener1.setValue(content);
                // read content::doStartWebViewActivity
                OnClickListenerImpl6 contentDoStartWebViewActivityAndroidViewViewOnClickListener1 = (mContentDoStartWebViewActivityAndroidViewViewOnClickListener == null) ? (mContentDoStartWebViewActivityAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mContentDoStartWebViewActivityAndroidViewViewOnClickListener;
                contentDoStartWebViewActivityAndroidViewViewOnClickListener = contentDoStartWebViewActivityAndroidViewViewOnClickListener1.setValue(content);
                // read content::doStartEaseMob
                OnClickListenerImpl7 contentDoStartEaseMobAndroidViewViewOnClickListener1 = (mContentDoStartEaseMobAndroidViewViewOnClickListener == null) ? (mContentDoStartEaseMobAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mContentDoStartEaseMobAndroidViewViewOnClickListener;
                contentDoStartEaseMobAndroidViewViewOnClickListener = contentDoStartEaseMobAndroidViewViewOnClickListener1.setValue(content);
            }
        }
        // Uses the same mask as above, so the buttons are updated on exactly the passes where the
        // locals were computed.
        if ((dirtyFlags & 0x3L) != 0) {

            // Buttons 1 to 8, in slot order, receive the listeners of OnClickListenerImpl through
            // OnClickListenerImpl7. So the nth button calls the nth activity method read in the
            // block above.
            this.mboundView1.setOnClickListener(contentDoStartNavigationActivityAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(contentDoStartScrollingActivityAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(contentDoChangeThemeAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(contentDoStartWelcomeActivityAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(contentDoStartWelcome2ActivityAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(contentDoStartSecurityActivityAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(contentDoStartWebViewActivityAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(contentDoStartEaseMobAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The activity that clicks are forwarded to. It is replaced on each binding pass that has
         * a non-null content.
         */
        private com.galvalor.xiaopeng.ui.test.TestMainActivity value;
        /**
         * Returns null instead of itself for a null activity. A caller can therefore hand the
         * result straight to setOnClickListener and leave the button with no listener.
         */
        public OnClickListenerImpl setValue(com.galvalor.xiaopeng.ui.test.TestMainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the activity's doStartNavigationActivity. Within this
            // binding setValue is only called with a non-null activity, so a listener that the
            // binding attaches always holds one.
            this.value.doStartNavigationActivity(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl. It is attached to the second button and forwards clicks
     * to doStartScrollingActivity.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.test.TestMainActivity value;
        public OnClickListenerImpl1 setValue(com.galvalor.xiaopeng.ui.test.TestMainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doStartScrollingActivity(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl. It is attached to the third button and forwards clicks to
     * doChangeTheme.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.test.TestMainActivity value;
        public OnClickListenerImpl2 setValue(com.galvalor.xiaopeng.ui.test.TestMainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doChangeTheme(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl. It is attached to the fourth button and forwards clicks
     * to doStartWelcomeActivity.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.test.TestMainActivity value;
        public OnClickListenerImpl3 setValue(com.galvalor.xiaopeng.ui.test.TestMainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doStartWelcomeActivity(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl. It is attached to the fifth button and forwards clicks to
     * doStartWelcome2Activity.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.test.TestMainActivity value;
        public OnClickListenerImpl4 setValue(com.galvalor.xiaopeng.ui.test.TestMainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doStartWelcome2Activity(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl. It is attached to the sixth button and forwards clicks to
     * doStartSecurityActivity.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.test.TestMainActivity value;
        public OnClickListenerImpl5 setValue(com.galvalor.xiaopeng.ui.test.TestMainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doStartSecurityActivity(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl. It is attached to the seventh button and forwards clicks
     * to doStartWebViewActivity.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.test.TestMainActivity value;
        public OnClickListenerImpl6 setValue(com.galvalor.xiaopeng.ui.test.TestMainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doStartWebViewActivity(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl. It is attached to the eighth button and forwards clicks
     * to doStartEaseMob.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.galvalor.xiaopeng.ui.test.TestMainActivity value;
        public OnClickListenerImpl7 setValue(com.galvalor.xiaopeng.ui.test.TestMainActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.doStartEaseMob(arg0); 
        }
    }
    @NonNull
    public static TestContentMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestContentMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (TestContentMainBinding)android.databinding.DataBindingUtil.<TestContentMainBinding>inflate(inflater, R.layout.test_content_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TestContentMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestContentMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // below also applies to views inflated this way.
        return bind(inflater.inflate(R.layout.test_content_main, null, false), bindingComponent);
    }
    @NonNull
    public static TestContentMainBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TestContentMainBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that lacks this layout's tag string, a null tag included, with a
        // RuntimeException naming the tag found.
        if (!"layout/test_content_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TestContentMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
