/*
 * Supplies a three-page pager of sticker fragments. The constructor and setdata both build three
 * StickerFragment instances in the same fixed order, each prepared by newInstance from one list
 * and a number, and store them in stickerFragments. getCount and getItem read from that list.
 * Because getItemPosition answers POSITION_NONE, each notifyDataSetChanged makes the pager drop
 * its current pages and call getItem again, so rebuilt fragments replace the old ones.
 */
package mirodor.camera.pixel.collagetemplate.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import mirodor.camera.pixel.collagetemplate.editorSticker.Mylist;
import mirodor.camera.pixel.collagetemplate.editorSticker.StickerFragment;

import java.util.ArrayList;

public class CustomPagerAdapter extends FragmentPagerAdapter {
   /**
    * Pages in display order: index 0 is built from recentlist with 4, index 1 from newList with 3,
    * and index 2 from recently_performed with 0.
    */
   ArrayList<StickerFragment> stickerFragments =new ArrayList<>();

    /**
     * Static, so all instances share it, and each new adapter overwrites it with its own list.
     */
    public static ArrayList<String> mylists;
    ArrayList<Mylist> recentlist;
    private static int NUM_ITEMS = 3;

    public CustomPagerAdapter(ArrayList<String> mylists, FragmentManager fragmentManager,  ArrayList<Mylist> recentlist, ArrayList<Mylist> recently_performed, ArrayList<Mylist> newList) {
        super(fragmentManager);
        CustomPagerAdapter.mylists =mylists;
        this.recentlist =recentlist;
        stickerFragments.clear();
        StickerFragment fragment = new StickerFragment();
        fragment.newInstance(this.recentlist,4);
        StickerFragment fragment1 = new StickerFragment();
        fragment1.newInstance(newList,3);
        StickerFragment fragment2 = new StickerFragment();
        fragment2.newInstance(recently_performed,0);
        stickerFragments.add(fragment);
        stickerFragments.add(fragment1);
        stickerFragments.add(fragment2);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stickerFragments.size();
    }
    /**
     * Swaps only the stored reference and refreshes the pager; the fragments already in
     * stickerFragments keep the lists they were built with.
     */
    public void refreshList(ArrayList<Mylist> recentlist) {
        this.recentlist=recentlist;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

       return stickerFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }

    public void setdata( ArrayList<Mylist> recentlist,
          ArrayList<Mylist> recently_performed ,
          ArrayList<Mylist> newList  ) {
        // Clearing first keeps the page count at exactly three, the same as after the constructor.
        stickerFragments.clear();
        StickerFragment fragment = new StickerFragment();
        fragment.newInstance(recentlist,4);
        StickerFragment fragment1 = new StickerFragment();
        fragment1.newInstance(newList,3);
        StickerFragment fragment2 = new StickerFragment();
        fragment2.newInstance(recently_performed,0);
        stickerFragments.add(fragment);
        stickerFragments.add(fragment1);
        stickerFragments.add(fragment2);
        notifyDataSetChanged();

    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
