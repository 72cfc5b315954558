/*
 * Binds the invite-parent list header: a LinearLayout root with two TextViews whose clicks go to
 * an InviteParentHandler. Setting the handler through setClick or setVariable marks dirty bit 0,
 * notifies property 1 and requests a rebind. executeBindings then reuses or creates one WeChat and
 * one QQ listener, points both at the handler and attaches them to the two text views. With a null
 * handler, both views lose their click listeners. Every static inflate and bind method ends in the
 * constructor, which maps three views and schedules the first rebind.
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
import com.galvalor.xiaopeng.ui.logic.invite.InviteParentHandler;

public class IncludeFragmentInviteparentListHeadBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id map, the views are located through their binding tags, which the constructor
        // clears once each view is stored.
        sViewsWithIds = null;
    }

    @NonNull
    public final TextView dialogTitleMomentCreateAssignment;
    @NonNull
    public final TextView dialogTitleMomentCreateMoment;

    @NonNull
    private final LinearLayout rootLayout;

    // bindings
    @Nullable
    private InviteParentHandler mClick;
    /**
     * These are created on the first rebind with a non-null handler and then kept; later rebinds
     * only change the handler they point at.
     */
    private InviteWeChatClickListener mInviteWeChatClickListener;
    private InviteQqClickListener mInviteQqClickListener;
    /**
     * Starts at -1 (every bit set), so a rebind is pending from construction on.
     */
    private long mDirtyFlags = -1L;

    public IncludeFragmentInviteparentListHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root LinearLayout, 1 is dialogTitleMomentCreateMoment and 2 is
        // dialogTitleMomentCreateAssignment.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dialogTitleMomentCreateAssignment = (TextView) bindings[2];
        this.dialogTitleMomentCreateAssignment.setTag(null);
        this.dialogTitleMomentCreateMoment = (TextView) bindings[1];
        this.dialogTitleMomentCreateMoment.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 (value 2); 2 & 3 is nonzero, so the next pass reassigns both listeners.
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
        // Only id 1 is accepted, and other ids return false. A value that is not an
        // InviteParentHandler throws ClassCastException.
        if (1 == variableId) {
            setClick((InviteParentHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable InviteParentHandler Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0 marks the handler as changed, under the same lock that executeBindings uses to
            // read and clear the flags.
            mDirtyFlags |= 1L;
        }
        // Property callbacks hear that id 1 changed; requestRebind then schedules executeBindings
        // to rewire the views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public InviteParentHandler getClick() {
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
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot and clears the flags together, so a change that arrives during this
            // pass is kept for the next one.
            mDirtyFlags = 0;
        }
        View.OnClickListener inviteQqListener = null;
        InviteParentHandler click = mClick;
        View.OnClickListener inviteWeChatListener = null;
        InviteWeChatClickListener inviteWeChatImpl = null;
        InviteQqClickListener inviteQqImpl = null;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null handler leaves both listener locals null, and the assignments below then
            // remove the click handlers from both views.
            if (click == null) {
                inviteQqListener = null;
                inviteWeChatListener = null;
                inviteWeChatImpl = null;
                inviteQqImpl = null;
            } else {
                // The cached QQ listener is reused when present, so repeated rebinds do not
                // allocate new listeners.
                if (mInviteQqClickListener == null) {
                    inviteQqImpl = new InviteQqClickListener();
                    mInviteQqClickListener = inviteQqImpl;
                } else {
                    inviteQqImpl = mInviteQqClickListener;

                }
                // setValue returns the listener itself here, since click is non-null in this
                // branch.
                inviteQqListener = inviteQqImpl.setValue(click);
                if (mInviteWeChatClickListener == null) {
                    inviteWeChatImpl = new InviteWeChatClickListener();
                    mInviteWeChatClickListener = inviteWeChatImpl;
                } else {
                    inviteWeChatImpl = mInviteWeChatClickListener;

                }
                inviteWeChatListener = inviteWeChatImpl.setValue(click);

            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The view named dialogTitleMomentCreateAssignment gets the WeChat listener, and
            // dialogTitleMomentCreateMoment gets the QQ listener.
            this.dialogTitleMomentCreateAssignment.setOnClickListener(inviteWeChatListener);
            this.dialogTitleMomentCreateMoment.setOnClickListener(inviteQqListener);
        }
    }

    @NonNull
    public static IncludeFragmentInviteparentListHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeFragmentInviteparentListHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which may attach the view to root when attachToRoot is
        // true and returns the binding for the layout.
        return (IncludeFragmentInviteparentListHeadBinding) DataBindingUtil
                .<IncludeFragmentInviteparentListHeadBinding>inflate(inflater, R.layout.include_fragment_inviteparent_list_head, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeFragmentInviteparentListHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeFragmentInviteparentListHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.include_fragment_inviteparent_list_head, null, false), bindingComponent);
    }

    @NonNull
    public static IncludeFragmentInviteparentListHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeFragmentInviteparentListHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws, so only a view from this layout can be bound.
        if (!"layout/include_fragment_inviteparent_list_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeFragmentInviteparentListHeadBinding(bindingComponent, view);
    }

    /**
     * Forwards each click to onClickInviteWeChat on the stored handler. setValue returns null for
     * a null handler, so a view never receives a listener with no target.
     */
    public static class InviteWeChatClickListener implements View.OnClickListener {
        private InviteParentHandler value;

        public InviteWeChatClickListener setValue(InviteParentHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickInviteWeChat(arg0);
        }
    }

    /**
     * Same pattern, with clicks going to onClickInviteQQ on the stored handler.
     */
    public static class InviteQqClickListener implements View.OnClickListener {
        private InviteParentHandler value;

        public InviteQqClickListener setValue(InviteParentHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickInviteQQ(arg0);
        }
    }
}
