/*
 * Lists the files of the creations folder, sorted by path, and hands that path list to
 * MyCreationAdapter, which calls back here for delete and share. The activity and the adapter hold
 * the same list, so removing a path and calling notifyDataSetChanged is all it takes to drop a
 * row.
 */
package com.app.greenapp.mp3cutter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.app.greenapp.mp3cutter.R;

import app.audio.adapters.MyCreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the files of the creations folder: a title tap plays one, share sends it, delete removes
 * the file and its row.
 */
public class MyCreationActivity extends AppCompatActivity implements MyCreationAdapter.ItemActionListener {
    private final ArrayList<String> paths = new ArrayList<>();
    private MyCreationAdapter adapter;

    /** The folder, in the app's external storage, that RingtoneEditorAct writes its cuts to. */
    public static File creationsFolder(Context context) {
        return context.getExternalFilesDir("MyCreation");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // listFiles gives null when the folder can't be listed, which leaves the list empty.
        File[] files = creationsFolder(this).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                paths.add(file.getPath());
            }
        }
        adapter = new MyCreationAdapter(this, this, paths);
        ((ListView) findViewById(R.id.lvCreations)).setAdapter(adapter);
    }

    @Override
    public void onDelete(int pos) {
        // The row goes even if delete returns false, since its result is not checked.
        new File(paths.remove(pos)).delete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onShare(int pos) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("audio/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(paths.get(pos))));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share audio using"));
    }
}
