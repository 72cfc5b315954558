/*
 * Presents a drop-down list of strings under an anchor view and reports the tapped position
 * through SpinnerListListener before closing. The list is inflated once with data binding in the
 * constructor, while show sets the content and size each time the popup opens. Items come from
 * setDatas and are drawn by the inner adapter as padded TextViews.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.DialogAddActionScoreBinding;
import com.galvalor.xiaopeng.ui.adapter.XiaopengBaseAdapter;

import java.util.List;

public class SpinnerDialog extends XiaopengPopupWindow implements AdapterView.OnItemClickListener{
    private Context           mContext;
    private View              mScoreView;
    private ListView          mScoreListView;
    private SpinnerListListener mListener;
    private AddActionScoreAdapter mScoreAdapter;
    public SpinnerDialog(Context context) {
        super(context);
        mContext = context;

        DialogAddActionScoreBinding scoreBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_add_action_score,null,false);
        mScoreView = scoreBinding.getRoot();
        mScoreAdapter = new AddActionScoreAdapter(context);
        mScoreListView = scoreBinding.dialogAddActionScoreListview;
        mScoreListView.setAdapter(mScoreAdapter);
        scoreBinding.dialogAddActionScoreListview.setAdapter(mScoreAdapter);
        scoreBinding.dialogAddActionScoreListview.setOnItemClickListener(this);
    }
    public void show(View view){
    	setContentView(mScoreView);
        // Sizes the popup to the full screen width and the common_200dip height before anchoring
        // it below the given view.
        setShowSize(mContext.getResources().getDisplayMetrics().widthPixels, mContext.getResources().getDimensionPixelSize(R.dimen.common_200dip));
        setBackgroundAlpha(0);
        showAsDropDown(view);
    }
    public void setSpinnerListListener(SpinnerListListener listener){
    	mListener = listener;
    }
    public void setDatas(List<String> datas){
    	mScoreAdapter.setDatas(datas);
    }
    
    public interface SpinnerListListener{
    	void clickItem(int pos);
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mListener != null){
			// Passes the list position, so callers map it back to the strings they gave setDatas.
			// The popup is dismissed whether or not a listener is set.
			mListener.clickItem(position);
		}
		
		dismiss();
	}
    
    
    private class AddActionScoreAdapter extends XiaopengBaseAdapter<String> {

        public AddActionScoreAdapter(Context context){
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // Builds a new TextView with common_10dip padding only when no view is offered for
            // reuse. Otherwise the recycled view is reused as a TextView and keeps its padding.
            if(convertView == null && !(convertView instanceof TextView)){
                textView = new TextView(mContext);
                int padding = (int) mContext.getResources().getDimension(R.dimen.common_10dip);
                textView.setPadding(padding, padding, padding, padding);
            }else{
                textView = (TextView) convertView;
            }

            // Each item is cast to CharSequence, which matches the strings held by the adapter.
            textView.setText((CharSequence) getItem(position));

            return textView;
        }

    }
}
