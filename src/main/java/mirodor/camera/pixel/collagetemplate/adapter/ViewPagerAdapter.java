/*
 * Supplies a view pager with one FrameFragment page per AllTemplate entry and uses each entry's
 * name as the tab title. The list is stored by reference, so the page count and titles follow the
 * caller's list.
 */
package mirodor.camera.pixel.collagetemplate.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import mirodor.camera.pixel.collagetemplate.WB.AllTemplate;
import mirodor.camera.pixel.collagetemplate.activity.FrameFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    List<AllTemplate> tmpCategories;

    public ViewPagerAdapter(FragmentManager manager, List<AllTemplate> arrayList) {
        // With this behavior, only the visible page is resumed; off-screen pages are held at most
        // at STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tmpCategories = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return new FrameFragment(tmpCategories.get(position));
    }

    @Override
    public int getCount() {
        return tmpCategories.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return getTitle(position);
    }

    public String getTitle(int position) {
        return tmpCategories.get(position).getName();
    }
}
