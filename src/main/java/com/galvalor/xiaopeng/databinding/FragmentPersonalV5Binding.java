/*
 * Connects the views of the fragment_personal_v5 layout to a PersonalFragment, so that a tap on
 * any of twenty views calls one of that fragment's onClick methods. The constructor pulls each
 * view out of the inflated tree once into a final field. setClick stores the fragment and sets a
 * dirty bit, and executeBindings, which the base class runs after requestRebind, wraps the
 * fragment in cached listener objects and hands them to the views. The static inflate and bind
 * methods are the entry points. One dirty-flag word, guarded by synchronizing on this, is the only
 * state shared between the setters and the binding pass.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.fragment.common.PersonalFragment;
import com.galvalor.xiaopeng.ui.widget.LineRelativeLayout;

public class FragmentPersonalV5Binding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts to bind separately, so mapBindings is given
     * nothing to resolve for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps resource ids of views that carry an id but no binding to slots 21 to 28 of the
        // bindings array. For example, R.id.tv_vip_name goes to slot 23, and the constructor then
        // reads bindings[23] into tvVipName. Slots 0 to 20 come from views the layout marks for
        // binding, which is why only those get their tag cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_personal_photo, 21);
        sViewsWithIds.put(R.id.tv_personal_name, 22);
        sViewsWithIds.put(R.id.tv_vip_name, 23);
        sViewsWithIds.put(R.id.tv_school_name, 24);
        sViewsWithIds.put(R.id.tv_vip_time, 25);
        sViewsWithIds.put(R.id.act_personal_gold_tv, 26);
        sViewsWithIds.put(R.id.act_personal_money_tv, 27);
        sViewsWithIds.put(R.id.act_personal_shop_ll, 28);
    }
    // views
    @NonNull
    public final TextView actPersonalCheckInTv;
    /**
     * The public view fields are final and assigned once in the constructor. Those taken from
     * slots 21 to 28 are only exposed for the caller to use, while the others also receive a click
     * listener in executeBindings.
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
    public final LinearLayout activityPersonalCoin;
    @NonNull
    public final LinearLayout activityPersonalExchange;
    @NonNull
    public final LinearLayout activityPersonalIssue;
    @NonNull
    public final RelativeLayout activityPersonalRecommend;
    @NonNull
    public final LinearLayout activityPersonalService;
    @NonNull
    public final LinearLayout activityPersonalUs;
    @NonNull
    public final LinearLayout activityPersonalVip;
    @NonNull
    public final TextView itemPersonalText;
    @NonNull
    public final ImageView ivPersonalPhoto;
    /**
     * These fields are private because the views have no id in sViewsWithIds. The number in each
     * name is its slot in the bindings array; for example, mboundView10 is bindings[10].
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    public final LineRelativeLayout personalTest;
    @NonNull
    public final TextView tvBtnBuyVip;
    @NonNull
    public final TextView tvPersonalName;
    @NonNull
    public final TextView tvSchoolName;
    @NonNull
    public final TextView tvVipName;
    @NonNull
    public final TextView tvVipTime;
    // variables
    @Nullable
    private PersonalFragment mClick;
    // listeners
    private OnClickListenerImpl mClickOnClickAboutUsAndroidViewViewOnClickListener;
    /**
     * There is one cached listener object per fragment handler. Each is created on the first
     * binding pass that sees a non-null fragment and reused afterwards, with setValue changing
     * which fragment it forwards to.
     */
    private OnClickListenerImpl1 mClickOnClickAccountAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnClickIssueAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mClickOnClickServiceAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mClickOnClickTestActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mClickOnClickIncomeMoneyAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mClickOnClickCheckInAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mClickOnClickHelperAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mClickOnClickSettingAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mClickOnClickInviteAndroidViewViewOnClickListener;
    private OnClickListenerImpl10 mClickOnClickBusinessAndroidViewViewOnClickListener;
    private OnClickListenerImpl11 mClickOnClickExchangeAndroidViewViewOnClickListener;
    private OnClickListenerImpl12 mClickOnClickCoinAndroidViewViewOnClickListener;
    private OnClickListenerImpl13 mClickOnClickActiveAndroidViewViewOnClickListener;
    private OnClickListenerImpl14 mClickOnClickIncomeGoldAndroidViewViewOnClickListener;
    private OnClickListenerImpl15 mClickOnClickTaskAndroidViewViewOnClickListener;
    private OnClickListenerImpl16 mClickOnClickVipAndroidViewViewOnClickListener;

    /**
     * Takes a root that has already been inflated and tagged for this layout; bind checks the tag
     * before calling this.
     */
    public FragmentPersonalV5Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are registered with the base class, which matches
        // onFieldChange never reacting.
        super(bindingComponent, root, 0);
        // 29 is the slot count, one more than the highest slot 28 used in sViewsWithIds. A view
        // mapped to a higher slot would need this size raised, or its read would run past the
        // array.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.actPersonalCheckInTv = (TextView) bindings[8];
        // Clears the binding marker tag from each tagged view once it has been picked up, so the
        // marker does not stay on the view as its tag.
        this.actPersonalCheckInTv.setTag(null);
        // No setTag call here, since this view was found through its id rather than through a tag.
        this.actPersonalGoldTv = (TextView) bindings[26];
        this.actPersonalMoneyTv = (TextView) bindings[27];
        this.actPersonalShopLl = (LinearLayout) bindings[28];
        this.activityPersonalActive = (LinearLayout) bindings[15];
        this.activityPersonalActive.setTag(null);
        this.activityPersonalBusiness = (LinearLayout) bindings[16];
        this.activityPersonalBusiness.setTag(null);
        this.activityPersonalCoin = (LinearLayout) bindings[13];
        this.activityPersonalCoin.setTag(null);
        this.activityPersonalExchange = (LinearLayout) bindings[14];
        this.activityPersonalExchange.setTag(null);
        this.activityPersonalIssue = (LinearLayout) bindings[17];
        this.activityPersonalIssue.setTag(null);
        this.activityPersonalRecommend = (RelativeLayout) bindings[9];
        this.activityPersonalRecommend.setTag(null);
        this.activityPersonalService = (LinearLayout) bindings[19];
        this.activityPersonalService.setTag(null);
        this.activityPersonalUs = (LinearLayout) bindings[18];
        this.activityPersonalUs.setTag(null);
        this.activityPersonalVip = (LinearLayout) bindings[12];
        this.activityPersonalVip.setTag(null);
        this.itemPersonalText = (TextView) bindings[11];
        this.itemPersonalText.setTag(null);
        this.ivPersonalPhoto = (ImageView) bindings[21];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.personalTest = (LineRelativeLayout) bindings[20];
        this.personalTest.setTag(null);
        this.tvBtnBuyVip = (TextView) bindings[2];
        this.tvBtnBuyVip.setTag(null);
        this.tvPersonalName = (TextView) bindings[22];
        this.tvSchoolName = (TextView) bindings[24];
        this.tvVipName = (TextView) bindings[23];
        this.tvVipTime = (TextView) bindings[25];
        // Links the root view back to this binding, so the binding can later be found from the
        // view.
        setRootTag(root);
        // Comes last so that the first binding pass is scheduled only after every field is
        // assigned, because executeBindings dereferences all the views that take listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This overwrites the all-ones field initializer during
                // construction and drops any pending 0x1 from setClick, which is harmless because
                // executeBindings handles 0x1 and 0x2 the same way under its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now, so setter calls made before that
        // pass runs share a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the word, and again
            // after any later setClick or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled, the same id setClick passes to notifyPropertyChanged. Any other id
        // returns false, which tells the caller this layout has no such variable. A non-null value
        // of another type under id 1 fails the cast with a ClassCastException.
        if (1 == variableId) {
            setClick((PersonalFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock and only the flag inside it. executeBindings reads
     * mClick after taking its flag snapshot, so a value set before that read is still picked up.
     * Passing null strips all twenty listeners on the next pass.
     */
    public void setClick(@Nullable PersonalFragment Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that the click variable
        // changed, before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public PersonalFragment getClick() {
        // Returns the last value passed to setClick or setVariable, and null before either is
        // called.
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so there is never a field change to react to and no
        // rebind is asked for from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Each listener local starts as null and stays null unless a non-null fragment fills it
        // below, so null is the value used to clear a view's listener.
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock. A setClick on another thread after
            // this point sets its bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickOnClickAboutUsAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickAccountAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickIssueAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickServiceAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickTestActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickIncomeMoneyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickCheckInAndroidViewViewOnClickListener = null;
        // mClick is read once into a local, so every listener built in this pass wraps the same
        // fragment even if setClick runs at the same moment.
        com.galvalor.xiaopeng.ui.fragment.common.PersonalFragment click = mClick;
        android.view.View.OnClickListener clickOnClickHelperAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickSettingAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickInviteAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickBusinessAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickExchangeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickCoinAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickActiveAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickIncomeGoldAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickTaskAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickVipAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers both the click bit and the invalidateAll bit. After invalidateAll
        // the word is 0x2, and 0x2 & 0x3 = 0x2; after setClick alone it is 0x1, and 0x1 & 0x3 =
        // 0x1. Either way all listeners are rebuilt, and views are left untouched only when the
        // snapshot was 0.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null fragment this block is skipped and every local stays null. Otherwise
                // each cached listener is created on first use, pointed at the fragment and
                // returned for the assignment below.
                if (click != null) {
                    // read click::onClickVip
                    clickOnClickVipAndroidViewViewOnClickListener = (((mClickOnClickVipAndroidViewViewOnClickListener == null) ? (mClickOnClickVipAndroidViewViewOnClickListener = new OnClickListenerImpl16()) : mClickOnClickVipAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickAboutUs
                    clickOnClickAboutUsAndroidViewViewOnClickListener = (((mClickOnClickAboutUsAndroidViewViewOnClickListener == null) ? (mClickOnClickAboutUsAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickAboutUsAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickAccount
                    clickOnClickAccountAndroidViewViewOnClickListener = (((mClickOnClickAccountAndroidViewViewOnClickListener == null) ? (mClickOnClickAccountAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnClickAccountAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickIssue
                    clickOnClickIssueAndroidViewViewOnClickListener = (((mClickOnClickIssueAndroidViewViewOnClickListener == null) ? (mClickOnClickIssueAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickOnClickIssueAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickService
                    clickOnClickServiceAndroidViewViewOnClickListener = (((mClickOnClickServiceAndroidViewViewOnClickListener == null) ? (mClickOnClickServiceAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mClickOnClickServiceAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickTestActivity
                    clickOnClickTestActivityAndroidViewViewOnClickListener = (((mClickOnClickTestActivityAndroidViewViewOnClickListener == null) ? (mClickOnClickTestActivityAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mClickOnClickTestActivityAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickIncomeMoney
                    clickOnClickIncomeMoneyAndroidViewViewOnClickListener = (((mClickOnClickIncomeMoneyAndroidViewViewOnClickListener == null) ? (mClickOnClickIncomeMoneyAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mClickOnClickIncomeMoneyAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickCheckIn
                    clickOnClickCheckInAndroidViewViewOnClickListener = (((mClickOnClickCheckInAndroidViewViewOnClickListener == null) ? (mClickOnClickCheckInAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mClickOnClickCheckInAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickHelper
                    clickOnClickHelperAndroidViewViewOnClickListener = (((mClickOnClickHelperAndroidViewViewOnClickListener == null) ? (mClickOnClickHelperAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mClickOnClickHelperAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickSetting
                    clickOnClickSettingAndroidViewViewOnClickListener = (((mClickOnClickSettingAndroidViewViewOnClickListener == null) ? (mClickOnClickSettingAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mClickOnClickSettingAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickInvite
                    clickOnClickInviteAndroidViewViewOnClickListener = (((mClickOnClickInviteAndroidViewViewOnClickListener == null) ? (mClickOnClickInviteAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mClickOnClickInviteAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickBusiness
                    clickOnClickBusinessAndroidViewViewOnClickListener = (((mClickOnClickBusinessAndroidViewViewOnClickListener == null) ? (mClickOnClickBusinessAndroidViewViewOnClickListener = new OnClickListenerImpl10()) : mClickOnClickBusinessAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickExchange
                    clickOnClickExchangeAndroidViewViewOnClickListener = (((mClickOnClickExchangeAndroidViewViewOnClickListener == null) ? (mClickOnClickExchangeAndroidViewViewOnClickListener = new OnClickListenerImpl11()) : mClickOnClickExchangeAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickCoin
                    clickOnClickCoinAndroidViewViewOnClickListener = (((mClickOnClickCoinAndroidViewViewOnClickListener == null) ? (mClickOnClickCoinAndroidViewViewOnClickListener = new OnClickListenerImpl12()) : mClickOnClickCoinAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickActive
                    clickOnClickActiveAndroidViewViewOnClickListener = (((mClickOnClickActiveAndroidViewViewOnClickListener == null) ? (mClickOnClickActiveAndroidViewViewOnClickListener = new OnClickListenerImpl13()) : mClickOnClickActiveAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickIncomeGold
                    clickOnClickIncomeGoldAndroidViewViewOnClickListener = (((mClickOnClickIncomeGoldAndroidViewViewOnClickListener == null) ? (mClickOnClickIncomeGoldAndroidViewViewOnClickListener = new OnClickListenerImpl14()) : mClickOnClickIncomeGoldAndroidViewViewOnClickListener).setValue(click));
                    // read click::onClickTask
                    clickOnClickTaskAndroidViewViewOnClickListener = (((mClickOnClickTaskAndroidViewViewOnClickListener == null) ? (mClickOnClickTaskAndroidViewViewOnClickListener = new OnClickListenerImpl15()) : mClickOnClickTaskAndroidViewViewOnClickListener).setValue(click));
                }

        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // Applies every listener, including nulls. The invite listener is shared by
                // activityPersonalRecommend, itemPersonalText and mboundView10, and the vip
                // listener by activityPersonalVip and tvBtnBuyVip, so those views always call the
                // same handler.
                this.actPersonalCheckInTv.setOnClickListener(clickOnClickCheckInAndroidViewViewOnClickListener);
                this.activityPersonalActive.setOnClickListener(clickOnClickActiveAndroidViewViewOnClickListener);
                this.activityPersonalBusiness.setOnClickListener(clickOnClickBusinessAndroidViewViewOnClickListener);
                this.activityPersonalCoin.setOnClickListener(clickOnClickCoinAndroidViewViewOnClickListener);
                this.activityPersonalExchange.setOnClickListener(clickOnClickExchangeAndroidViewViewOnClickListener);
                this.activityPersonalIssue.setOnClickListener(clickOnClickIssueAndroidViewViewOnClickListener);
                this.activityPersonalRecommend.setOnClickListener(clickOnClickInviteAndroidViewViewOnClickListener);
                this.activityPersonalService.setOnClickListener(clickOnClickServiceAndroidViewViewOnClickListener);
                this.activityPersonalUs.setOnClickListener(clickOnClickAboutUsAndroidViewViewOnClickListener);
                this.activityPersonalVip.setOnClickListener(clickOnClickVipAndroidViewViewOnClickListener);
                this.itemPersonalText.setOnClickListener(clickOnClickInviteAndroidViewViewOnClickListener);
                // Private views take listeners too; mboundView1 gets the setting handler and
                // mboundView3 to mboundView7 get the income, account, helper and task handlers.
                this.mboundView1.setOnClickListener(clickOnClickSettingAndroidViewViewOnClickListener);
                this.mboundView10.setOnClickListener(clickOnClickInviteAndroidViewViewOnClickListener);
                this.mboundView3.setOnClickListener(clickOnClickIncomeGoldAndroidViewViewOnClickListener);
                this.mboundView4.setOnClickListener(clickOnClickIncomeMoneyAndroidViewViewOnClickListener);
                this.mboundView5.setOnClickListener(clickOnClickAccountAndroidViewViewOnClickListener);
                this.mboundView6.setOnClickListener(clickOnClickHelperAndroidViewViewOnClickListener);
                this.mboundView7.setOnClickListener(clickOnClickTaskAndroidViewViewOnClickListener);
                // personalTest is a LineRelativeLayout and receives its listener through
                // setOnClickListener like the plain views.
                this.personalTest.setOnClickListener(clickOnClickTestActivityAndroidViewViewOnClickListener);
                this.tvBtnBuyVip.setOnClickListener(clickOnClickVipAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the fragment that clicks are forwarded to. It is shared by every view holding this
         * instance, so a setValue call moves all of them to the new fragment at once. This class
         * forwards to onClickAboutUs and is set only on activityPersonalUs.
         */
        private PersonalFragment value;
        public OnClickListenerImpl setValue(PersonalFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the result can go straight into
            // setOnClickListener to clear it. executeBindings calls this only with a non-null
            // fragment, so there it always gets this.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A view only receives this instance after setValue with a non-null fragment, so value
            // is set when a click arrives from the views wired in executeBindings.
            this.value.onClickAboutUs(arg0);
        }
    }
    /**
     * Forwards to onClickAccount and is set only on mboundView5.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl1 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAccount(arg0);
        }
    }
    /**
     * Forwards to onClickBusiness and is set only on activityPersonalBusiness.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl10 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBusiness(arg0);
        }
    }
    /**
     * Forwards to onClickExchange and is set only on activityPersonalExchange.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl11 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickExchange(arg0);
        }
    }
    /**
     * Forwards to onClickCoin and is set only on activityPersonalCoin.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl12 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCoin(arg0);
        }
    }
    /**
     * Forwards to onClickActive and is set only on activityPersonalActive.
     */
    public static class OnClickListenerImpl13 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl13 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickActive(arg0);
        }
    }
    /**
     * Forwards to onClickIncomeGold and is set only on mboundView3.
     */
    public static class OnClickListenerImpl14 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl14 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickIncomeGold(arg0);
        }
    }
    /**
     * Forwards to onClickTask and is set only on mboundView7.
     */
    public static class OnClickListenerImpl15 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl15 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTask(arg0);
        }
    }
    /**
     * Forwards to onClickVip and is set on both activityPersonalVip and tvBtnBuyVip, so both views
     * call the same handler.
     */
    public static class OnClickListenerImpl16 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl16 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickVip(arg0);
        }
    }
    /**
     * Forwards to onClickIssue and is set only on activityPersonalIssue.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl2 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickIssue(arg0);
        }
    }
    /**
     * Forwards to onClickService and is set only on activityPersonalService.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl3 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickService(arg0);
        }
    }
    /**
     * Forwards to onClickTestActivity and is set only on personalTest.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl4 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTestActivity(arg0);
        }
    }
    /**
     * Forwards to onClickIncomeMoney and is set only on mboundView4.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl5 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickIncomeMoney(arg0);
        }
    }
    /**
     * Forwards to onClickCheckIn and is set only on actPersonalCheckInTv.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl6 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCheckIn(arg0);
        }
    }
    /**
     * Forwards to onClickHelper and is set only on mboundView6.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl7 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickHelper(arg0);
        }
    }
    /**
     * Forwards to onClickSetting and is set only on mboundView1.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl8 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSetting(arg0);
        }
    }
    /**
     * Forwards to onClickInvite and is set on three views: activityPersonalRecommend,
     * itemPersonalText and mboundView10.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private PersonalFragment value;
        public OnClickListenerImpl9 setValue(PersonalFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickInvite(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    @NonNull
    public static FragmentPersonalV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil, which may be null if none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through DataBindingUtil with the given parent. attachToRoot decides whether the new
     * view is added to that parent, and the parent is also used to resolve the root's layout
     * params.
     */
    @NonNull
    public static FragmentPersonalV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPersonalV5Binding)DataBindingUtil.<FragmentPersonalV5Binding>inflate(inflater, R.layout.fragment_personal_v5, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the caller must add the returned root to a container itself.
     */
    @NonNull
    public static FragmentPersonalV5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout params from the XML are not applied. The inflated
        // view then goes through bind, so it must carry this layout's root tag.
        return bind(inflater.inflate(R.layout.fragment_personal_v5, null, false), bindingComponent);
    }
    /**
     * Wraps a view that was inflated elsewhere, using the default binding component.
     */
    @NonNull
    public static FragmentPersonalV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPersonalV5Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view's tag must equal this layout's root marker string. A null tag, or a view from
        // any other layout, throws, and the message includes the tag that was found.
        if (!"layout/fragment_personal_v5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // A new binding is built on every call, so calling this again on the same view creates a
        // second set of fields and listeners over the same views.
        return new FragmentPersonalV5Binding(bindingComponent, view);
    }
}
