/*
 * Queries MediaStore once, in onCreate, for every audio row flagged as music, builds a SongInfo
 * per row and hands the list to Mp3CardAdapter in a one-column grid. When the editor it started
 * returns RESULT_OK for request 1, the list passes RESULT_OK on to its own caller and closes; any
 * other result leaves it open.
 */
package com.app.greenapp.mp3cutter.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.greenapp.mp3cutter.R;
import com.app.greenapp.mp3cutter.utils.SongInfo;

import app.audio.adapters.Mp3CardAdapter;

import java.util.Vector;

/**
 * Lists the device's songs from MediaStore. A tap opens RingtoneEditorAct (request 1); a cut made
 * there finishes this list with RESULT_OK.
 */
public class MusicListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        RecyclerView songList = findViewById(R.id.rvSongs);
        songList.setLayoutManager(new GridLayoutManager(this, 1));
        songList.setAdapter(new Mp3CardAdapter(this, loadSongs()));
    }

    private Vector<SongInfo> loadSongs() {
        Vector<SongInfo> songs = new Vector<>();
        // The cursor's columns follow this order, so getString(0) through getString(3) give the
        // title, artist, album and file path in the order SongInfo's constructor takes them.
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA};
        // Keeps rows whose IS_MUSIC is not 0 and sorts them by title; a null cursor leaves the
        // list empty.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(new SongInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
            cursor.close();
        }
        return songs;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
