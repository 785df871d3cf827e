/*
 * Feeds a ViewPager of tab fragments. The first page is a fixed page titled firstTitle, and each
 * later page shows one Type in list order. Every position past 0 is shifted by one into the type
 * list: with 3 types getCount is 4, and position 2 uses types.get(1) for both its fragment and its
 * title.
 */
package cn.dorrivio.vod.ui.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PagerFragmentAdapter extends FragmentStatePagerAdapter {
    public List<Type> types = new ArrayList<>();
    public String firstTitle;

    public PagerFragmentAdapter(FragmentManager fm ,@NonNull String firstTitle) {
        super(fm);
        this.firstTitle = firstTitle;
    }
    /**
     * Appends to the current types without replacing or deduplicating them. A null or empty list
     * leaves the pager unchanged.
     */
    public void addTypes(List<? extends Type> types) {
        if (types == null || types.size() <= 0) {
            return;
        }
        this.types.addAll(types);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size()+1;
    }

    @Override
    public Fragment getItem(int position) {
        if(position==0){
          return HomeFirstChildFragment2.newInstance(position,firstTitle);
        }else {
            return HomeOtherChildFragment.newInstance(position, types.get(position - 1));
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if(position==0) return firstTitle;
        return types.get(position - 1).getTypeName();
    }
}
