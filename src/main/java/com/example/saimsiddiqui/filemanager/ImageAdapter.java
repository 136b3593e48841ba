/*
 * Shows image files, loading each one with Glide from its file path, and narrows the shown entries
 * with a name search. The name and path lists passed in are held by reference and act as the live
 * data. Copies taken in the constructor are the full set that filter rebuilds from. Names and
 * paths pair up by index, so both lists must stay the same length.
 */
package com.example.saimsiddiqui.filemanager;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class ImageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> ImageName;
    private ArrayList<String> ImagePath;
    /**
     * Snapshot of the names taken at construction, and filter reads only from it, so entries added
     * to the caller's lists afterwards are dropped on the next filter.
     */
    private ArrayList<String> searchablename=new ArrayList<>();
    private ArrayList<String> searchablepath=new ArrayList<>();
    public ImageAdapter(Context context, ArrayList<String> imageName, ArrayList<String> imagePath) {
        this.context=context;
        this.ImageName = imageName;          //image name and path as array list
        this.ImagePath = imagePath;
        for(int i=0;i<ImageName.size();i++)
        {
            searchablename.add(ImageName.get(i));
        }
        for(int i=0;i<ImagePath.size();i++)
        {
            searchablepath.add(ImagePath.get(i));
        }

    }


    @Override
    public Object getItem(int position) {
        return ImageName.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return ImageName.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view= convertView;
        if(view==null)
        {
            LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view=layoutInflater.inflate(R.layout.image_item,null);
        }
        ImageView imageView=view.findViewById(R.id.image_img);
        // Positions past the current name list still return the view, but no image is loaded into
        // it.
        if(position < ImageName.size())
        {
            // The path list is read at the same position as the name list, so its entries must
            // line up with the names.
            Uri uri=Uri.fromFile(new File(ImagePath.get(position)));
            Glide.with(context).asBitmap().load(uri).into(imageView);
        }



        return view;
    }

    public void filter(String search)
    {
        search=search.toLowerCase(Locale.getDefault());
        // This clears the caller's own lists, because the adapter keeps their references rather
        // than copies.
        ImageName.clear();
        ImagePath.clear();
        // An empty query restores every entry. Any other query keeps a name only if it contains
        // the query ignoring case, so "cat" keeps "MyCat.png"; paths are never searched.
        if(search.length()==0)
        {
            for(int i=0;i<searchablename.size();i++)
            {
                String name=searchablename.get(i);
                String path=searchablepath.get(i);
                ImageName.add(name);
                ImagePath.add(path);

            }

        }
        else
        {
            for(int i=0;i<searchablename.size();i++)
            {
                String name=searchablename.get(i);
                String path=searchablepath.get(i);
                if(name.toLowerCase(Locale.getDefault()).contains(search))
                {
                    ImageName.add(name);
                    ImagePath.add(path);

                }
            }
        }

        // Makes the attached view re-read getCount and getView from the rebuilt lists.
        notifyDataSetChanged();

    }
}
