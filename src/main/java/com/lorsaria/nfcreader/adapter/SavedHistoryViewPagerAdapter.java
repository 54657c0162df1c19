/*
 * Supplies one SavedDataFragment per entry of the tab_item string array, using the array both for
 * the tab count and for the page titles. Each fragment is created on its first getItem call and
 * cached, so later calls for the same position return the same instance.
 */
package com.lorsaria.nfcreader.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.fragment.SavedDataFragment;

import java.util.ArrayList;

public class SavedHistoryViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    private String[] tabName;
    private int numberOfTab;

    public SavedHistoryViewPagerAdapter(FragmentManager supportFragmentManager, Context context) {
        super(supportFragmentManager);
        tabName = context.getResources().getStringArray(R.array.tab_item);
        numberOfTab = tabName.length;
        // Filling the list with nulls lets getItem call set(position) and use null to mean the
        // fragment is not created yet.
        for (int i = 0; i < numberOfTab; i++) {
            fragmentArrayList.add(null);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The position is passed to newInstance, so each fragment knows which tab it serves.
        if (fragmentArrayList.get(position) == null) {
            fragmentArrayList.set(position, SavedDataFragment.newInstance(position));
        }

        return fragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        return numberOfTab;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabName[position];
    }
}
