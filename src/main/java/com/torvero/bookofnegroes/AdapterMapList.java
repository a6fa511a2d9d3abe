/*
 * Supplies list rows, each showing one entry's name, title and copy text taken from parallel
 * arrays of a MapObject. setMapObject swaps the source and invalidates the data set so the list
 * rebuilds its rows. getView inflates a row layout only when there is no recycled view, caches its
 * three text views in a ViewHolder tag, and refills them from the arrays at the row's position.
 */
package com.torvero.bookofnegroes;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class AdapterMapList extends BaseAdapter {

    /**
     * Holds the row's three text views as the row's tag, so a recycled row skips findViewById and
     * the font setup.
     */
    static class ViewHolder {
        public TextView name;
        public TextView title;
        public TextView copy;
    }

    private final Activity mActivity;
    /**
     * Null until setMapObject is called, and getCount reports zero rows while it stays null.
     */
    private MapObject mMapObject;

    public AdapterMapList(Activity context) {
        mActivity = context;
    }

    public void setMapObject(MapObject mapObject) {
        mMapObject = mapObject;
        // Invalidating the data set, rather than only notifying a change, makes the list drop its
        // current rows and rebuild them from the new object.
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // The count is zero when there is no MapObject or its copies array is null; otherwise it
        // is the length of mNames. mTitles and mCopies must be at least that long, or getView
        // throws when it indexes them.
        return mMapObject != null && mMapObject.mCopies != null ? mMapObject.mNames.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            // The same font asset is applied to all three text views, and only here, because
            // recycled rows keep their typeface.
            rowView = mActivity.getLayoutInflater().inflate(R.layout.layout_map_sidebar_item, null);

            // Configure view holder
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.name = (TextView) rowView.findViewById(R.id.layout_map_sidebar_item_name);
            viewHolder.name.setTypeface(Utils.get(mActivity, "fonts/crimsontext_roman.ttf"));

            viewHolder.title = (TextView) rowView.findViewById(R.id.layout_map_sidebar_item_title);
            viewHolder.title.setTypeface(Utils.get(mActivity, "fonts/crimsontext_roman.ttf"));

            viewHolder.copy = (TextView) rowView.findViewById(R.id.layout_map_sidebar_item_copy);
            viewHolder.copy.setTypeface(Utils.get(mActivity, "fonts/crimsontext_roman.ttf"));

            rowView.setTag(viewHolder);
        }

        // Fill data
        ViewHolder holder = (ViewHolder) rowView.getTag();
        holder.name.setText(mMapObject.mNames[position]);
        holder.title.setText(mMapObject.mTitles[position]);
        holder.copy.setText(mMapObject.mCopies[position]);

        return rowView;
    }
}
