/*
 * Bottom popup for sending a gift: a four-column grid of gifts with one selected, a row of preset
 * quantities, the coin balance, and buttons to send or top up. The caller supplies the gifts
 * through setGiftDatas, the balance through setAccountDetail and a SendGiftListener, and all three
 * must be in place before the user sends. Sending checks price times quantity against the balance,
 * then either hands the gift and count to the listener or asks it to open top-up, and closes the
 * popup in both cases. sendSuccessUpdateGoldNum deducts the cost saved by the last check, and no
 * other method lowers the balance.
 */
package com.galvalor.xiaopeng.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.DialogGiftSenderBinding;
import com.galvalor.xiaopeng.models.bean.AccountDetail;
import com.galvalor.xiaopeng.models.bean.Gift;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.ui.fragment.teacher.GridSpacingItemDecoration;
import com.galvalor.xiaopeng.ui.view.XiaopengPopupWindow;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.ToastUtil;
import com.marshalchen.ultimaterecyclerview.UltimateGridLayoutAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class GiftSenderDialog extends XiaopengPopupWindow implements SwipeRefreshLayout.OnRefreshListener {
    private Context mContext;
    private DialogGiftSenderBinding mBinding;
    private GiftSenderListAdapter mRecyclerViewAdapter;
    private HorizontalListViewAdapter hListViewAdapter;
    //校币余额
    private String mMoney;
    /**
     * Total cost of the last checked send, set by isEnoughNum and read by
     * sendSuccessUpdateGoldNum.
     */
    private double mSendGoldPrice;
    //默认送出1个礼物
    private String mSelectNum = "1";

    private SendGiftListener mSendGiftListener;

    public GiftSenderDialog(Context context) {
        super(context);
        mContext = context;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_gift_sender, null, false);
        // Makes this object available to the layout's bindings; onClickConfirmSendGift and
        // onClickCharge take a View, as layout click bindings need.
        mBinding.setClick(this);
        setContentView(mBinding.getRoot());

        initGridGiftView();
        initHorizontalNumView();

        mPopupWindow.setFocusable(true);
        // Gives the window a background so that outside touches and the back key can dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initHorizontalNumView() {
        // The last entry is the custom choice; every other entry is used as the quantity text
        // itself.
        final String[] titles = {"1", "3", "6", "10", "66", "88", "自定义"};
        hListViewAdapter = new HorizontalListViewAdapter(mContext, titles);
        hListViewAdapter.setSelectIndex(0);
        mBinding.dialogGiftNumGrid.setAdapter(hListViewAdapter);
        mBinding.dialogGiftNumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight moves first. Then position 6, the last of the seven titles, opens
                // the custom input, while any other position stores its title; for example,
                // tapping 66 sets mSelectNum to 66.
                setNumListViewAdapter(position);
                //礼物自定义数量
                if ((position + 1) == titles.length) {
                    inputNumDialog();
                } else {
                    mSelectNum = hListViewAdapter.getItem(position);
                }


            }
        });


    }

    /**
     * 送出成功后扣除金币数量
     */
    public void sendSuccessUpdateGoldNum() {

        // mMoney must hold a number. Example: a balance of 20 with a last checked cost of 15.0
        // gives 5.0, shown as 5.0.
        double newMoney = Double.valueOf(mMoney) - mSendGoldPrice;

        mMoney = String.valueOf(newMoney);

        updateNumText();

    }

    private void setNumListViewAdapter(int position) {

        hListViewAdapter.setSelectIndex(position);
        hListViewAdapter.notifyDataSetChanged();
    }

    private void inputNumDialog() {
        // Falls back to the first preset, 1, before asking, so a cancelled dialog leaves quantity
        // 1 selected.
        setNumListViewAdapter(0);
        mSelectNum = hListViewAdapter.getItem(0);
        // Input is digits only and 1 to 10 characters long. An entry starting with 0 is refused;
        // any other entry is sent at once through sendGift, and mSelectNum is left unchanged.
        new MaterialDialog.Builder(mContext)
                .title("礼物数量")
                .inputRangeRes(1, 10, R.color.grey)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("填写礼物数量", null, new MaterialDialog.InputCallback() {

                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String name = input.toString();
                        if (name.startsWith("0")) {
                            toast("数量不能为0！");
                        } else {
                            sendGift(name);
                        }
                    }
                }).show();
    }

    private void initGridGiftView() {
        mRecyclerViewAdapter = new GiftSenderListAdapter(new ArrayList<Gift>());
        // The spacing decoration, the adapter and the layout manager all take this value, so
        // changing it here keeps the three in step.
        final int spanCount = 4;

        mBinding.dialogGiftSenderGiftListGv.addItemDecoration(new GridSpacingItemDecoration(spanCount, 1, false));
        mRecyclerViewAdapter.setSpanColumns(spanCount);
        BasicGridLayoutManager layoutManager = new BasicGridLayoutManager(mContext, spanCount, mRecyclerViewAdapter);
        mBinding.dialogGiftSenderGiftListGv.setLayoutManager(layoutManager);
        mBinding.dialogGiftSenderGiftListGv.setHasFixedSize(true);
        mBinding.dialogGiftSenderGiftListGv.setSaveEnabled(true);

        mBinding.dialogGiftSenderGiftListGv.setClipToPadding(false);
        mBinding.dialogGiftSenderGiftListGv.setAdapter(mRecyclerViewAdapter);
        mBinding.dialogGiftSenderGiftListGv.setItemAnimator(new DefaultItemAnimator());
        // Swipe-to-refresh is switched off; the listener set next forwards any refresh to
        // SendGiftListener.
        mBinding.dialogGiftSenderGiftListGv.enableDefaultSwipeRefresh(false);
        mBinding.dialogGiftSenderGiftListGv.setDefaultOnRefreshListener(this);
    }

    public void show() {
        showAtLocation(mBinding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    public boolean isShow() {
        return isShowing();
    }

    public void setGiftDatas(List<Gift> list) {
        // A null or empty list leaves the current gifts in place; any other list replaces them.
        if (list != null && list.size() > 0) {
            mRecyclerViewAdapter.removeAll();
            mRecyclerViewAdapter.insert(list);
        }
    }

    public void onClickConfirmSendGift(View view) {

        // Sends the preset quantity; custom quantities are sent from the input dialog instead.
        sendGift(mSelectNum);
    }

    private Gift getSelectedGift() {
        return mRecyclerViewAdapter.getSelected();
    }

    /**
     * 赠送礼物
     *
     * @param num
     */
    private void sendGift(String num) {
        Gift selectGift = getSelectedGift();
        // There is no gift at the selected index, as with an empty grid, so nothing is sent and
        // the popup stays open.
        if (selectGift == null) {
            return;
        }
        // Both branches close the popup, and neither changes the balance.
        if (isEnoughNum(selectGift, num)) {
            mSendGiftListener.sendGift(selectGift, num);
            //点击送出后消失
            dismiss();
        } else {
            //充值
            toast("校币不够");
            mSendGiftListener.startChangeActivity();
            dismiss();
        }
    }

    private void startAccountActivity() {
    }

    private boolean isEnoughNum(Gift selectedGift, String num) {
        // num must parse as a whole number. Example: price 2.5 and num 6 give a cost of 15.0,
        // which a balance of 20 covers; mMoney must already be set by setAccountDetail.
        long sendNum = Long.valueOf(num);
        String price = selectedGift.getPrice();
        mSendGoldPrice = Double.valueOf(price) * sendNum;
        return Double.valueOf(mMoney) >= (mSendGoldPrice);
    }

    private boolean isFlower(Gift gift) {
        //是小花的情况
        return "1".equals(gift.getGift_id());
    }

    private boolean isFlower() {
        Gift selectGift = getSelectedGift();
        return isFlower(selectGift);
    }

    public void onClickCharge(View view) {
        mSendGiftListener.startChangeActivity();
        dismiss();
    }

    private void toast(String str) {
        ToastUtil.show(mContext, str);
    }

    public void refreshFinished() {
        mBinding.dialogGiftSenderGiftListGv.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // A refresh asks the listener to reload the gifts; the caller stops the spinner with
        // refreshFinished.
        mSendGiftListener.refreshGiftList();
    }

    public class ItemGridCellBinder extends UltimateRecyclerviewViewHolder {

        public static final int layout = R.layout.item_dialog_gift_gridview;

        public ImageView iconIv;
        public TextView nameTv;
        public TextView priceTv;
        public RelativeLayout bgRl;

        public ItemGridCellBinder(View itemView, boolean isItem) {
            super(itemView);
            // Child views are looked up only for item cells; with isItem false these fields stay
            // null.
            if (isItem) {
                iconIv = (ImageView) itemView.findViewById(R.id.item_dialog_community_gift_iv);
                nameTv = (TextView) itemView.findViewById(R.id.item_dialog_community_gift_name_tv);
                priceTv = (TextView) itemView.findViewById(R.id.item_dialog_community_gift_price_tv);
                bgRl = (RelativeLayout) itemView.findViewById(R.id.item_dialog_community_gift_body_rl);
            }
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.drawable.while_round_rect_bg);
        }

        @Override
        public void onItemClear() {
            // Colour 0 is fully transparent, which removes the selection background.
            itemView.setBackgroundColor(0);
        }
    }


    //默认选中第一个
    public class GiftSenderListAdapter extends UltimateGridLayoutAdapter<Gift, ItemGridCellBinder> {

        /**
         * Position of the selected gift; it starts at 0, so the first gift starts selected.
         */
        private int mSelected = 0;
        /**
         * The holder that currently shows the highlight, kept so a tap can clear it without
         * rebinding the list.
         */
        private ItemGridCellBinder mSelectedCellBinder;
        private ItemOnClickListener mItemOnClickListener;

        public GiftSenderListAdapter(List<Gift> items) {
            super(items);
        }

        @Override
        protected int getNormalLayoutResId() {
            return R.layout.item_dialog_gift_gridview;
        }

        @Override
        protected ItemGridCellBinder newViewHolder(View view) {
            return new ItemGridCellBinder(view, true);
        }

        /**
         * 暂时用不到,预留的
         * {@link ItemOnClickListener}
         *
         * @param holder
         * @param data
         * @param position
         */
        @Override
        protected void withBindHolder(ItemGridCellBinder holder, Gift data, int position) {
        }

        public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
            mItemOnClickListener = itemOnClickListener;
        }

        public Gift getSelected() {
            try {
                // An index past the end, as with an empty list, yields null instead of throwing.
                return getItem(mSelected);
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }

        @Override
        protected void bindNormal(final ItemGridCellBinder b, final Gift gift, final int position) {

            ImageUtil.loadImageIcon(GiftSenderDialog.this.mContext, gift.getIcon(), b.iconIv);
            String name = gift.getName();
            String price = gift.getPrice();

            b.nameTv.setText(name);
            b.priceTv.setText(price);

            // The highlight is worked out again on every bind, so a recycled holder loses a stale
            // highlight and the selected position gets it back.
            if (mSelected == position) {
                b.onItemSelected();
                mSelectedCellBinder = b;
            } else {
                b.onItemClear();
            }

            b.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the previous highlight, marks this cell and records its position for
                    // getSelected, without rebinding the list.
                    mSelectedCellBinder.onItemClear();
                    b.onItemSelected();
                    mSelected = position;
                    mSelectedCellBinder = b;
                }
            });
        }

        @Override
        public long generateHeaderId(int position) {
            // Every position gets the same header id.
            return 0;
        }

    }


    //**********************详情账户**************************//
    public void setAccountDetail(AccountDetail accountDetail) {
        if (accountDetail != null) {

            // The balance is kept as a string and parsed on each check; a null detail leaves the
            // old balance in place.
            mMoney = accountDetail.getGold();

            updateNumText();
        }
    }

    private void updateNumText() {
        mBinding.dialogGiftSenderGoldNumTv.setText(String.valueOf(mMoney));

    }

    public void setSendGiftListener(SendGiftListener sendGiftListener) {
        mSendGiftListener = sendGiftListener;
    }


    public interface SendGiftListener {

        void sendGift(Gift gift, String num);

        void startChangeActivity();

        void refreshGiftList();

    }

}
