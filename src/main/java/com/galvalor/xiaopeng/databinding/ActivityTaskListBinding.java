/*
 * Wraps the task list screen: a LinearLayout root holding a toolbar, user photo, name, VIP, gold
 * and experience texts, a sliding tab strip and a ViewPager, and exposes each as a final field.
 * The static inflate and bind factories build an instance whose constructor finds every view in
 * one mapBindings pass using the id-to-slot table below. A TaskListActivity can be stored as the
 * click variable, but executeBindings only clears the dirty flags, so a rebind changes no view.
 */
package com.galvalor.xiaopeng.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.common.TaskListActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityTaskListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. This table fills slots
     * 1 to 9 and the root takes slot 0, which is why the constructor asks for 10 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 1);
        sViewsWithIds.put(R.id.act_account_user_photo_iv, 2);
        sViewsWithIds.put(R.id.act_account_user_name_ll, 3);
        sViewsWithIds.put(R.id.act_account_user_name_tv, 4);
        sViewsWithIds.put(R.id.act_personal_vip_tv, 5);
        sViewsWithIds.put(R.id.act_account_gold_num_tv, 6);
        sViewsWithIds.put(R.id.act_account_empirical_tv, 7);
        sViewsWithIds.put(R.id.act_account_tablayout, 8);
        sViewsWithIds.put(R.id.fragment_class_moment_viewpager, 9);
    }
    // views
    @NonNull
    public final TextView actAccountEmpiricalTv;
    @NonNull
    public final TextView actAccountGoldNumTv;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout actAccountTablayout;
    @NonNull
    public final LinearLayout actAccountUserNameLl;
    @NonNull
    public final TextView actAccountUserNameTv;
    @NonNull
    public final CircleImageView actAccountUserPhotoIv;
    @NonNull
    public final TextView actPersonalVipTv;
    @NonNull
    public final ViewPager fragmentClassMomentViewpager;
    @Nullable
    public final View topToolbar;
    // variables
    @Nullable
    private TaskListActivity mClick;

    @NonNull
    private final LinearLayout mboundView0;
    // runtime
    private long mDirtyFlags = -1;

    public ActivityTaskListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Finds the whole view tree in one pass. Each cast below reads the slot given for that
        // view in sViewsWithIds; for example, R.id.act_account_tablayout was put at 8, so
        // bindings[8] is the SlidingTabLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.actAccountEmpiricalTv = (TextView) bindings[7];
        this.actAccountGoldNumTv = (TextView) bindings[6];
        this.actAccountTablayout = (com.flyco.tablayout.SlidingTabLayout) bindings[8];
        this.actAccountUserNameLl = (LinearLayout) bindings[3];
        this.actAccountUserNameTv = (TextView) bindings[4];
        this.actAccountUserPhotoIv = (CircleImageView) bindings[2];
        this.actPersonalVipTv = (TextView) bindings[5];
        this.fragmentClassMomentViewpager = (ViewPager) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topToolbar = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, which no variable uses, so hasPendingBindings reports true until
            // the next executeBindings clears it.
            mDirtyFlags = 0x2L;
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

    /**
     * Accepts only variable id 1, the click target. Any other id returns false, so the caller can
     * tell that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((TaskListActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, unlike setClick
     * in the two dialog bindings.
     */
    public void setClick(@Nullable TaskListActivity Click) {
        this.mClick = Click;
    }

    @Nullable
    public TaskListActivity getClick() {
        return mClick;
    }

    /**
     * The constructor registers 0 observable fields, so no field change ever triggers a rebind
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and resets the flags together under the lock. Nothing is written to any view
     * afterwards, because no view depends on a variable.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTaskListBinding) DataBindingUtil.<ActivityTaskListBinding>inflate(inflater, R.layout.activity_task_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, then goes through bind so that the root tag
     * is checked.
     */
    @NonNull
    public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_task_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTaskListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects any view whose tag is not this layout's root marker and puts the tag it found in the
     * exception. A matching view becomes a new binding through the constructor.
     */
    @NonNull
    public static ActivityTaskListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_task_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTaskListBinding(bindingComponent, view);
    }
}
