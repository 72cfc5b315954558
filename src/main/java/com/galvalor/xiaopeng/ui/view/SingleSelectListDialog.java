/*
 * Shows a titled list of SelectObj items in a popup. Tapping a row makes it the only checked item,
 * notifies SelectDialogListener and closes the popup. Selection state lives on the SelectObj
 * objects held by the inner adapter, so the getters read it back by scanning for the first checked
 * item. showCenter dims the host activity window, and onDismiss, registered in initView, restores
 * full opacity. The context passed in must be an Activity, because the dimming casts it.
 */
package com.galvalor.xiaopeng.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.SelectObj;
import com.galvalor.xiaopeng.ui.activity.ViewHolder;
import com.galvalor.xiaopeng.ui.adapter.CommonAdapter;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.List;

/**
 * 一个带有列表的dialog
 */
public class SingleSelectListDialog extends XiaopengPopupWindow implements PopupWindow.OnDismissListener {

    private Context mContext;
    private SelectDialogAdapter mSelectAdapter;

    /**
     * When set, rows hide their check boxes, but tapping a row still updates the checked flags.
     */
    private boolean mDisableChecked = false;

    private View mView;

    private TextView titleTV;



    public SingleSelectListDialog(Context context) {
        this(context, null);
    }

    public SingleSelectListDialog(Context context, String dialogName) {
        this(context, dialogName, null);
    }

    public SingleSelectListDialog(Context context, String dialogName, List<SelectObj> list) {
        super(context);
        initView(context, dialogName, list);
    }

    public void setDisableChecked() {
        mDisableChecked = true;
    }

    private void initView(Context context, final String dialogName, List<SelectObj> list) {
        mContext = context;
        View convertView = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
        mView = convertView;
        titleTV = (TextView) convertView.findViewById(R.id.select_title);
        // A null dialogName, as from the one-argument constructor, leaves the title empty.
        titleTV.setText(dialogName);
        ListView listView = (ListView) convertView.findViewById(R.id.dialog_select_lv);
        mSelectAdapter = new SelectDialogAdapter(context);
        // Only the three-argument constructor supplies items. The shorter constructors pass null,
        // and items can be supplied later through setDatas.
        mSelectAdapter.setDatas(list);
        listView.setAdapter(mSelectAdapter);

        int viewHeight = convertView.getHeight();
        int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;
        int width = mContext.getResources().getDisplayMetrics().widthPixels * 9 / 10;
        int height = viewHeight > heightPixels ? heightPixels * 8 / 10 : viewHeight;

        LogUtil.i("sing select:viewHeight:" + viewHeight + ";heightPixels:" + heightPixels + ";width:" + width + ";height:" + height);
        setContentView(convertView);

        // Registering here ties onDismiss to every way the popup closes, including row taps, so
        // the dimming from showCenter is undone whenever the popup closes.
        setOnDismissListener(this);

    }

    public void setDatas(List<SelectObj> datas) {
        mSelectAdapter.setDatas(datas);
    }

    public void setItemListener(SelectDialogListener itemListener) {
        mSelectAdapter.setItemListener(itemListener);
    }

    public void setTitle(String text) {
        titleTV.setText(text);
    }

    public void setTitleBackgroundColor() {
        titleTV.setBackgroundColor(mContext.getResources().getColor(R.color.default_index_normal));
    }

    public void setBackground() {
    }

    public void showCenter(View view) {
        // Dims the activity to 70 percent opacity before showing the popup. onDismiss sets it back
        // to 1.
        backgroundAlpha(0.7f);
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void backgroundAlpha(float bgAlpha) {
        // Throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public String getSingleSelectedObjName() {
        SelectObj singleSelectedObj = getSingleSelectedObj();
        // Returns an empty string rather than null when nothing is checked. getSingleSelectedObjId
        // does the same.
        return singleSelectedObj != null ? singleSelectedObj.getName() : "";
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    public String getSingleSelectedObjId() {
        SelectObj singleSelectedObj = getSingleSelectedObj();
        return singleSelectedObj != null ? singleSelectedObj.getId() : "";
    }

    public SelectObj getSingleSelectedObj() {

        List<SelectObj> listData = getListData();
        if (listData != null) {
            // Returns the first checked item in list order. Only one item is checked as long as
            // selections come through row clicks, which clear the others first.
            for (SelectObj obj : listData) {
                if (obj.isChecked()) {
                    return obj;
                }
            }
        }

        return null;
    }

    public List<SelectObj> getListData() {
        return mSelectAdapter.getDatas();
    }

    public int length() {
        // Returns zero when the adapter has no list.
        return getListData() != null ? getListData().size() : 0;
    }

    public boolean isLastData() {
        String singleSelectedObjId = getSingleSelectedObjId();
        if (!StringUtil.isNullOrEmpty(singleSelectedObjId)) {
            // Treats the selected item as the last one when its id string equals the final index.
            // For example, with 4 items an id of "3" returns true. With no selection, the result
            // is false.
            return singleSelectedObjId.equals(String.valueOf(length() - 1));
        }
        return false;
    }

    class SelectDialogAdapter extends CommonAdapter<SelectObj> {

        private SelectDialogListener mItemListener;

        public SelectDialogAdapter(Context context) {
            super(context, R.layout.dialog_select_item);
        }

        public void setItemListener(SelectDialogListener itemListener) {
            mItemListener = itemListener;
        }

        @Override
        public void convert(ViewHolder holder, final SelectObj obj) {
            CheckBox checkBox = (CheckBox) holder.getView(R.id.dialog_select_cb);
            if (mDisableChecked) {
                checkBox.setVisibility(View.GONE);
            } else {
                // Binding sets the state every time, so a reused row shows this item's flag.
                checkBox.setChecked(obj.isChecked());
            }
            TextView textView = (TextView) holder.getView(R.id.dialog_select_tv);
            textView.setText(obj.getName());
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first leaves only this row checked, so the listener and the getters
                    // see this row as the selection.
                    clearAllChecked();
                    obj.setChecked(true);
                    if (mItemListener != null) {
                        mItemListener.selectItem(obj.getType(), obj);
                    }
                    // Dismissal comes after the callback, so the listener runs while the popup is
                    // still showing. onDismiss then restores the window alpha.
                    SingleSelectListDialog.this.dismiss();
                }
            });
        }

        private void clearAllChecked() {
            List<SelectObj> list = getDatas();
            // Walks the adapter's full list, not only the visible rows, so off-screen items are
            // unchecked too.
            for (SelectObj obj : list) {
                if (obj.isChecked())
                    obj.setChecked(false);
            }
        }
    }

    public interface SelectDialogListener {
        /**
         * Receives the tapped item's type, along with the item after it has been marked checked.
         */
        void selectItem(int type, SelectObj obj);
    }
}
