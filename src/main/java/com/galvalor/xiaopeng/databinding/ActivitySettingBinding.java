/*
 * Connects the settings screen layout to a SettingActivity so that each row and text in it passes
 * clicks to a matching handler on that activity. The constructor takes the views from the inflated
 * tree, clears their tags and schedules a first bind. setClick stores the activity and sets a
 * dirty bit. executeBindings later reads and clears the dirty bits under a lock; if the activity
 * bit or the full-invalidate bit is set, it reuses or lazily creates one small listener object per
 * action, points each at the activity and attaches it to its view. The static inflate and bind
 * methods build the binding from the layout resource, or from an existing view whose tag matches.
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
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.common.SettingActivity;
import com.galvalor.xiaopeng.ui.widget.LineRelativeLayout;

/**
 * Eleven clickable views are wired to eleven SettingActivity handlers through the nested listener
 * classes; the only bound variable is the activity, under variable id 1.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LineRelativeLayout activitySettingAddressLl;
    @NonNull
    public final LineRelativeLayout activitySettingBirthdayLl;
    @NonNull
    public final LineRelativeLayout activitySettingGenderLl;
    @NonNull
    public final LineRelativeLayout activitySettingMobileLl;
    @NonNull
    public final LineRelativeLayout activitySettingPhotoImg;
    @NonNull
    public final LineRelativeLayout activitySettingSchoolLl;
    @NonNull
    public final LineRelativeLayout activitySettingUsernameLl;
    @NonNull
    public final LineRelativeLayout activitySettingWechatLl;
    @NonNull
    public final TextView btnCancellationAccounts;
    /**
     * Listener objects are cached across binds: each is created on the first bind with a non-null
     * activity and is then re-pointed, not replaced, on later binds.
     */
    private OnClickListenerImpl5 mBindAddressListener;
    private OnClickListenerImpl9 mBindMobileListener;
    private OnClickListenerImpl8 mBindWeChatListener;
    private OnClickListenerImpl6 mBirthdayListener;
    private OnClickListenerImpl2 mCancellationAccountsListener;
    private OnClickListenerImpl7 mLogOutListener;
    private OnClickListenerImpl3 mModifyPasswordListener;
    private OnClickListenerImpl10 mPhotoListener;
    private OnClickListenerImpl1 mSchoolListener;
    private OnClickListenerImpl4 mSelectGenderListener;
    private OnClickListenerImpl mUserNameListener;
    @Nullable
    private SettingActivity mClick;
    /**
     * Bit value 1 means the click activity changed and bit value 2 means everything was
     * invalidated; executeBindings acts when either is set (mask 3) and resets the field to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LineRelativeLayout mboundView9;
    @Nullable
    public final View topToolbar;
    @NonNull
    public final TextView viewLineName;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Walks the root collecting 13 views into an array indexed by the slot numbers in their
        // tags and in sViewsWithIds; the casts below depend on those slot numbers matching the
        // layout.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.activitySettingAddressLl = (LineRelativeLayout) bindings[4];
        // Clears the tag used to locate the view during mapping; the same step repeats for each
        // tagged view below.
        this.activitySettingAddressLl.setTag(null);
        this.activitySettingBirthdayLl = (LineRelativeLayout) bindings[5];
        this.activitySettingBirthdayLl.setTag(null);
        this.activitySettingGenderLl = (LineRelativeLayout) bindings[6];
        this.activitySettingGenderLl.setTag(null);
        this.activitySettingMobileLl = (LineRelativeLayout) bindings[7];
        this.activitySettingMobileLl.setTag(null);
        this.activitySettingPhotoImg = (LineRelativeLayout) bindings[1];
        this.activitySettingPhotoImg.setTag(null);
        this.activitySettingSchoolLl = (LineRelativeLayout) bindings[3];
        this.activitySettingSchoolLl.setTag(null);
        this.activitySettingUsernameLl = (LineRelativeLayout) bindings[2];
        this.activitySettingUsernameLl.setTag(null);
        this.activitySettingWechatLl = (LineRelativeLayout) bindings[8];
        this.activitySettingWechatLl.setTag(null);
        this.btnCancellationAccounts = (TextView) bindings[11];
        this.btnCancellationAccounts.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (LineRelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.topToolbar = (View) bindings[12];
        this.viewLineName = (TextView) bindings[10];
        this.viewLineName.setTag(null);
        // Stores this binding on the root view so that later lookups of the root can return this
        // binding.
        setRootTag(root);
        // Forces a first executeBindings pass, so listeners are attached (or set to null when no
        // activity has been set yet).
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 2 alone, because that bit already makes
            // executeBindings rebind every view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any setter call until executeBindings resets the flags to
            // 0.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 1, the click variable, is handled; any other id returns false so the caller
        // knows nothing was set. A non-SettingActivity value with id 1 makes the cast below throw
        // ClassCastException.
        if (1 != variableId) {
            return false;
        }
        setClick((SettingActivity) variable);
        return true;
    }

    public void setClick(@Nullable SettingActivity Click) {
        // The field is written before the dirty bit is set, so a bind triggered by that bit reads
        // the new activity.
        this.mClick = Click;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property observers of variable 1, then schedules a rebind so the new activity
        // reaches the listeners.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public SettingActivity getClick() {
        return this.mClick;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever dirties this binding.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock so that a setClick during this pass
            // sets a fresh bit and schedules another bind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener userNameClickListener = null;
        View.OnClickListener schoolClickListener = null;
        View.OnClickListener birthdayClickListener = null;
        View.OnClickListener cancellationAccountsClickListener = null;
        View.OnClickListener modifyPasswordClickListener = null;
        View.OnClickListener selectGenderClickListener = null;
        View.OnClickListener bindAddressClickListener = null;
        View.OnClickListener logOutClickListener = null;
        View.OnClickListener bindWeChatClickListener = null;
        View.OnClickListener bindMobileClickListener = null;
        View.OnClickListener photoClickListener = null;
        SettingActivity click = this.mClick;
        // Listeners are built only when the activity is non-null. With a null activity every local
        // stays null, and the block at 257 clears all click listeners: setClick(null) gives flags
        // 1, 1 & 3 = 1, so each view gets setOnClickListener(null).
        if ((3 & dirtyFlags) != 0 && click != null) {
            OnClickListenerImpl userNameListener;
            if (this.mUserNameListener == null) {
                userNameListener = new OnClickListenerImpl();
                this.mUserNameListener = userNameListener;
            } else {
                userNameListener = this.mUserNameListener;
            }
            // setValue returns the same object for a non-null activity, so the cached field and
            // the local refer to one listener.
            userNameListener = userNameListener.setValue(click);
            OnClickListenerImpl1 schoolListener;
            if (this.mSchoolListener == null) {
                schoolListener = new OnClickListenerImpl1();
                this.mSchoolListener = schoolListener;
            } else {
                schoolListener = this.mSchoolListener;
            }
            schoolListener = schoolListener.setValue(click);
            OnClickListenerImpl2 cancellationAccountsListener;
            if (this.mCancellationAccountsListener == null) {
                cancellationAccountsListener = new OnClickListenerImpl2();
                this.mCancellationAccountsListener = cancellationAccountsListener;
            } else {
                cancellationAccountsListener = this.mCancellationAccountsListener;
            }
            cancellationAccountsListener = cancellationAccountsListener.setValue(click);
            OnClickListenerImpl3 modifyPasswordListener;
            if (this.mModifyPasswordListener == null) {
                modifyPasswordListener = new OnClickListenerImpl3();
                this.mModifyPasswordListener = modifyPasswordListener;
            } else {
                modifyPasswordListener = this.mModifyPasswordListener;
            }
            modifyPasswordListener = modifyPasswordListener.setValue(click);
            OnClickListenerImpl4 selectGenderListener;
            if (this.mSelectGenderListener == null) {
                selectGenderListener = new OnClickListenerImpl4();
                this.mSelectGenderListener = selectGenderListener;
            } else {
                selectGenderListener = this.mSelectGenderListener;
            }
            selectGenderListener = selectGenderListener.setValue(click);
            OnClickListenerImpl5 bindAddressListener;
            if (this.mBindAddressListener == null) {
                bindAddressListener = new OnClickListenerImpl5();
                this.mBindAddressListener = bindAddressListener;
            } else {
                bindAddressListener = this.mBindAddressListener;
            }
            bindAddressListener = bindAddressListener.setValue(click);
            OnClickListenerImpl6 birthdayListener;
            if (this.mBirthdayListener == null) {
                birthdayListener = new OnClickListenerImpl6();
                this.mBirthdayListener = birthdayListener;
            } else {
                birthdayListener = this.mBirthdayListener;
            }
            birthdayListener = birthdayListener.setValue(click);
            OnClickListenerImpl7 logOutListener;
            if (this.mLogOutListener == null) {
                logOutListener = new OnClickListenerImpl7();
                this.mLogOutListener = logOutListener;
            } else {
                logOutListener = this.mLogOutListener;
            }
            logOutListener = logOutListener.setValue(click);
            OnClickListenerImpl8 bindWeChatListener;
            if (this.mBindWeChatListener == null) {
                bindWeChatListener = new OnClickListenerImpl8();
                this.mBindWeChatListener = bindWeChatListener;
            } else {
                bindWeChatListener = this.mBindWeChatListener;
            }
            bindWeChatListener = bindWeChatListener.setValue(click);
            OnClickListenerImpl9 bindMobileListener;
            if (this.mBindMobileListener == null) {
                bindMobileListener = new OnClickListenerImpl9();
                this.mBindMobileListener = bindMobileListener;
            } else {
                bindMobileListener = this.mBindMobileListener;
            }
            bindMobileListener = bindMobileListener.setValue(click);
            OnClickListenerImpl10 photoListener;
            if (this.mPhotoListener == null) {
                photoListener = new OnClickListenerImpl10();
                this.mPhotoListener = photoListener;
            } else {
                photoListener = this.mPhotoListener;
            }
            // Same reuse-and-point step as the other listeners; the result goes into the local
            // attached to the photo row below.
            OnClickListenerImpl10 value = photoListener.setValue(click);
            userNameClickListener = userNameListener;
            schoolClickListener = schoolListener;
            cancellationAccountsClickListener = cancellationAccountsListener;
            modifyPasswordClickListener = modifyPasswordListener;
            selectGenderClickListener = selectGenderListener;
            bindAddressClickListener = bindAddressListener;
            birthdayClickListener = birthdayListener;
            logOutClickListener = logOutListener;
            bindWeChatClickListener = bindWeChatListener;
            bindMobileClickListener = bindMobileListener;
            photoClickListener = value;
        }
        // Runs for either dirty bit: after invalidateAll the flags are 2, 3 & 2 = 2, so every view
        // is wired again even if the activity did not change.
        if ((3 & dirtyFlags) != 0) {
            this.activitySettingAddressLl.setOnClickListener(bindAddressClickListener);
            this.activitySettingBirthdayLl.setOnClickListener(birthdayClickListener);
            this.activitySettingGenderLl.setOnClickListener(selectGenderClickListener);
            this.activitySettingMobileLl.setOnClickListener(bindMobileClickListener);
            this.activitySettingPhotoImg.setOnClickListener(photoClickListener);
            this.activitySettingSchoolLl.setOnClickListener(schoolClickListener);
            this.activitySettingUsernameLl.setOnClickListener(userNameClickListener);
            this.activitySettingWechatLl.setOnClickListener(bindWeChatClickListener);
            this.btnCancellationAccounts.setOnClickListener(cancellationAccountsClickListener);
            this.mboundView9.setOnClickListener(modifyPasswordClickListener);
            this.viewLineName.setOnClickListener(logOutClickListener);
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_setting under the given parent and returns
        // the binding mapped to that layout, cast to this class.
        return (ActivitySettingBinding) DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the detached tree through the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view tagged "layout/activity_setting_0"; any other tag, including null
        // (equals then returns false), ends in the RuntimeException below, whose message includes
        // the tag.
        if ("layout/activity_setting_0".equals(view.getTag())) {
            return new ActivitySettingBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        // Slot 12 matches the index read for topToolbar in the constructor, and 13 slots are
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 12);
    }

    /**
     * Holds one SettingActivity and forwards clicks to its onClickPhoto. setValue returns null for
     * a null activity so that executeBindings attaches no listener; onClick therefore assumes a
     * non-null stored activity. The classes below follow the same pattern, each for a different
     * handler.
     */
    public static class OnClickListenerImpl10 implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl10 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickPhoto(view);
        }
    }

    /**
     * Forwards clicks to onClickBindMobile; attached to the mobile row.
     */
    public static class OnClickListenerImpl9 implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl9 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickBindMobile(view);
        }
    }

    /**
     * Forwards clicks to onClickBindWeChat; attached to the WeChat row.
     */
    public static class OnClickListenerImpl8 implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl8 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickBindWeChat(view);
        }
    }

    /**
     * Forwards clicks to onClickLogOut; attached to the viewLineName text.
     */
    public static class OnClickListenerImpl7 implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl7 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickLogOut(view);
        }
    }

    /**
     * Forwards clicks to onClickBirthday; attached to the birthday row.
     */
    public static class OnClickListenerImpl6 implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl6 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickBirthday(view);
        }
    }

    /**
     * Forwards clicks to onClickBindAddress; attached to the address row.
     */
    public static class OnClickListenerImpl5 implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl5 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickBindAddress(view);
        }
    }

    /**
     * Forwards clicks to onClickSelectGender; attached to the gender row.
     */
    public static class OnClickListenerImpl4 implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl4 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickSelectGender(view);
        }
    }

    /**
     * Forwards clicks to onClickModifyPassword; attached to the unnamed row at slot 9.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl3 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickModifyPassword(view);
        }
    }

    /**
     * Forwards clicks to onClickCancellationAccounts; attached to the btnCancellationAccounts
     * text.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl2 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickCancellationAccounts(view);
        }
    }

    /**
     * Forwards clicks to onClickSchool; attached to the school row.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl1 setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickSchool(view);
        }
    }

    /**
     * Forwards clicks to onClickUserName; attached to the username row.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private SettingActivity value;

        public OnClickListenerImpl setValue(SettingActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View view) {
            this.value.onClickUserName(view);
        }
    }
}
