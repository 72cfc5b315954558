/*
 * Binds the behavior-operator layout to a BehaviorOperatorActivity so that taps on its views reach
 * the activity's handlers. The constructor maps the inflated view tree into typed fields. setClick
 * stores the activity and sets a dirty bit. executeBindings later hands six reusable listener
 * objects to twelve views, and each listener forwards its tap to one activity method. Dirty bits
 * in mDirtyFlags, guarded by synchronizing on the binding, record what must be re-applied;
 * invalidateAll and setClick request a rebind, and executeBindings consumes the bits. The static
 * inflate and bind factories create instances, and bind first checks the root view's layout tag.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.teacher.BehaviorOperatorActivity;

public class ActivityBehaviorOperatorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 13);
        sViewsWithIds.put(R.id.activity_add_action_iv, 14);
        sViewsWithIds.put(R.id.activity_add_action_name_edit, 15);
        sViewsWithIds.put(R.id.activity_add_action_name, 16);
    }

    @NonNull
    public final Button activityAddActionCommitButton;
    @NonNull
    public final Button activityAddActionDeleteButton;
    @NonNull
    public final RelativeLayout activityAddActionImageLayout;
    @NonNull
    public final ImageView activityAddActionIv;
    @NonNull
    public final TextView activityAddActionLabelText;
    @NonNull
    public final TextView activityAddActionName;
    @NonNull
    public final EditText activityAddActionNameEdit;
    @NonNull
    public final TextView activityAddActionScoreText;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final RelativeLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final RelativeLayout mboundView8;
    @NonNull
    private final TextView mboundView9;
    @Nullable
    public final View topToolbar;
    /**
     * Listener objects are created lazily in executeBindings and kept here, so later rebinds only
     * retarget them instead of allocating new ones.
     */
    private OnClickListenerImpl mClickOnClickBehaveLabelAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickOnClickBehaveNameAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnClickBehaveCreateAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickOnClickBehaveScoreAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickOnClickBehaveDeleteAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mClickOnClickBehaveIconAndroidViewViewOnClickListener;
    @Nullable
    private BehaviorOperatorActivity mClick;
    /**
     * Bit 0x1 marks a changed click variable and bit 0x2 marks a full invalidation. The initial -1
     * has every bit set, and the constructor then replaces it with 2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityBehaviorOperatorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 12 come from the layout's binding tags and slots 13 to 16 from sViewsWithIds,
        // which gives 17 in all.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.activityAddActionCommitButton = (Button) bindings[11];
        // Views located through binding tags have that marker tag cleared here. The id-only views
        // in slots 13 to 16 are not cleared because they carry no such tag.
        this.activityAddActionCommitButton.setTag(null);
        this.activityAddActionDeleteButton = (Button) bindings[12];
        this.activityAddActionDeleteButton.setTag(null);
        this.activityAddActionImageLayout = (RelativeLayout) bindings[1];
        this.activityAddActionImageLayout.setTag(null);
        this.activityAddActionIv = (ImageView) bindings[14];
        this.activityAddActionLabelText = (TextView) bindings[10];
        this.activityAddActionLabelText.setTag(null);
        this.activityAddActionName = (TextView) bindings[16];
        this.activityAddActionNameEdit = (EditText) bindings[15];
        this.activityAddActionScoreText = (TextView) bindings[7];
        this.activityAddActionScoreText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.topToolbar = (View) bindings[13];
        // Stores this binding on the root view so that DataBindingUtil can find the binding from
        // the view later.
        setRootTag(root);
        // Schedules the first binding pass, so listeners are attached even when setClick is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing it in. Since 2 & 0x3 is nonzero, the next
            // executeBindings re-applies every listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the click variable. Any other id returns false, which tells the caller the
        // variable was not taken.
        if (1 == variableId) {
            setClick((BehaviorOperatorActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Views keep their old listeners until executeBindings runs. For example, setClick(activity)
     * leaves mDirtyFlags at 0x1, and the requested rebind then attaches listeners that target this
     * activity.
     */
    public void setClick(@Nullable BehaviorOperatorActivity Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public BehaviorOperatorActivity getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock. A bit set by setClick while the views are
        // being updated therefore survives for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickOnClickBehaveLabelAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnClickBehaveNameAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnClickBehaveCreateAndroidViewViewOnClickListener = null;
        BehaviorOperatorActivity click = mClick;
        View.OnClickListener clickOnClickBehaveScoreAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnClickBehaveDeleteAndroidViewViewOnClickListener = null;
        View.OnClickListener clickOnClickBehaveIconAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both the click bit and the invalidate bit, so either one rebuilds
        // the listeners.
        if ((dirtyFlags & 0x3L) != 0) {


            // When click is null, all six locals stay null, and the block below then passes null
            // to every view, which removes their listeners.
            if (click != null) {
                // read click::onClickBehaveLabel
                if (mClickOnClickBehaveLabelAndroidViewViewOnClickListener == null) {
                    mClickOnClickBehaveLabelAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the same cached object for a non-null activity, so the listener
                // a view holds stays the same instance while its target changes.
                clickOnClickBehaveLabelAndroidViewViewOnClickListener = mClickOnClickBehaveLabelAndroidViewViewOnClickListener.setValue(click);
                // read click::onClickBehaveName
                if (mClickOnClickBehaveNameAndroidViewViewOnClickListener == null) {
                    mClickOnClickBehaveNameAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                clickOnClickBehaveNameAndroidViewViewOnClickListener = mClickOnClickBehaveNameAndroidViewViewOnClickListener.setValue(click);
                // read click::onClickBehaveCreate
                if (mClickOnClickBehaveCreateAndroidViewViewOnClickListener == null) {
                    mClickOnClickBehaveCreateAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                clickOnClickBehaveCreateAndroidViewViewOnClickListener = mClickOnClickBehaveCreateAndroidViewViewOnClickListener.setValue(click);
                // read click::onClickBehaveScore
                if (mClickOnClickBehaveScoreAndroidViewViewOnClickListener == null) {
                    mClickOnClickBehaveScoreAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                clickOnClickBehaveScoreAndroidViewViewOnClickListener = mClickOnClickBehaveScoreAndroidViewViewOnClickListener.setValue(click);
                // read click::onClickBehaveDelete
                if (mClickOnClickBehaveDeleteAndroidViewViewOnClickListener == null) {
                    mClickOnClickBehaveDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                clickOnClickBehaveDeleteAndroidViewViewOnClickListener = mClickOnClickBehaveDeleteAndroidViewViewOnClickListener.setValue(click);
                // read click::onClickBehaveIcon
                if (mClickOnClickBehaveIconAndroidViewViewOnClickListener == null) {
                    mClickOnClickBehaveIconAndroidViewViewOnClickListener = new OnClickListenerImpl5();
                }
                clickOnClickBehaveIconAndroidViewViewOnClickListener = mClickOnClickBehaveIconAndroidViewViewOnClickListener.setValue(click);
            }
        }
        // Several handlers serve more than one view: label gets three, name two, score three and
        // icon two, while create and delete get one button each. For example, a tap on mboundView4
        // reaches onClickBehaveName.
        if ((dirtyFlags & 0x3L) != 0) {

            this.activityAddActionCommitButton.setOnClickListener(clickOnClickBehaveCreateAndroidViewViewOnClickListener);
            this.activityAddActionDeleteButton.setOnClickListener(clickOnClickBehaveDeleteAndroidViewViewOnClickListener);
            this.activityAddActionImageLayout.setOnClickListener(clickOnClickBehaveIconAndroidViewViewOnClickListener);
            this.activityAddActionLabelText.setOnClickListener(clickOnClickBehaveLabelAndroidViewViewOnClickListener);
            this.activityAddActionScoreText.setOnClickListener(clickOnClickBehaveScoreAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(clickOnClickBehaveIconAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(clickOnClickBehaveNameAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(clickOnClickBehaveNameAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(clickOnClickBehaveScoreAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(clickOnClickBehaveScoreAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(clickOnClickBehaveLabelAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(clickOnClickBehaveLabelAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static ActivityBehaviorOperatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBehaviorOperatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding it creates for it, which is
        // cast to this class.
        return (ActivityBehaviorOperatorBinding) DataBindingUtil.inflate(inflater, R.layout.activity_behavior_operator, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBehaviorOperatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBehaviorOperatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then runs the same tag check and constructor
        // as bind.
        return bind(inflater.inflate(R.layout.activity_behavior_operator, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBehaviorOperatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBehaviorOperatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the tag "layout/activity_behavior_operator_0" is rejected with a
        // RuntimeException that names the tag actually found.
        if (!"layout/activity_behavior_operator_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBehaviorOperatorBinding(bindingComponent, view);
    }

    /**
     * Holds the activity that receives label taps. setValue returns null for a null target, which
     * lets executeBindings clear the view listeners instead of attaching a listener with no
     * target.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private BehaviorOperatorActivity value;

        public OnClickListenerImpl setValue(BehaviorOperatorActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the tapped view through unchanged. The views hold this listener only while
            // its target is non-null.
            this.value.onClickBehaveLabel(arg0);
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, but it forwards to onClickBehaveName. It is attached to
     * mboundView3 and mboundView4.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private BehaviorOperatorActivity value;

        public OnClickListenerImpl1 setValue(BehaviorOperatorActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickBehaveName(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onClickBehaveCreate. Only the commit button uses it.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private BehaviorOperatorActivity value;

        public OnClickListenerImpl2 setValue(BehaviorOperatorActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickBehaveCreate(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onClickBehaveScore. It is attached to the score text,
     * mboundView5 and mboundView6.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private BehaviorOperatorActivity value;

        public OnClickListenerImpl3 setValue(BehaviorOperatorActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickBehaveScore(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onClickBehaveDelete. Only the delete button uses it.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private BehaviorOperatorActivity value;

        public OnClickListenerImpl4 setValue(BehaviorOperatorActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickBehaveDelete(arg0);
        }
    }

    /**
     * Same pattern, forwarding to onClickBehaveIcon. It is attached to the image layout and
     * mboundView2.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private BehaviorOperatorActivity value;

        public OnClickListenerImpl5 setValue(BehaviorOperatorActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickBehaveIcon(arg0);
        }
    }
}
