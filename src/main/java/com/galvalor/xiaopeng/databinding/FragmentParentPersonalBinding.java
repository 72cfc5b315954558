/*
 * Binds the views of the fragment_parent_personal layout to fields and sends clicks on fourteen of
 * them to handler methods of a ParentPersonalFragment. The constructor takes the views from a
 * 23-slot array that mapBindings fills, then marks the whole binding dirty. setClick, or
 * setVariable with id 1, stores the fragment, sets a dirty bit and asks for a rebind.
 * executeBindings later takes the dirty bits under a lock and gives each clickable view a cached
 * listener that forwards onClick to the stored fragment, or a null listener when no fragment is
 * set. The static inflate and bind methods create an instance from the layout resource or from a
 * view that is already inflated.
 */
package com.galvalor.xiaopeng.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.fragment.parent.ParentPersonalFragment;
import com.galvalor.xiaopeng.ui.widget.LineRelativeLayout;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Holds no observable state of its own. The only bound variable is the click target, and its
 * changes are tracked by the bits in mDirtyFlags.
 */
public class FragmentParentPersonalBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout includes no other bound layouts, and it is passed to mapBindings as
     * such.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the resource ids of views that have an id but no binding expression to array slots
        // 15 to 22. mapBindings finds these views by id rather than by tag, which is why the
        // constructor reads slots 15 to 22 and never clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_personal_photo, 15);
        sViewsWithIds.put(R.id.tv_personal_name, 16);
        sViewsWithIds.put(R.id.tv_login_status, 17);
        sViewsWithIds.put(R.id.marqueeView, 18);
        sViewsWithIds.put(R.id.act_personal_gold_tv, 19);
        sViewsWithIds.put(R.id.act_personal_money_tv, 20);
        sViewsWithIds.put(R.id.act_personal_shop_ll, 21);
        sViewsWithIds.put(R.id.personal_test, 22);
    }
    // views
    @NonNull
    public final TextView actPersonalCheckInTv;
    /**
     * Located by id through slot 19 and exposed for the fragment's own code; executeBindings never
     * touches it.
     */
    @NonNull
    public final TextView actPersonalGoldTv;
    @NonNull
    public final TextView actPersonalMoneyTv;
    @NonNull
    public final LinearLayout actPersonalShopLl;
    @NonNull
    public final LinearLayout activityPersonalActive;
    @NonNull
    public final LinearLayout activityPersonalBusiness;
    @NonNull
    public final LinearLayout activityPersonalIssue;
    @NonNull
    public final LinearLayout activityPersonalService;
    @NonNull
    public final LinearLayout activityPersonalUs;
    @NonNull
    public final ImageView ivPersonalPhoto;
    @NonNull
    public final MarqueeView marqueeView;
    /**
     * The mboundView fields are layout views without an id, found only by their tagged slot (0 and
     * 3 to 8). They are private, so the click wiring in executeBindings is the only thing this
     * class does with them.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    public final LineRelativeLayout personalTest;
    @NonNull
    public final TextView tvLoginStatus;
    @NonNull
    public final TextView tvNotPurchasedClass;
    @NonNull
    public final TextView tvPersonalName;
    @NonNull
    public final TextView tvPurchasedClass;
    // variables
    @Nullable
    private ParentPersonalFragment mClick;
    /**
     * Each listener field is created on the first bind that has a non-null fragment and is reused
     * on later binds, so rebinding does not allocate new listener objects.
     */
    private OnClickListenerImpl mClickOnClickAboutUsAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickOnClickAccountAndroidViewViewOnClickListener;
    private OnClickListenerImpl11 mClickOnClickActiveAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mClickOnClickBusinessAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mClickOnClickCheckInAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mClickOnClickHelperAndroidViewViewOnClickListener;
    private OnClickListenerImpl12 mClickOnClickIncomeGoldAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickOnClickIncomeMoneyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnClickIssueAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mClickOnClickNotSubscribeDetailsAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickOnClickServiceAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mClickOnClickSettingAndroidViewViewOnClickListener;
    private OnClickListenerImpl10 mClickOnClickSubscribeDetailsAndroidViewViewOnClickListener;
    private OnClickListenerImpl13 mClickOnClickTaskAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a changed click variable and bit 0x2 marks a full invalidation. The starting
     * value of -1 has every bit set, but invalidateAll in the constructor replaces it with 0x2
     * before any bind can run.
     */
    private long mDirtyFlags = -1L;

    /**
     * Passing 0 to super declares that no observable fields are tracked, which matches
     * onFieldChange always returning false.
     */
    public FragmentParentPersonalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 23 slots. Slots 0 to 14 come from the binding tags that the layout places on
        // views, and slots 15 to 22 come from the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.actPersonalCheckInTv = (TextView) bindings[9];
        // Clears the binding tag that mapBindings used to find this view. Every tag-located view
        // gets this call, while id-located views such as slot 19 keep their tags.
        this.actPersonalCheckInTv.setTag(null);
        this.actPersonalGoldTv = (TextView) bindings[19];
        this.actPersonalMoneyTv = (TextView) bindings[20];
        this.actPersonalShopLl = (LinearLayout) bindings[21];
        this.activityPersonalActive = (LinearLayout) bindings[10];
        this.activityPersonalActive.setTag(null);
        this.activityPersonalBusiness = (LinearLayout) bindings[11];
        this.activityPersonalBusiness.setTag(null);
        this.activityPersonalIssue = (LinearLayout) bindings[12];
        this.activityPersonalIssue.setTag(null);
        this.activityPersonalService = (LinearLayout) bindings[14];
        this.activityPersonalService.setTag(null);
        this.activityPersonalUs = (LinearLayout) bindings[13];
        this.activityPersonalUs.setTag(null);
        this.ivPersonalPhoto = (ImageView) bindings[15];
        this.marqueeView = (MarqueeView) bindings[18];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.personalTest = (LineRelativeLayout) bindings[22];
        this.tvLoginStatus = (TextView) bindings[17];
        this.tvNotPurchasedClass = (TextView) bindings[2];
        this.tvNotPurchasedClass.setTag(null);
        this.tvPersonalName = (TextView) bindings[16];
        this.tvPurchasedClass = (TextView) bindings[1];
        this.tvPurchasedClass.setTag(null);
        // Links the root view to this binding so that the data binding library can find the
        // binding again from the view.
        setRootTag(root);
        // Sets the 0x2 bit and schedules the first executeBindings. Even with no fragment set,
        // that pass runs and assigns null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, so any pending 0x1 bit is dropped.
                // That is harmless because executeBindings tests the combined mask 0x3, and 0x2
                // alone passes it.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so several changes made in a row
        // are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a change that executeBindings has not consumed yet, for
            // example 0x2 right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((ParentPersonalFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. The next bind then finds no fragment and removes every click listener. The
     * field is written before the dirty bit is set, so a bind triggered by that bit reads the new
     * value. Example: right after construction the flags are 0x2, and this call makes them 0x3.
     */
    public void setClick(@Nullable ParentPersonalFragment Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 1, the same id that setVariable maps to this setter, then requests
        // a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ParentPersonalFragment getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use. A setClick that arrives
        // after this point sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl clickOnClickAboutUsAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 clickOnClickAccountAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 clickOnClickIssueAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 clickOnClickServiceAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 clickOnClickIncomeMoneyAndroidViewViewOnClickListener = null;
        // Reads the fragment once, so every listener in this pass targets the same instance.
        ParentPersonalFragment click = mClick;
        OnClickListenerImpl5 clickOnClickCheckInAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 clickOnClickHelperAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 clickOnClickSettingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 clickOnClickBusinessAndroidViewViewOnClickListener = null;
        OnClickListenerImpl9 clickOnClickNotSubscribeDetailsAndroidViewViewOnClickListener = null;
        OnClickListenerImpl10 clickOnClickSubscribeDetailsAndroidViewViewOnClickListener = null;
        OnClickListenerImpl11 clickOnClickActiveAndroidViewViewOnClickListener = null;
        OnClickListenerImpl12 clickOnClickIncomeGoldAndroidViewViewOnClickListener = null;
        OnClickListenerImpl13 clickOnClickTaskAndroidViewViewOnClickListener = null;

        // Mask 0x3 matches either bit. Example: flags 0x2 give 0x2 & 0x3 = 2, so the listeners are
        // rebuilt, and flags 0 skip all the work.
        if ((dirtyFlags & 0x3L) != 0) {
            // When the fragment is null, every local listener stays null, and the block below then
            // clears the listeners on all fourteen views.
            if (click != null) {
                // read click::onClickAboutUs(v)
                clickOnClickAboutUsAndroidViewViewOnClickListener = (((mClickOnClickAboutUsAndroidViewViewOnClickListener == null) ? (mClickOnClickAboutUsAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickAboutUsAndroidViewViewOnClickListener).setValue(click));
                // read click::onClickAccount(v)
                clickOnClickAccountAndroidViewViewOnClickListener = (((mClickOnClickAccountAndroidViewViewOnClickListener == null) ? (mClickOnClickAccountAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnClickAccountAndroidViewViewOnClickListener).setValue(click));
                // read click::onClickIssue(v)
                clickOnClickIssueAndroidViewViewOnClickListener = (((mClickOnClickIssueAndroidViewViewOnClickListener == null) ? (mClickOnClickIssueAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickOnClickIssueAndroidViewViewOnClickListener).setValue(click));
                // read click::onClickService(v)
                clickOnClickServiceAndroidViewViewOnClickListener = (((mClickOnClickServiceAndroidViewViewOnClickListener == null) ? (mClickOnClickServiceAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickOnClickServiceAndroidViewViewOnClickListener).setValue(click));
                // read click::onClickIncomeMoney(v)
                clickOnClickIncomeMoneyAndroidViewViewOnClickListener = (((mClickOnClickIncomeMoneyAndroidViewViewOnClickListener == null) ? (mClickOnClickIncomeMoneyAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickOnClickIncomeMoneyAndroidViewViewOnClickListener).setValue(click));
                // read click::onClickCheckIn(v)
                clickOnClickCheckInAndroidViewViewOnClickListener = (((mClickOnClickCheckInAndroidViewViewOnClickListener == null) ? (mClickOnClickCheckInAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mClickOnClickCheckInAndroidViewViewOnClickListener).setValue(click));
                // read click::onClickHelper(v)
                clickOnClickHelperAndroidViewViewOnClickListener = (((mClickOnClickHelperAndroidViewViewOnClickListener == null) ? (mClickOnClickHelperAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mClickOnClickHelperAndroidViewViewOnClickListener).setValue(click));
                // read click::onClickSetting(v)
                clickOnClickSettingAndroidViewViewOnClickListener = (((mClickOnClickSettingAndroidViewViewOnClickListener == null) ? (mClickOnClickSettingAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mClickOnClickSettingAndroidViewViewOnClickListener).setValue(click));
                // read click::onClickBusiness(v)
                clickOnClickBusinessAndroidViewViewOnClickListener = (((mClickOnClickBusinessAndroidViewViewOnClickListener == null) ? (mClickOnClickBusinessAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mClickOnClickBusinessAndroidViewViewOnClickListener).setValue(click));
                // read click::onClickNotSubscribeDetails(v)
                clickOnClickNotSubscribeDetailsAndroidViewViewOnClickListener = (((mClickOnClickNotSubscribeDetailsAndroidViewViewOnClickListener == null) ? (mClickOnClickNotSubscribeDetailsAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mClickOnClickNotSubscribeDetailsAndroidViewViewOnClickListener).setValue(click));
                // read click::onClickSubscribeDetails(v)
                clickOnClickSubscribeDetailsAndroidViewViewOnClickListener = (((mClickOnClickSubscribeDetailsAndroidViewViewOnClickListener == null) ? (mClickOnClickSubscribeDetailsAndroidViewViewOnClickListener = new OnClickListenerImpl10()) : mClickOnClickSubscribeDetailsAndroidViewViewOnClickListener).setValue(click));
                // read click::onClickActive(v)
                clickOnClickActiveAndroidViewViewOnClickListener = (((mClickOnClickActiveAndroidViewViewOnClickListener == null) ? (mClickOnClickActiveAndroidViewViewOnClickListener = new OnClickListenerImpl11()) : mClickOnClickActiveAndroidViewViewOnClickListener).setValue(click));
                // read click::onClickIncomeGold(v)
                clickOnClickIncomeGoldAndroidViewViewOnClickListener = (((mClickOnClickIncomeGoldAndroidViewViewOnClickListener == null) ? (mClickOnClickIncomeGoldAndroidViewViewOnClickListener = new OnClickListenerImpl12()) : mClickOnClickIncomeGoldAndroidViewViewOnClickListener).setValue(click));
                // read click::onClickTask(v)
                clickOnClickTaskAndroidViewViewOnClickListener = (((mClickOnClickTaskAndroidViewViewOnClickListener == null) ? (mClickOnClickTaskAndroidViewViewOnClickListener = new OnClickListenerImpl13()) : mClickOnClickTaskAndroidViewViewOnClickListener).setValue(click));
            }
        }
        // Uses the same mask as above, so listeners are set, or cleared with null, exactly when
        // they were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.actPersonalCheckInTv.setOnClickListener(clickOnClickCheckInAndroidViewViewOnClickListener);
            this.activityPersonalActive.setOnClickListener(clickOnClickActiveAndroidViewViewOnClickListener);
            this.activityPersonalBusiness.setOnClickListener(clickOnClickBusinessAndroidViewViewOnClickListener);
            this.activityPersonalIssue.setOnClickListener(clickOnClickIssueAndroidViewViewOnClickListener);
            this.activityPersonalService.setOnClickListener(clickOnClickServiceAndroidViewViewOnClickListener);
            this.activityPersonalUs.setOnClickListener(clickOnClickAboutUsAndroidViewViewOnClickListener);
            // The private views mboundView3 to mboundView8 get their only behaviour here: setting,
            // gold, money, account, helper and task clicks, in that order.
            this.mboundView3.setOnClickListener(clickOnClickSettingAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(clickOnClickIncomeGoldAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(clickOnClickIncomeMoneyAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(clickOnClickAccountAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(clickOnClickHelperAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(clickOnClickTaskAndroidViewViewOnClickListener);
            this.tvNotPurchasedClass.setOnClickListener(clickOnClickNotSubscribeDetailsAndroidViewViewOnClickListener);
            this.tvPurchasedClass.setOnClickListener(clickOnClickSubscribeDetailsAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set only by setValue. Because executeBindings calls setValue only with a non-null
         * fragment, this is non-null whenever the instance is attached to a view.
         */
        private ParentPersonalFragment value;
        /**
         * Stores the target and returns this instance so it can be chained at the call site. A
         * null value returns null, which the view would receive as its listener.
         */
        public OnClickListenerImpl setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            // Bound to activityPersonalUs, so a click there calls onClickAboutUs on the stored
            // fragment with the clicked view.
            this.value.onClickAboutUs(arg0); 
        }
    }
    /**
     * Bound to mboundView6. A click there calls onClickAccount on the fragment given to setValue.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ParentPersonalFragment value;
        public OnClickListenerImpl1 setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAccount(arg0); 
        }
    }
    /**
     * Bound to activityPersonalIssue and forwards clicks to onClickIssue.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ParentPersonalFragment value;
        public OnClickListenerImpl2 setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickIssue(arg0); 
        }
    }
    /**
     * Bound to activityPersonalService and forwards clicks to onClickService.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private ParentPersonalFragment value;
        public OnClickListenerImpl3 setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickService(arg0); 
        }
    }
    /**
     * Bound to mboundView5 and forwards clicks to onClickIncomeMoney.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private ParentPersonalFragment value;
        public OnClickListenerImpl4 setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickIncomeMoney(arg0); 
        }
    }
    /**
     * Bound to actPersonalCheckInTv and forwards clicks to onClickCheckIn.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private ParentPersonalFragment value;
        public OnClickListenerImpl5 setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCheckIn(arg0); 
        }
    }
    /**
     * Bound to mboundView7 and forwards clicks to onClickHelper.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private ParentPersonalFragment value;
        public OnClickListenerImpl6 setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickHelper(arg0); 
        }
    }
    /**
     * Bound to mboundView3 and forwards clicks to onClickSetting.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private ParentPersonalFragment value;
        public OnClickListenerImpl7 setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSetting(arg0); 
        }
    }
    /**
     * Bound to activityPersonalBusiness and forwards clicks to onClickBusiness.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private ParentPersonalFragment value;
        public OnClickListenerImpl8 setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBusiness(arg0); 
        }
    }
    /**
     * Bound to tvNotPurchasedClass and forwards clicks to onClickNotSubscribeDetails.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private ParentPersonalFragment value;
        public OnClickListenerImpl9 setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickNotSubscribeDetails(arg0); 
        }
    }
    /**
     * Bound to tvPurchasedClass and forwards clicks to onClickSubscribeDetails.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private ParentPersonalFragment value;
        public OnClickListenerImpl10 setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSubscribeDetails(arg0); 
        }
    }
    /**
     * Bound to activityPersonalActive and forwards clicks to onClickActive.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private ParentPersonalFragment value;
        public OnClickListenerImpl11 setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickActive(arg0); 
        }
    }
    /**
     * Bound to mboundView4 and forwards clicks to onClickIncomeGold.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private ParentPersonalFragment value;
        public OnClickListenerImpl12 setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickIncomeGold(arg0); 
        }
    }
    /**
     * Bound to mboundView8 and forwards clicks to onClickTask. Like the other stubs, it holds the
     * fragment strongly for as long as the view keeps the listener.
     */
    public static class OnClickListenerImpl13 implements android.view.View.OnClickListener{
        private ParentPersonalFragment value;
        public OnClickListenerImpl13 setValue(ParentPersonalFragment value) {
            this.value = value;
            return value == null ? null : this;        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTask(arg0); 
        }
    }
    @NonNull
    public static FragmentParentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentParentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it when attachToRoot is true,
        // and returns the binding for that layout. The cast is needed because the call returns the
        // generic binding type.
        return (FragmentParentPersonalBinding)android.databinding.DataBindingUtil.<FragmentParentPersonalBinding>inflate(inflater, R.layout.fragment_parent_personal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentParentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned root view to a hierarchy
        // itself.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentParentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated view is the layout root itself,
        // and bind then checks its tag.
        return bind(inflater.inflate(R.layout.fragment_parent_personal, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentParentPersonalBinding bind(@NonNull View view) {
        // Same check and construction as the two-argument bind, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentParentPersonalBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag "layout/fragment_parent_personal_0". A view from
        // any other layout, or one with no tag, fails here with a RuntimeException rather than
        // being cast wrongly.
        if (!"layout/fragment_parent_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // A new binding is created on every call, and its constructor maps the views and schedules
        // the first bind.
        return new FragmentParentPersonalBinding(bindingComponent, view);
    }
}
