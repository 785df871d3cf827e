/*
 * Feeds a ViewPager with one ranking page per TypeBean. Each page's fragment is built from the
 * type id and its title comes from the type name.
 */
package cn.dorrivio.vod.ui.home;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.dorrivio.vod.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

public class RankPagerFragmentAdapter extends FragmentStatePagerAdapter {
    public List<TypeBean> types =new ArrayList<>();
    public RankPagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
    /**
     * Replaces the whole list. A null or empty argument is ignored, so the previous pages stay.
     */
    public void setTypes(List<TypeBean> types) {
        if (types == null || types.size() <= 0) {
            return;
        }
        this.types.clear();
        this.types.addAll(types);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Fragment getItem(int position) {
        return RankChildFragment.newInstance(types.get(position).getType_id());
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The empty check returns "" instead of indexing into an empty list.
        return types.isEmpty() ? "":types.get(position).getTypeName();
    }
}
