package com.lorsaria.nfcreader.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorsaria.nfcreader.fragment.IntroductionFragment;
import com.lorsaria.nfcreader.models.InfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One tutorial page per InfoModel, in list order.
 */
public class InformationViewPagerAdapter extends FragmentPagerAdapter {

    private List<InfoModel> lstInfoModel;
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

    public InformationViewPagerAdapter(FragmentManager fragmentManager, List<InfoModel> lstInfoModel) {
        super(fragmentManager);
        this.lstInfoModel = lstInfoModel;
        // The list is pre-filled with nulls because ArrayList.set in getItem throws for any index
        // not yet added.
        for (int i = 0; i < lstInfoModel.size(); i++) {
            fragmentArrayList.add(null);
        }
    }

    /**
     * Each page fragment is created at most once and then reused, so the activity can reach the
     * shown page through this method.
     */
    @Override
    public Fragment getItem(int position) {
        if (fragmentArrayList.get(position) == null) {
            fragmentArrayList.set(position, IntroductionFragment.newInstance(lstInfoModel.get(position), position));
        }
        return fragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        return lstInfoModel.size();
    }
}
