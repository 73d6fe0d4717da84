/*
 * Binds Location2 entries to recycled grid tiles and starts an image load for each bound tile. A
 * tile's TextView, ImageView and ProgressBar are looked up once and kept in a GridItemHolder in
 * the view's tag. That holder is handed to a GridImageLoadListener and a GridProgressListener,
 * which drive the title, the picture and the progress bar while the loader works.
 */
package com.velbefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velbefen.Model.Location2;

import java.util.List;

/**
 * Grid of Location2 tiles. Each tile has a title and an image loaded through imageLoader, with
 * a progress bar while the image loads.
 */
public final class DiscoverGridAdapter extends BaseAdapter {
    private Context context;
    ImageLoader imageLoader;

    DisplayImageOptions options;

    List items;


    public DiscoverGridAdapter(Context context, List items, ImageLoader imageLoader, DisplayImageOptions options) {
        this.items = items;
        this.context = context;
        this.imageLoader = imageLoader;
        this.options = options;
    }


    @Override
    public final int getCount() {
        // A null list counts as empty, so the grid shows no tiles instead of failing.
        return this.items == null ? 0 : this.items.size();
    }


    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }


    @Override
    public final long getItemId(int position) {
        // The position doubles as the row id, so ids follow positions and change when the list
        // changes.
        return position;
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        GridItemHolder holder;
        // Only a new view is inflated and searched; a recycled view brings its holder through its
        // tag, which avoids findViewById on every bind.
        if (itemView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = inflater.inflate(R.layout.activity_discover_grid_item, parent, false);
            holder = new GridItemHolder();
            holder.label = ((TextView) itemView.findViewById(R.id.grid_item_text));
            holder.picture = ((ImageView) itemView.findViewById(R.id.grid_item_picture));
            holder.progressBar = ((ProgressBar) itemView.findViewById(R.id.grid_item_progressbar));
            itemView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        Location2 item = (Location2) this.items.get(position);
        holder.label.setText(item.title);
        holder.label.setTypeface(MainActivity.regularTypeface);
        // The title keeps its space but stays hidden until a load listener shows it.
        holder.label.setVisibility(View.INVISIBLE);
        // Clearing the drawable first keeps a recycled tile from showing the previous item's
        // picture until the new one arrives.
        holder.picture.setImageDrawable(null);
        String imageUrl = item.image;
        // Each bind creates fresh listeners tied to this holder, so their callbacks update the
        // tile that now owns these views.
        this.imageLoader.displayImage(imageUrl, holder.picture, this.options, new GridImageLoadListener(this, holder), new GridProgressListener(this, holder));
        return itemView;
    }
}
