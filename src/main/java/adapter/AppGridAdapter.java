/*
 * Adapts a list of AppItem to a grid. getView inflates ad_item_app only when there is no recycled
 * cell, then writes the item's name into txtAppName. The adapter keeps the caller's list itself,
 * so its count and rows follow later changes to that list once the grid redraws.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.greenapp.mp3cutter.R;

import model.AppItem;

import java.util.ArrayList;

/**
 * ExitActivity's app grid: each cell shows an app's name. The activity handles the taps.
 */
public class AppGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<AppItem> apps;

    public AppGridAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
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
        // The position doubles as the id, so an item's id shifts when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ad_item_app, parent, false);
        ((TextView) view.findViewById(R.id.txtAppName)).setText(apps.get(position).name);
        return view;
    }
}
