/*
 * Shows a titled list of SelectObj items in a popup window, each row a check box and a name, and
 * lets callers read back which items are checked. The adapter created in initView holds the list
 * and is the only store of the checked state; a tap on a row changes that state and redraws the
 * list. The getters then scan the same list, in its order, to collect the checked items and their
 * names.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.SelectObj;
import com.galvalor.xiaopeng.ui.activity.ViewHolder;
import com.galvalor.xiaopeng.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectListDialog extends XiaopengPopupWindow {

    private View mView;
    private Context mContext;
    private TextView titleTV;

    public MultiSelectListDialog(Context context, String dialogName) {
        super(context);
        initView(context, dialogName, null);
    }

    public MultiSelectListDialog(Context context, String dialogName, List<SelectObj> datas) {
        super(context);
        initView(context, dialogName, datas);
    }

    /**
     * Both constructors go through here; the two-argument constructor passes datas as null, so
     * that list must be filled later through setDatas.
     */
    private void initView(Context context, String dialogName, List<SelectObj> datas) {
        this.mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
        this.mView = rootView;
        titleTV = (TextView) rootView.findViewById(R.id.select_title);
        titleTV.setText(dialogName);
        ListView lv = (ListView) rootView.findViewById(R.id.dialog_select_lv);
        mSelectAdapter = new SelectDialogAdapter(context);
        mSelectAdapter.setDatas(datas);
        lv.setAdapter(mSelectAdapter);
        setContentView(rootView);
    }

    public void setDatas(List<SelectObj> datas) {
        mSelectAdapter.setDatas(datas);
    }

    public void setTitleBackgroundColor() {
        titleTV.setBackgroundColor(mContext.getResources().getColor(R.color.default_index_normal));
    }

    /**
     * Binds each SelectObj to a row: the check box mirrors isChecked, and the whole row, not just
     * the box, carries the click handler.
     */
    class SelectDialogAdapter extends CommonAdapter<SelectObj> {

        public SelectDialogAdapter(Context context) {
            super(context, R.layout.dialog_select_item);
        }

        @Override
        public void convert(ViewHolder holder, final SelectObj obj) {
            CheckBox cb = (CheckBox) holder.getView(R.id.dialog_select_cb);
            cb.setChecked(obj.isChecked());
            TextView tv = (TextView) holder.getView(R.id.dialog_select_tv);
            tv.setText(obj.getName());
            // A tap unchecks every item and then checks this one, so exactly one is checked
            // afterwards; e.g. with A checked, tapping C leaves only C checked, and
            // notifyDataSetChanged redraws the boxes to match.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearAllChecked();
                    obj.setChecked(true);
                    notifyDataSetChanged();
                }
            });
        }

        private void clearAllChecked() {
            List<SelectObj> datas = getDatas();
            for (SelectObj obj : datas) {
                if (obj.isChecked()) {
                    obj.setChecked(false);
                }
            }
        }
    }

    /**
     * Declared after the inner class but assigned in initView before either constructor returns,
     * so the public methods can rely on it.
     */
    private SelectDialogAdapter mSelectAdapter;

    /**
     * Returns the names of the checked items in list order, or an empty array when the adapter has
     * no list; e.g. with only C checked it returns {"C"}.
     */
    public String[] getSelectedObjName() {
        List<SelectObj> ojbs = getSelectedObj();
        if (ojbs == null) {
            return new String[0];
        } else {
            int size = ojbs.size();
            String[] names = new String[size];
            for (int i = 0; i < size; i++) {
                names[i] = ojbs.get(i).getName();
            }
            return names;
        }
    }
    /**
     * Returns null, not an empty list, when the adapter has no list; otherwise it returns a new
     * list of the checked items, which are the same objects the adapter holds.
     */
    public List<SelectObj> getSelectedObj() {
        List<SelectObj> datas = getListData();
        List<SelectObj> arr=null;
        if (datas != null) {
            arr = new ArrayList<>(datas.size());
            for (SelectObj obj : datas) {
                if (obj.isChecked()) {
                    arr.add(obj);
                }
            }
        }
        return arr;
    }

    public List<SelectObj> getListData() {
        return mSelectAdapter.getDatas();
    }

    /**
     * Counts every item, checked or not, and returns 0 when there is no list.
     */
    public int length() {
        return getListData() != null ? getListData().size() : 0;
    }
}
