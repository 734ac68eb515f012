/*
 * Shows one page of stickers in a grid and gates its use behind a per-page unlock flag kept in
 * TinyDb under the key "Sticker" plus the page position. onCreateView picks the column count by
 * position, or, for positions beyond 3, builds the list from the RecentSticker table. It shows the
 * lock button while the page's flag is false. Tapping a sticker on a locked page, or the lock
 * button itself, opens an unlock dialog whose yes choice plays a rewarded ad, and a completed ad
 * stores the flag and hides the button. On an unlocked page, or after unlocking through a sticker
 * tap, the sticker goes to the host activity's click method.
 */
package mirodor.camera.pixel.collagetemplate.editorSticker;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.ads.DialogClicker;
import mirodor.camera.pixel.ads.RewardAdUtil;
import mirodor.camera.pixel.ads.UnLockDialog;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.collagetemplate.activity.TemplateEditorActivity;
import mirodor.camera.pixel.collagetemplate.adapter.CustomPagerAdapter;
import mirodor.camera.pixel.db.RecentSticker;
import mirodor.camera.pixel.editor.sticker.StickerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerFragment extends Fragment implements GalleryPagerAdapter.Callback {

    ArrayList<Mylist> mylists;
    /**
     * Static, so each newly created page's grid overwrites it; onDestroyView clears it only if it
     * still points at this fragment's view.
     */
    public static RecyclerView galleryview;
    public Button btnLock;
    GalleryPagerAdapter galleryPagerAdapter;
    TinyDb tinyDB;
    /**
     * Page index; it selects the grid layout in onCreateView and forms the unlock key, e.g. 2
     * gives "Sticker2".
     */
    int position;
    RewardAdUtil rewardAdUtil;

    /**
     * Stores the list and position on the instance it is called on, and returns a separate new
     * fragment whose argument Bundle is empty.
     */
    public StickerFragment newInstance(ArrayList<Mylist> mylist, int position) {
        StickerFragment fragment = new StickerFragment();
        Bundle args = new Bundle();
        this.mylists = mylist;
        this.position = position;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sticker, container, false);
        // Created before any click so showReward has an instance to use; it is replaced after each
        // ad closes or fails.
        rewardAdUtil = new RewardAdUtil(getActivity());
        galleryview = (RecyclerView) v.findViewById(R.id.gallery1);
        btnLock = (Button) v.findViewById(R.id.btnLock);
        tinyDB = new TinyDb(getActivity());

        // Pages 0, 1, 3 and 4 are marked unlocked on every view creation, so the check below can
        // show the lock button only for other positions.
        tinyDB.putBoolean("Sticker0", true);
        tinyDB.putBoolean("Sticker1", true);
        tinyDB.putBoolean("Sticker3", true);
        tinyDB.putBoolean("Sticker4", true);

        Log.e("TAG", "onCreateView:stickerfra   " + position + "     " + tinyDB.getBoolean("Sticker" + position));
        // The lock button is visible exactly when this page's stored flag is false.
        if (tinyDB.getBoolean("Sticker" + position)) {
            btnLock.setVisibility(View.GONE);
        } else {
            btnLock.setVisibility(View.VISIBLE);
        }

        // Positions 0 to 3 differ only in column count (3, 4, 3 and 6), and all use the list given
        // to newInstance.
        if (position == 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
            galleryview.setLayoutManager(gridLayoutManager);
            galleryPagerAdapter = new GalleryPagerAdapter(getActivity(), mylists, galleryview,false,this);
            galleryview.setAdapter(galleryPagerAdapter);
        } else if (position == 1) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
            galleryview.setLayoutManager(gridLayoutManager);
            galleryPagerAdapter = new GalleryPagerAdapter(getActivity(), mylists, galleryview,false,this);
            galleryview.setAdapter(galleryPagerAdapter);
        } else if (position == 2) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
            galleryview.setLayoutManager(gridLayoutManager);
            galleryPagerAdapter = new GalleryPagerAdapter(getActivity(), mylists, galleryview,false,this);
            galleryview.setAdapter(galleryPagerAdapter);
        } else if (position == 3) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6, RecyclerView.VERTICAL, false);
            galleryview.setLayoutManager(gridLayoutManager);
            galleryPagerAdapter = new GalleryPagerAdapter(getActivity(), mylists, galleryview,false,this);
            galleryview.setAdapter(galleryPagerAdapter);
        } else {
            // Any other position builds its list from recently used stickers instead of mylists.
            ArrayList<Mylist> list = new ArrayList<>();

            // Reads every RecentSticker row; each row's sticker id indexes
            // CustomPagerAdapter.mylists to get a path, so an id outside that list throws.
            List<RecentSticker> queryList = SQLite.select().from(RecentSticker.class).queryList();


            // Reversed, so the grid shows rows in the opposite order to the query result.
            Collections.reverse(queryList);
            for (int i = 0; i < queryList.size(); i++) {
                RecentSticker s = (RecentSticker) queryList.get(i);
                Mylist mylist = new Mylist();
                mylist.setPath(CustomPagerAdapter.mylists.get(s.getStickerId()));
                list.add(mylist);
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
            galleryview.setLayoutManager(gridLayoutManager);
            galleryPagerAdapter = new GalleryPagerAdapter(getActivity(), list, galleryview,false,this);
            galleryview.setAdapter(galleryPagerAdapter);
            Log.e("onCreateView: zdfdfg", "  " + list.size());
        }
        // Returns the grid to its first item once the adapter is set.
        galleryview.smoothScrollToPosition(0);
        galleryview.invalidate();
        btnLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tinyDB.getBoolean("Sticker" + position)) {
                    // The dialog gets the path of this page's first sticker, so mylists must be
                    // non-empty here.
                    new UnLockDialog().createRateDialog(getActivity(), mylists.get(0).path).setButtonListner(new DialogClicker() {
                        @Override
                        public void yesClicked() {
                            rewardAdUtil.showReward(new RewardAdUtil.Callback() {
                                @Override
                                public void OnClose(boolean onclose) {
                                    // A new RewardAdUtil is made after every close, so the next
                                    // unlock request uses a fresh instance.
                                    rewardAdUtil = new RewardAdUtil(getActivity());
                                    // Only a true result unlocks; false leaves both the flag and
                                    // the button unchanged.
                                    if (onclose) {
                                        tinyDB.putBoolean("Sticker" + position, true);
                                        btnLock.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void OnFailed() {
                                    // On failure the page stays locked and a connection message is
                                    // shown.
                                    rewardAdUtil = new RewardAdUtil(getActivity());
                                    Toast.makeText(getActivity(), "Check Internet Connection..", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }

                        @Override
                        public void noClicked() {

                        }
                    }).show();
                }
            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        View v = getView();
        // Clears the static reference only while it still belongs to this fragment, so a grid
        // created meanwhile by a newer page is left in place.
        if (v != null && galleryview != null && v.findViewById(R.id.gallery1) == galleryview) {
            galleryview = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClickView(Mylist mylist) {
        // Called by the adapter on each tap; a locked page runs the same dialog and ad flow as the
        // lock button, and also delivers the tapped sticker once the ad completes.
        if (!tinyDB.getBoolean("Sticker" + position)) {
            new UnLockDialog().createRateDialog(getActivity(), mylist.path).setButtonListner(new DialogClicker() {
                @Override
                public void yesClicked() {
                    rewardAdUtil.showReward(new RewardAdUtil.Callback() {
                        @Override
                        public void OnClose(boolean onclose) {
                            rewardAdUtil = new RewardAdUtil(getActivity());
                            if (onclose) {
                                tinyDB.putBoolean("Sticker" + position, true);
                                btnLock.setVisibility(View.GONE);
                                // Delivers the sticker to the host, tried first as
                                // StickerActivity; a ClassCastException falls back to
                                // TemplateEditorActivity.
                                try {
                                    ((StickerActivity) getActivity()).click(mylist);
                                } catch (ClassCastException e) {
                                    ((TemplateEditorActivity) getActivity()).click(mylist);
                                }
                            }
                        }

                        @Override
                        public void OnFailed() {
                            rewardAdUtil = new RewardAdUtil(getActivity());
                            Toast.makeText(getActivity(), "Check Internet Connection..", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void noClicked() {

                }
            }).show();
        } else {
            // An unlocked page delivers the sticker at once, with no dialog.
            Log.e("TAG", "onClickView: " + getActivity().getLocalClassName());
            try {
                ((StickerActivity) getActivity()).click(mylist);
            } catch (ClassCastException e) {
                ((TemplateEditorActivity) getActivity()).click(mylist);
            }
        }
    }

    /**
     * Same signature as GalleryPagerAdapter.Callback; the fragment implements the adapter's
     * interface, not this one.
     */
    public interface Callback {
        void onClickView(Mylist mylist);
    }
}
