/*
 * Supplies the pages of NewMainActivity's pager: TrainFragment and NewTrainMineFragment in main
 * mode, otherwise only TrainFragment.
 */
package com.sytania.ygf.shop.ui.main.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sytania.basesdk.view.BaseActivity;
import com.allavik.train.ui.fragment.NewTrainMineFragment;
import com.allavik.train.ui.fragment.TrainFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    BaseActivity baseContext;
    //是否是主页面
    boolean mIsMain;

    public ViewPagerAdapter(FragmentManager fm,BaseActivity context,boolean isMain) {
        super(fm);
        this.baseContext = context;
        this.mIsMain = isMain;
    }


    @Override
    public Fragment getItem(int position) {

        Fragment f = null;

        // FragmentPagerAdapter calls getItem only when it holds no fragment for a position yet.
        // Outside main mode the TrainFragment is created with "is_show_left_back" set to true.
        switch (position) {
            case 0:
                f = new TrainFragment();
                if (!mIsMain){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_show_left_back",true);
                    f.setArguments(bundle);
                }
                break;
            case 1:
                f = new NewTrainMineFragment();
                break;
        }

        return f;
    }

    @Override
    public int getCount() {
        // Two pages in main mode and one otherwise, so position 1 and the mine page are never
        // requested outside main mode.
        return mIsMain?2:1;
    }
}
