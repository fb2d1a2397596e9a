/*
 * Binds a list of AppItem to a RecyclerView. Each holder caches its txtAppName view. Each bind
 * sets the name and a click listener that sends an ACTION_VIEW intent for the item's link through
 * the adapter's context. The list is the caller's own, so its size drives getItemCount directly.
 */
package adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.greenapp.mp3cutter.R;

import model.AppItem;

import java.util.ArrayList;

/**
 * The app grid of the splash and menu screens: each row shows an app's name, and a tap opens its
 * link.
 */
public class SecondSplashAppsAdapter extends RecyclerView.Adapter<SecondSplashAppsAdapter.AppViewHolder> {
    private final Context context;
    private final ArrayList<AppItem> apps;

    public SecondSplashAppsAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // Final so that the click listener captures the item bound at this moment; a recycled
        // holder gets a new listener on its next bind.
        final AppItem app = apps.get(position);
        holder.nameText.setText(app.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.link)));
                } catch (ActivityNotFoundException e) {
                    // Thrown when no installed app handles the link's URI; the tap then only shows
                    // this toast.
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static final class AppViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        AppViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txtAppName);
        }
    }
}
