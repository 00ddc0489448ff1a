/*
 * Feeds a ListView from a list of app records. getCount and getItem read the list directly, and
 * getView inflates listsmore only when no recycled row is given, then fills its text and image.
 * The list is held by reference, so changes show after the adapter is told to refresh.
 */
package com.pellerex.account.myadmire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * ListView rows of the maker's apps: name, ratings and image, as RecycleviewAdapterMoreApps shows
 * them on cards.
 */
public class MoreAppListAdapter extends BaseAdapter {
    Context context1;
    ArrayList<MoreAppGetterSetter> apps;

    public MoreAppListAdapter(Context context1, ArrayList<MoreAppGetterSetter> apps) {
        this.context1 = context1;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Its text and image are all overwritten below, so
        // nothing from its earlier item stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context1).inflate(R.layout.listsmore, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.moreapp_textscreen)).setText(apps.get(position).getApp_name());
        ((TextView) convertView.findViewById(R.id.moreapp_textscreen_star)).setText(context1.getString(R.string.more_app_ratings) + " - " + apps.get(position).getRatings());
        // The URL is a base string resource followed by the record's image path. Memory and disk
        // caching are both off, so each bind fetches the image again and shows user_icon
        // meanwhile.
        Glide.with(context1).load(context1.getResources().getString(R.string.more_app_image_url) + apps.get(position).getImage_path())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.user_icon)
                .into((ImageView) convertView.findViewById(R.id.moreapp_imagescreen));
        return convertView;
    }
}
