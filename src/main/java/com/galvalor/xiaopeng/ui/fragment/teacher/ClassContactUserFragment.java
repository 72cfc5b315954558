/*
 * Hosts the teacher's class directory as three swipeable tabs (classes, teachers and parents) in a
 * ViewPager linked to a top tab strip. initViews builds the pages in the same order as mTitles and
 * keeps a reference to the class page, so getClassList can pass that page's list to callers. The
 * fragment sends no requests of its own; each child page loads its own data, and
 * ClassContactsHandler is registered and unregistered through this fragment's lifecycle hooks.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentClassContactUserBinding;
import com.galvalor.xiaopeng.models.bean.ContactClassBean;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.classes.ClassContactsHandler;

import java.util.List;

/**
 * 教师中的班级通讯录
 */
public class ClassContactUserFragment extends BaseFragment {

  private FragmentClassContactUserBinding mBinding;
  private final String[] mTitles = {"班级","老师", "家长"};
  private int currentPage;
  private ClassContactUserClassFragment mClassContactUserClassFragment;
  private ClassContactsHandler mHandler;

  public static ClassContactUserFragment newInstance() {
    return new ClassContactUserFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    mBinding = (FragmentClassContactUserBinding)getDataBinding(container);
    // This fragment becomes the click target that the layout's data binding refers to.
    mBinding.setClick(this);
    View rootView = mBinding.getRoot();
    initViews(rootView);
    return rootView;
  }

  @Override protected void initHttpRequest() {

  }

  @Override public int getContentViewId() {
    return R.layout.fragment_class_contact_user;
  }

  protected void initViews(View view) {
    mBinding.fragmentClassroomViewpager.setScrollable(true);
    mClassContactUserClassFragment = ClassContactUserClassFragment.newInstance();
    // Pages are matched to mTitles by position, so fragments must be added in the same order as
    // the titles.
    BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), mTitles);
    adapter.addFragment(mClassContactUserClassFragment);
    adapter.addFragment(ClassContactUserTeacherFragment.newInstance());
    adapter.addFragment(ClassContactUserParentFragment.newInstance());
    mBinding.fragmentClassroomViewpager.setAdapter(adapter);
    int count = adapter.getCount();
    // Setting the limit to the page count (3) keeps every page alive while the user swipes, so the
    // class page keeps its loaded list.
    mBinding.fragmentClassroomViewpager.setOffscreenPageLimit(count);
    mBinding.topTabLayout.setViewPager(mBinding.fragmentClassroomViewpager);
  }

  public List<ContactClassBean> getClassList() {
    // This works only after initViews has created the class page; until onCreateView runs, the
    // field is null.
    return mClassContactUserClassFragment.getClassList();
  }

  @Override protected void initDependencies() {
    mHandler = new ClassContactsHandler(getActivity());
  }

  @Override protected void dispatchRegister() {
    mHandler.dispatchRegister(this);
  }

  @Override protected void unDispatchRegister() {
    mHandler.unDispatchRegister(this);
  }

}
