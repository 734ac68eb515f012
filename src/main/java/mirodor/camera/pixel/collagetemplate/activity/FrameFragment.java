/*
 * Shows one tab's templates in a two-column grid and turns a tap into opening the image picker for
 * that template. onCreateView builds the adapter from the AllTemplate given to the constructor or
 * restored from the arguments, and sets it at once. If a native ad loads, it swaps in a wrapper
 * adapter. A tap reads the template's JSON asset and takes the first model's image count. An
 * unlocked template then goes through an interstitial, and a locked one through an unlock dialog
 * and rewarded ad. TinyDb flags keyed by template name record unlocks.
 */
package mirodor.camera.pixel.collagetemplate.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.Gson;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.ads.AdmobInterstitial;
import mirodor.camera.pixel.ads.AdmobNative;
import mirodor.camera.pixel.ads.DialogClicker;
import mirodor.camera.pixel.ads.HomeNativeAdAdapter;
import mirodor.camera.pixel.ads.InterstitialListener;
import mirodor.camera.pixel.ads.RewardAdUtil;
import mirodor.camera.pixel.ads.UnLockDialog;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.collagetemplate.WB.AllTemplate;
import mirodor.camera.pixel.collagetemplate.WB.TemplateFile;
import mirodor.camera.pixel.collagetemplate.WB.TemplateModel;
import mirodor.camera.pixel.collagetemplate.adapter.MyRecyclerViewAdapter;
import mirodor.camera.pixel.collagetemplate.model.Template;
import mirodor.camera.pixel.imgePicker.activity.ImagePickActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FrameFragment extends Fragment {

    private RecyclerView recyclerView;
    List<Template> templates;
    AllTemplate allTemplate;
    TinyDb tinyDB;
    AdmobInterstitial admobInterstitial;
    RewardAdUtil rewardAdUtil;

    public FrameFragment() {
    }

    /**
     * The group is also stored as a Serializable argument, so a fragment recreated through the
     * empty constructor can read it back in onCreateView.
     */
    public FrameFragment(AllTemplate allTemplate) {
        this.allTemplate = allTemplate;
        templates = allTemplate.getStrings();
        Bundle args = new Bundle();
        args.putSerializable("allTemplate", allTemplate);
        setArguments(args);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // These helpers are made anew on each view creation; the two ad helpers are also replaced
        // after every use below.
        tinyDB = new TinyDb(getActivity());
        admobInterstitial = new AdmobInterstitial(getActivity());
        rewardAdUtil = new RewardAdUtil(getActivity());

        // A fragment restored through the empty constructor takes its templates from the
        // arguments; without them it returns its layout with no adapter, so the grid stays empty.
        if (templates == null && getArguments() != null) {
            allTemplate = (AllTemplate) getArguments().getSerializable("allTemplate");
            templates = allTemplate.getStrings();
        }
        if (templates == null) {
            return view;
        }
        MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(getActivity(), templates);
        // The wrapper is set on the RecyclerView only if a native ad loads; until then, or if
        // loading fails, the plain adapter set below stays in place.
        HomeNativeAdAdapter fbAdapter = HomeNativeAdAdapter.Builder.with(adapter, getActivity()).build();
        AdmobNative.preload(getActivity(), new AdmobNative.NativeListener2() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                fbAdapter.updateNative(nativeAd);
                recyclerView.setAdapter(fbAdapter);
            }

            @Override
            public void onAdFailed() {

            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new MyRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Template template = templates.get(position);
                // The template name is a folder path, so "collageTemplate/16/" becomes
                // "collageTemplate/16/pack1.json".
                String fileName = template.getName() + "pack1.json";
                String jsonTemplate = null;
                // try-with-resources closes the asset stream even when reading throws.
                try (InputStream jsonStream = getActivity().getAssets().open(fileName)) {
                    jsonTemplate = inputStreamToString(jsonStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only the first model in the file is used; its image item count is sent to the
                // picker as MaxNumber.
                TemplateModel templateModel = new Gson().fromJson(jsonTemplate, TemplateFile.class).getTemplateModels().get(0);
                // A template opens directly unless its lock equals 1 and no true TinyDb flag
                // exists under its name; lock 0 always opens, and lock 1 opens once unlocked.
                if (template.getLock() != 1 || tinyDB.getBoolean(template.getName()))
                    admobInterstitial.showAd(new InterstitialListener() {
                        @Override
                        public void onAdClosed() {
                            // Closing and failing both make a new interstitial helper for the next
                            // tap, then open the picker with the same three extras.
                            admobInterstitial = new AdmobInterstitial(getActivity());
                            Intent i = new Intent(getActivity(), ImagePickActivity.class);
                            i.putExtra("path", template.getName() + "pack1.json");
                            i.putExtra("MaxNumber", templateModel.getImageItem().size());
                            i.putExtra("isTemplate", true);
                            startActivity(i);
                        }

                        @Override
                        public void onAdFailed() {
                            admobInterstitial = new AdmobInterstitial(getActivity());
                            Intent i = new Intent(getActivity(), ImagePickActivity.class);
                            i.putExtra("path", template.getName() + "pack1.json");
                            i.putExtra("MaxNumber", templateModel.getImageItem().size());
                            i.putExtra("isTemplate", true);
                            startActivity(i);
                        }
                    });
                else
                    new UnLockDialog().createRateDialog(getActivity(), getBitmapFromAsset(template.getName() + "preview.png")).setButtonListner(new DialogClicker() {
                        @Override
                        public void yesClicked() {
                            rewardAdUtil.showReward(new RewardAdUtil.Callback() {
                                @Override
                                public void OnClose(boolean isShow) {
                                    rewardAdUtil = new RewardAdUtil(getActivity());
                                    // Only a reward reported as shown stores the unlock flag,
                                    // redraws the grid and opens the picker; otherwise nothing
                                    // changes beyond the new helper.
                                    if (isShow) {
                                        tinyDB.putBoolean(template.getName(), true);
                                        adapter.notifyDataSetChanged();
                                        Intent i = new Intent(getActivity(), ImagePickActivity.class);
                                        i.putExtra("path", template.getName() + "pack1.json");
                                        i.putExtra("MaxNumber", templateModel.getImageItem().size());
                                        i.putExtra("isTemplate", true);
                                        startActivity(i);
                                    }
                                }

                                @Override
                                public void OnFailed() {
                                    rewardAdUtil = new RewardAdUtil(getActivity());
                                    // A failed reward ad unlocks nothing and only shows a short
                                    // toast.
                                    Toast.makeText(getActivity(), "Check Internet Connection..", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void noClicked() {

                        }
                    }).show();
            }
        });

        return view;
    }

    /**
     * Returns null for a null name, for an asset that can't be opened, and for data BitmapFactory
     * can't decode.
     */
    public Bitmap getBitmapFromAsset(String strName) {
        if (strName == null) {
            return null;
        }
        AssetManager assetManager = getActivity().getAssets();
        Bitmap bitmap = null;
        try (InputStream istr = assetManager.open(strName)) {
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException exception) {
            return null;
        }
        return bitmap;

    }

    // Reads the whole stream in one go, taking its length from available()
    public static String inputStreamToString(InputStream inputStream) {
        try {
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            // A single read call fills at most size bytes, and the result ignores how many were
            // actually read.
            inputStream.read(buffer, 0, size);
            // The bytes are decoded with the platform default charset, which on Android is UTF-8.
            return new String(buffer);
        } catch (IOException e) {
            // Any IOException yields null instead of a partial string.
            return null;
        }
    }


}
