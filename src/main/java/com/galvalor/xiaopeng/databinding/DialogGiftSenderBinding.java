/*
 * Binds the dialog_gift_sender layout to Java fields and routes two click targets to a
 * GiftSenderDialog supplied through setClick. The constructor walks the inflated view tree once
 * via mapBindings, stores each view in a final field, then marks everything dirty. setClick sets a
 * dirty bit and requests a rebind; executeBindings later reads and clears the bits under the
 * object lock and attaches or removes the listeners. The static inflate and bind methods are the
 * entry points, and all of them end in the constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.widget.GiftSenderDialog;
import com.galvalor.xiaopeng.ui.widget.HorizontalListView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class DialogGiftSenderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views found by id, slots 3 to 9; slots
        // 0 to 2 are absent here and hold the root and the two views whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_gift_sender_arrow_right, 3);
        sViewsWithIds.put(R.id.dialog_gift_sender_gold_num_tv, 4);
        sViewsWithIds.put(R.id.dialog_gift_sender_gift_num_tv, 5);
        sViewsWithIds.put(R.id.bodyLayout, 6);
        sViewsWithIds.put(R.id.dialog_gift_sender_gift_list_gv, 7);
        sViewsWithIds.put(R.id.dialog_gift_num, 8);
        sViewsWithIds.put(R.id.dialog_gift_num_grid, 9);
    }

    @NonNull
    public final RelativeLayout bodyLayout;
    @NonNull
    public final Button dialogGiftConfirmBtn;
    @NonNull
    public final TextView dialogGiftNum;
    @NonNull
    public final HorizontalListView dialogGiftNumGrid;
    @NonNull
    public final TextView dialogGiftSenderArrowRight;
    @NonNull
    public final UltimateRecyclerView dialogGiftSenderGiftListGv;
    @NonNull
    public final TextView dialogGiftSenderGiftNumTv;
    @NonNull
    public final TextView dialogGiftSenderGoldNumTv;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * Target the click listeners forward to; when it is null the next rebind leaves both click
     * targets without a listener.
     */
    @Nullable
    private GiftSenderDialog mClick;
    /**
     * Listener instances are cached across rebinds, so a new Click only retargets the existing
     * listener instead of allocating another.
     */
    private OnClickListenerImpl mClickOnClickChargeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickOnClickConfirmSendGiftAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a new Click value and bit 0x2 a full invalidation; it starts with all bits set
     * until the constructor's invalidateAll resets it to 0x2, and it is only touched inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1;

    public DialogGiftSenderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 10 must exceed the highest slot index used, 9, or the casts below would read
        // past the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bodyLayout = (RelativeLayout) bindings[6];
        this.dialogGiftConfirmBtn = (Button) bindings[2];
        // Clearing the tag on each bound view means a later getTag on it returns null rather than
        // a layout marker.
        this.dialogGiftConfirmBtn.setTag(null);
        this.dialogGiftNum = (TextView) bindings[8];
        this.dialogGiftNumGrid = (HorizontalListView) bindings[9];
        this.dialogGiftSenderArrowRight = (TextView) bindings[3];
        this.dialogGiftSenderGiftListGv = (UltimateRecyclerView) bindings[7];
        this.dialogGiftSenderGiftNumTv = (TextView) bindings[5];
        this.dialogGiftSenderGoldNumTv = (TextView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding again from the root view.
        setRootTag(root);
        // Forces the first executeBindings pass so the listeners match Click, which is still null
        // at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still passes the 0x3
            // mask in executeBindings, which recomputes everything anyway.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is recognised; other ids return false so the caller can tell nothing
        // was applied, and a non-null object that is not a GiftSenderDialog fails the cast with
        // ClassCastException.
        if (1 == variableId) {

            setClick((GiftSenderDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable GiftSenderDialog Click) {
        this.mClick = Click;
        synchronized (this) {
            // ORing keeps a pending 0x2: after construction and before the first rebind the flags
            // become 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public GiftSenderDialog getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observable fields, so no field change is ever reported
        // as needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock; a setClick arriving during this pass sets a fresh
            // bit and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OnClickListenerImpl clickOnClickChargeAndroidViewViewOnClickListener = null;
        GiftSenderDialog click = mClick;
        OnClickListenerImpl1 clickOnClickConfirmSendGiftAndroidViewViewOnClickListener = null;

        // Either bit, 0x1 or 0x2, means the listeners must be recomputed; with click null both
        // locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (click != null) {
                // Reuses the cached listener, creating it on first use, then points it at the
                // current click; setValue returns the listener itself because click is non-null
                // here.
                clickOnClickChargeAndroidViewViewOnClickListener = (mClickOnClickChargeAndroidViewViewOnClickListener == null) ? (mClickOnClickChargeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickChargeAndroidViewViewOnClickListener;

                clickOnClickChargeAndroidViewViewOnClickListener = clickOnClickChargeAndroidViewViewOnClickListener.setValue(click);
            }
            if (click != null) {
                clickOnClickConfirmSendGiftAndroidViewViewOnClickListener = (mClickOnClickConfirmSendGiftAndroidViewViewOnClickListener == null) ? (mClickOnClickConfirmSendGiftAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnClickConfirmSendGiftAndroidViewViewOnClickListener;

                clickOnClickConfirmSendGiftAndroidViewViewOnClickListener = clickOnClickConfirmSendGiftAndroidViewViewOnClickListener.setValue(click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener removes whatever an earlier pass attached; the confirm button ends
            // in onClickConfirmSendGift and the inner layout mboundView1 in onClickCharge.
            this.dialogGiftConfirmBtn.setOnClickListener(clickOnClickConfirmSendGiftAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(clickOnClickChargeAndroidViewViewOnClickListener);
        }
    }

    @NonNull
    public static DialogGiftSenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGiftSenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns the binding for it.
        return (DialogGiftSenderBinding) DataBindingUtil.<DialogGiftSenderBinding>inflate(inflater, R.layout.dialog_gift_sender, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogGiftSenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGiftSenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag and builds the
        // binding through bind.
        return bind(inflater.inflate(R.layout.dialog_gift_sender, null, false), bindingComponent);
    }

    @NonNull
    public static DialogGiftSenderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGiftSenderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other view, including one with a null
        // tag, throws RuntimeException before any slot is cast.
        if (!"layout/dialog_gift_sender_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogGiftSenderBinding(bindingComponent, view);
    }
    /**
     * Forwards each click to onClickCharge on the stored dialog; one instance lives per binding
     * and is retargeted through setValue.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private GiftSenderDialog value;
        public OnClickListenerImpl setValue(GiftSenderDialog value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener, which then clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCharge(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding each click to onClickConfirmSendGift
     * instead.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private GiftSenderDialog value;
        public OnClickListenerImpl1 setValue(GiftSenderDialog value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickConfirmSendGift(arg0); 
        }
    }
}
