/*
 * Checks the song list against Robolectric's MediaStore. Two songs are inserted with files behind
 * them. The list must show them by title with their artist and album. A tap must start
 * RingtoneEditorAct for request 1 with the song's path as data, and a RESULT_OK from the editor
 * must finish the list with RESULT_OK.
 */
package com.app.greenapp.mp3cutter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.greenapp.mp3cutter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * Songs go into MediaStore before the activity is built, since the list reads the provider only
 * once, in onCreate.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicListActivityTest {

    /** Puts a song into MediaStore, writes its MP3 where the provider says, and returns that path. */
    private static String addSong(String title, String artist, String album) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
        // Given a display name and a relative path, the provider picks the file's location, which
        // the query below reads back through DATA.
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
        Uri song = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = resolver.query(song, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            // mkdirs makes the folder when it is missing, so the write that follows has somewhere
            // to go.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), RingtoneEditorActTest.mp3(10));
            return file.getPath();
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSongsAndATapOpensTheCutterWhoseResultOkFinishesIt() throws Exception {
        String alpha = addSong("Alpha", "Singer A", "Album A");
        addSong("Beta", "Singer B", "Album B");
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        RecyclerView songs = list.findViewById(R.id.rvSongs);
        // setup lays out the list, so both rows already exist as children here.
        assertEquals(2, songs.getChildCount());
        View row = songs.getChildAt(0);
        assertEquals("Alpha", text(row, R.id.tv_songName));
        assertEquals("Singer A", text(row, R.id.tv_singerName));
        assertEquals("Album A", text(row, R.id.tv_movieName));
        // The row order follows the query's sort by title.
        assertEquals("Beta", text(songs.getChildAt(1), R.id.tv_songName));

        row.performClick();
        ShadowActivity.IntentForResult editor = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1, editor.requestCode);
        assertEquals(RingtoneEditorAct.class.getName(), editor.intent.getComponent().getClassName());
        // The editor gets the plain file path as its data string, the same path that addSong
        // returned.
        assertEquals(alpha, editor.intent.getDataString());
        // Passing the started intent back matches the result to request 1.
        shadowOf(list).receiveResult(editor.intent, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }
}
