/*
 * Holds an ordered list of fragments and serves them to a ViewPager through
 * FragmentStatePagerAdapter, with optional page titles from a string array given at construction.
 * The add and set methods change the list and then call notifyDataSetChanged. getItemPosition
 * answers POSITION_NONE, so after each change the pager drops and rebuilds every page instead of
 * keeping stale ones. Titles are looked up by the same position as fragments, so the array is
 * expected to cover every page.
 */
package com.galvalor.xiaopeng.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * BaseFragmentAdapter继承FragmentStatePagerAdapter 该Adapter可以加入不同的Fragment进入ViewPager中
 *
 */
public class BaseFragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> mFragments = null;
    /**
     * Indexed in step with mFragments; only the two-argument constructor sets it.
     */
    private String[] mTitles;

    /**
     * Instantiates a new base fragment adapter.
     *
     * @param fm the fm
     */
    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
        mFragments = new ArrayList<Fragment>();
    }

    public BaseFragmentAdapter(FragmentManager fm, String[] titils) {
        super(fm);
        mFragments = new ArrayList<Fragment>();
        mTitles = titils;
    }


    /**
     * Adds the fragment.
     *
     * @param fragment the fragment
     */
    public void addFragment(Fragment fragment) {
        if (fragment != null && mFragments != null) {
            mFragments.add(fragment);
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the fragment.
     *
     * @param fragment the fragment
     */
    public void setFragment(Fragment fragment) {
        // Replaces the whole list with a single page; a null argument leaves the current pages
        // untouched.
        if (fragment != null && mFragments != null) {
            mFragments.clear();
            mFragments.add(fragment);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the fragments.
     *
     * @param fragments the fragments
     */
    public void addFragments(ArrayList<Fragment> fragments) {
        if (mFragments != null && fragments != null) {
            mFragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /**
     * Sets the fragments.
     *
     * @param fragments the fragments
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        if (mFragments != null && fragments != null) {
            mFragments.clear();
            mFragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int index) {
        // Out-of-range indexes, such as -1 or getCount(), give null instead of throwing.
        return index >= 0 && index < getCount() ? mFragments.get(index)
                : null;
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
