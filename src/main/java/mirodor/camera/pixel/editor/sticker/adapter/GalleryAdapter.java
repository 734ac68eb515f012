/*
 * Shows a list of Mylist entries as images, using one of two item layouts chosen by categoryMode.
 * A click on any item stores its position in temeposition and requests a full rebind. It then
 * passes the view, position and owning RecyclerView to StickerActivity.recycleViewClicked. Binding
 * paints each item's linear layout background and sets the entry's bitmap on its image.
 */
package mirodor.camera.pixel.editor.sticker.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.thekhaeng.pushdownanim.PushDownAnim;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.collagetemplate.editorSticker.Mylist;
import mirodor.camera.pixel.editor.sticker.StickerActivity;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>
{
    /**
     * The empty list is replaced by the constructor argument, which may be null; getItemCount and
     * getValueAtPosition treat null as empty.
     */
    ArrayList<Mylist> myList = new ArrayList<>();
    /**
     * Selected position, with -1 meaning none.
     */
    int temeposition=-1;
    boolean categoryMode;
    StickerActivity parent;
    RecyclerView parentView;

   public GalleryAdapter(StickerActivity parent, ArrayList<Mylist> myList, RecyclerView parentRV, boolean mode)
   {
   	   this.myList = myList;
   	   this.parent = (StickerActivity)parent;
   	   parentView = parentRV;
   	   categoryMode = mode;

    }

	@Override
	public int getItemCount()
	{

		if(myList!=null)
			return myList.size();

		else
			return 0;
	}


	/**
	 * Returns null when the list is null; an out-of-range position throws
	 * IndexOutOfBoundsException.
	 */
	public Mylist getValueAtPosition(int position)
	{

		if(myList!=null)
			return myList.get(position);

		else
			return null;
	}

    /**
     * Multiplies by screen density and rounds to nearest, so 10 at density 2.75 gives 27.5 + 0.5,
     * truncated to 28.
     */
    public int pixselsToDensetyPixels(int pixels)
    {
        Resources resources = parent.getResources();
        float scale = resources.getDisplayMetrics().density;
        int dp = (int) (pixels*scale + 0.5f);
        return dp;

    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView image;
        LinearLayout linearLayout;
		StickerActivity parent;
		RecyclerView parentView;

        public ViewHolder(View v, StickerActivity parent, RecyclerView parentView)
        {
            super(v);

            image = v.findViewById(R.id.image);
            linearLayout = v.findViewById(R.id.linerlayout);
            this.parent = parent;
            this.parentView = parentView;
			PushDownAnim.setPushDownAnimTo(v).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is read at click time. The selection is stored and a rebind
					// requested before the activity is told of the click.
					int pos = ViewHolder.this.getPosition();
					temeposition = pos;
					notifyDataSetChanged();
					ViewHolder.this.parent.recycleViewClicked(v, pos, parentView);
				}
			});
        }

        /**
         * Sets a listener on the image only, separate from the item-level click set up in the
         * constructor.
         */
        public void setListener(View.OnClickListener listener)
        {
            image.setOnClickListener(listener);
        }

        public void setNewImage(Bitmap im)
        {
            image.setImageBitmap(im);
        }
    }

    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v  = null;
        // Inflates with the activity as context, and with attachToRoot false because RecyclerView
        // attaches the view itself.
        if(!categoryMode) {
        	v = LayoutInflater.from(this.parent).inflate(R.layout.item_sticker, parent, false);
		}

		else {
			v = LayoutInflater.from(this.parent).inflate(R.layout.item_pager_sticker_category, parent, false);
		}

        ViewHolder vh = new ViewHolder(v, this.parent, this.parentView);
        return vh;
    }

    /**
     * Unlike setselected, this stores the position without requesting a rebind, so the change
     * appears only on the next bind.
     */
    public void setSelected(int sel)
    {
        temeposition = sel;
    }

    @Override
    public void onBindViewHolder(GalleryAdapter.ViewHolder viewHolder, final int i)
    {
		if(categoryMode) {
			if (i == temeposition)
			{
				viewHolder.linearLayout.setBackgroundColor(Color.parseColor("#070B20"));
			} else {
				viewHolder.linearLayout.setBackgroundColor(Color.parseColor("#070B20"));
			}
		}

		else
		{
			viewHolder.linearLayout.setBackgroundColor(Color.parseColor("#070B20"));
		}


        // The entry's getId value is the Bitmap shown.
        viewHolder.setNewImage(myList.get(i).getId());
    }

    public void setselected(int position)
    {
        temeposition = position;
        notifyDataSetChanged();

    }
}
