/*
 * List adapter over saved file paths that builds one row per path, showing the file's name. The
 * share and delete buttons pass the row position to the caller's listener, which decides what
 * happens. Tapping the title opens the file in any app that handles audio.
 */
package app.audio.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.greenapp.mp3cutter.R;

import java.io.File;
import java.util.ArrayList;

public final class MyCreationAdapter extends BaseAdapter{

	Context context;
	ArrayList<String> paths;
	ItemActionListener listener;
	SparseBooleanArray selection;
    ArrayList<String> selectedItems = new ArrayList<>();
	
	/**
	 * Callbacks get the row position, not the path, so the listener must look it up in the same
	 * list it handed in.
	 */
	public interface ItemActionListener{
		void onDelete(int pos);
		void onShare(int pos);
	}

	public MyCreationAdapter(Context context,
                             ItemActionListener listener, ArrayList<String> paths) {
		this.context = context;
		this.listener = listener;
		this.paths = paths;
		selection = new SparseBooleanArray(selectedItems.size());
	}

	@Override
	public final int getCount() {
		return paths.size();
	}

	@Override
	public final Object getItem(int i) {
		return paths.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// Ids are plain positions, so they change whenever items are removed or reordered.
		return i;
	}

	public final class ItemViewHolder{
		ImageView shareView;
		ImageView deleteView;
		TextView titleView;
	}
	
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, so convertView is never reused.
        View rowView = LayoutInflater.from(context)
                .inflate(R.layout.audio_video_mycreation_item, parent, false);

        final ItemViewHolder holder=new ItemViewHolder();
        holder.shareView = rowView.findViewById(R.id.imgShare);
        holder.deleteView = rowView.findViewById(R.id.imgDelete);
        holder.titleView = rowView.findViewById(R.id.txtTitle);


        holder.shareView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position is the one captured when this row was built, so the list should be
				// refreshed after any delete.
				listener.onShare(position);
			}
		});
		
		holder.deleteView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onDelete(position);
			}
		});

		// Only the last path element is shown, for example "/sdcard/Music/a.mp3" shows as "a.mp3".
		holder.titleView.setText((new File(paths.get(position))).getName());
		
		holder.titleView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playFile(position);
			}
		});

		
		return rowView;
	}
	
	private void playFile(int position){
		File file=new File(paths.get(position));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the activity start even when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "audio/*");
        context.startActivity(intent);
	}

}
