/*
 * Builds a fixed, four-entry share grid for a RecyclerView. The constructor fills an IconModel
 * list with ids 0 to 3, each with a drawable and a label string, and converts a starting item
 * width of 80dp into pixels. Each bind copies one entry's id, icon and label into a holder
 * inflated from result_page_grid_layout. It then rewrites the label in sentence case and
 * recomputes the item's width from the screen width. As a result the row either keeps the starting
 * width or spreads items across the screen.
 */
package mirodor.camera.pixel.editor.share.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.editor.share.sharemodel.IconModel;

import java.util.ArrayList;

public class ShareIconAdapter extends RecyclerView.Adapter<ShareIconAdapter.ViewHolder> {

    /**
     * Starting item width in pixels, set once from 80dp and passed to computeItemWidth on every
     * bind.
     */
    private int itemWidth;
    private boolean itemEnabled = true;

    private Context mContext;

    ArrayList<IconModel> arrayList;

    public ShareIconAdapter(Context context) {
        this.mContext = context;

        itemWidth = dpToPx(this.mContext, 80);

        // The order of the adds below sets adapter positions: position 0 is the generic entry,
        // followed by three entries each tagged with an app package name.
        arrayList = new ArrayList<>();

        Resources res = context.getResources();
        arrayList.add(new IconModel(0,R.drawable.icon_share, res.getString(R.string.nn), "other"));
        arrayList.add(new IconModel(1,R.drawable.icon_instagram, res.getString(R.string.nn), "com.instagram.android"));
        arrayList.add(new IconModel(2,R.drawable.icon_whatsapp, res.getString(R.string.nn), "com.whatsapp"));
        arrayList.add(new IconModel(3,R.drawable.icon_facebook, res.getString(R.string.nn), "com.facebook.katana"));
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales dp by display density, so 80dp on a 2.75-density screen gives 220 px; the int
        // cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public static int computeItemWidth(Context context, int defaultItemWidth, int gridEgdeMargin, int itemCount) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels - gridEgdeMargin;

        // The integer division happens before 0.5 is added, so this is the whole count of
        // starting-width items that fit plus a half. For example, 1080 px over 220 px gives 4,
        // then 4.5. A defaultItemWidth of 0 throws ArithmeticException here.
        float multiScreens = screenWidth / defaultItemWidth + 0.5f;

        // With 4.5, up to four items keep the starting width, while five or more split the screen
        // at 1080 / 4.5 = 240 px each.
        if (itemCount < multiScreens) {
            return defaultItemWidth;
        }

        return (int) (((float) screenWidth) / multiScreens);
    }

    public static void capitalizeText(TextView txtView, Context context) {
        if (txtView == null || context == null) return;
        CharSequence text = txtView.getText();
        if (text == null) return;
        String strText = text.toString();
        if (TextUtils.isEmpty(strText)) return;
        String outText = strText;
        try {
            // Uppercases the first character and lowercases the rest, so "SHARE" becomes "Share".
            // If this throws, the original text is set back unchanged.
            outText = strText.substring(0, 1).toUpperCase() + strText.substring(1, strText.length()).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtView.setText(outText);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        IconModel item = arrayList.get(position);

        holder.setModelId(item.getModelId());
        holder.iconView.setImageResource(item.getIconRes());
        holder.titleView.setText(item.getLabel());
        capitalizeText(holder.titleView, mContext);
        holder.itemView.setEnabled(itemEnabled);

        ViewGroup.LayoutParams lParamItem = holder.itemView.getLayoutParams();

        // With zero edge padding the whole screen width is divided, recomputed on each bind from
        // the current list size.
        final int paddingEdge = dpToPx(mContext, 0);
        lParamItem.width = computeItemWidth(mContext, itemWidth, paddingEdge, arrayList == null ? 0 : arrayList.size());

        holder.itemView.setLayoutParams(lParamItem);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_page_grid_layout, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Caches the icon and label views plus the id of the entry last bound, which getModelId
     * returns.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private int modelId;

        public AppCompatImageView iconView;
        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);

            iconView = (AppCompatImageView) itemView.findViewById(R.id.share_image);
            titleView = (TextView) itemView.findViewById(R.id.share_text);
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public int getModelId() {
            return this.modelId;
        }

        public TextView getTitleView() {
            return this.titleView;
        }
    }
}
