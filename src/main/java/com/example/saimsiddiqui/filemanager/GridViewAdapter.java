/*
 * Fills a grid with one cell per index of three parallel arrays, and each cell shows an icon, a
 * heading and a red description for that index. A view the grid hands back is reused, and
 * otherwise a new one is inflated. The text array alone sets the item count.
 */
package com.example.saimsiddiqui.filemanager;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Drawable resource ids, read at the same index as text and Heading.
     */
    private int[] image;
    private String[] text;
    private String[] Heading;

    public GridViewAdapter(Context context, int[] Image,String[] Text,String[] heading) {
        this.context = context;
        this.image = Image;
        this.text = Text;
        this.Heading=heading;
    }

    @Override
    public Object getItem(int position) {
        return text[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // Only the text array is counted, so the image and Heading arrays must be at least this
        // long or getView throws for the extra positions.
        return text.length;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView = convertView;

        // Inflation happens only for a fresh cell; a reused view still shows another position's
        // data, which is why all three fields are rewritten below.
        if (gridView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            gridView = inflater.inflate(R.layout.grid_item, null);
        }

        TextView text = gridView.findViewById(R.id.text);
        ImageView img = gridView.findViewById(R.id.image);
        TextView hea=gridView.findViewById(R.id.heading);
        text.setText(this.text[position]);
        text.setTextColor(Color.parseColor("#F44336"));
        img.setImageResource(this.image[position]);
        hea.setText(this.Heading[position]);

        return gridView;
    }
}
