/*
 * Pager adapter that serves tab fragments and titles from a list supplied by the caller, so the
 * list's order sets the tab order and its size sets the tab count.
 */
package com.cyvetor.CyveTor.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyvetor.CyveTor.models.TabItemInfo;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter{
	
	/**
	 * Holds the caller's list by reference without copying it, so changes to that list change what
	 * the pager reports.
	 */
	private List<TabItemInfo> tabItemInfos;

	public TabPagerAdapter(FragmentManager fm, List<TabItemInfo> tabItems) {
		super(fm);
		this.tabItemInfos = tabItems;
	}

	/**
	 * Returns the fragment already stored in the TabItemInfo instead of building a new one.
	 */
	@Override
	public Fragment getItem(int position) {
		return tabItemInfos.get(position).getItem();
	}

	@Override
	public int getCount() {
		return tabItemInfos.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return tabItemInfos.get(position).getText();
	}
}
