/*
 * RecyclerView adapter that shows one card per entry of a shared song vector, filling in the
 * movie, singer and song text and an album thumbnail read from the audio file's embedded picture.
 * Glide loads each thumbnail into the card's round image view. Tapping a card stores that song's
 * path in selectedUri and then calls startRingtoneEditor, which opens the editing activity with
 * that path as the intent data. The result comes back to the host activity through
 * startActivityForResult.
 */
package app.audio.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.greenapp.mp3cutter.R;
import com.app.greenapp.mp3cutter.utils.SongInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Vector;

public final class Mp3CardAdapter extends RecyclerView.Adapter<Mp3CardAdapter.Mp3ViewHolder>{
    Activity activity;
    String selectedUri = "";
    boolean wasGetContentIntent ;
public Vector<SongInfo> songs;
/**
 * The vector is kept by reference, not copied, so later changes to it show up in the list only
 * after the adapter is notified.
 */
public Mp3CardAdapter(Activity activity,Vector<SongInfo> songs) {
    this.songs = songs;
    this.activity=activity;
}

    @Override
    public Mp3ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Mp3ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mp3_card_view, parent, false));
    }

    @Override
    public void onBindViewHolder(Mp3ViewHolder holder, int position) {
       // Any failure while binding is only logged, such as setDataSource throwing on an unreadable
       // path. Text set before the failure stays in the row; the image is cleared.
       try {
           SongInfo song = songs.get(position);
           holder.movieText.setText(song.movieName);
           holder.singerText.setText(song.singerName);
           holder.songText.setText(song.songName);
           RequestManager requestManager = Glide.with(activity);
           RequestOptions options= new RequestOptions().centerCrop();
           // These defaults are set on the request manager Glide returns for this activity, so
           // other loads through that manager also center-crop.
           requestManager.applyDefaultRequestOptions(options);
           String path=song.path;
           Bitmap albumThumb = null;
           MediaMetadataRetriever retriever = new MediaMetadataRetriever();
           // This reads the file at the path directly, so bind time grows with how slow the file
           // is to open; a path it cannot read throws here.
           retriever.setDataSource(path);
           byte[] bytes;
           bytes = retriever.getEmbeddedPicture();
           // The retriever is released before decoding because only the copied byte array is still
           // needed.
           retriever.release();
           // A file with no embedded picture yields null bytes, so albumThumb stays null and that
           // null is what Glide is asked to load.
           if (bytes != null) {
               albumThumb = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
           }
           // The model is a bitmap already in memory, so caching on disk is turned off for it.
           requestManager.as(Drawable.class).load(albumThumb).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(holder.iconImage);
       }catch (Exception e){
           e.printStackTrace();
           holder.iconImage.setImageDrawable(null);
       }
    }
    @Override
    public int getItemCount() {
        // The count comes straight from the live vector, so it must match the data the last notify
        // call reported.
        return songs.size();
    }

    public final class Mp3ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iconImage;
        TextView singerText;
        TextView movieText;
        TextView songText;
        ImageView editView;

        public Mp3ViewHolder(View view) {
            super(view);
            this.singerText = view.findViewById(R.id.tv_singerName);
            this.movieText = view.findViewById(R.id.tv_movieName);
            this.songText = view.findViewById(R.id.tv_songName);
            this.iconImage = view.findViewById(R.id.iv_musicIcon);
            this.editView = view.findViewById(R.id.iv_edit);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the view is bound.
                    SongInfo song = songs.get(getLayoutPosition());
                    // selectedUri is the state shared with startRingtoneEditor, so it has to be
                    // set before that call.
                    selectedUri = song.path;
                    Log.d("tag", "onClick: "+selectedUri);
                    startRingtoneEditor();
                }
            });
        }
    }

    /**
     * Start the ringtone editor via an intent.
     */
    private void startRingtoneEditor() {
        try {
            Log.d("tag", "startRingtoneEditor: ");
            // A plain file path parsed this way gives a URI with no scheme, and the editor
            // receives exactly that.
            Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(selectedUri));
            intent.putExtra("was_get_content_intent", wasGetContentIntent);
            // An explicit class name sends the intent only to this one activity, whatever other
            // apps handle ACTION_EDIT.
            intent.setClassName("com.app.greenapp.mp3cutter","com.app.greenapp.mp3cutter.activity.RingtoneEditorAct");
            // Request code 1 is how the host activity's result handler can tell this launch apart.
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            // If the launch fails, the error is only logged and the user sees nothing happen.
            Log.e("Ringtone", "Couldn't start ringtone_editor");
        }
    }
}
