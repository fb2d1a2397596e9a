/*
 * Builds MP3 files in the app's cache folder and opens the ringtone editor on one through an edit
 * intent. Each test types a start and an end in seconds and presses save. A valid cut must finish
 * the editor with RESULT_OK, write the frames whose start times fall in that range to the
 * creations folder, and show that file in MyCreationActivity's list. Bad times must leave the
 * editor open with a toast and write nothing.
 */
package com.app.greenapp.mp3cutter.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.app.greenapp.mp3cutter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RingtoneEditorActTest {
    /** MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, no padding: 417 bytes and 1152 samples a frame. */
    private static final int FRAME = 417;
    /** An ID3v2 tag of 20 bytes after its 10-byte header. */
    private static final int TAG = 30;

    /** An MP3 of the given number of frames behind an ID3v2 tag; each frame's body holds its index. */
    static byte[] mp3(int frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 20}, 0, 10);
        out.write(new byte[20], 0, 20);
        for (int i = 0; i < frames; i++) {
            byte[] frame = new byte[FRAME];
            // The header bytes below overwrite the first four bytes of this fill, so each frame's
            // index shows only from byte 4 on. Because (byte) i wraps at 256, frames 0 and 256
            // would have identical bodies.
            Arrays.fill(frame, (byte) i);
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[3] = 0;
            out.write(frame, 0, FRAME);
        }
        return out.toByteArray();
    }

    private static File writeSong(byte[] bytes) throws Exception {
        // The file name is always the same, so each call replaces the previous song. The expected
        // output name song_1-2.mp3 starts from this name.
        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.mp3");
        Files.write(song.toPath(), bytes);
        return song;
    }

    private static RingtoneEditorAct cut(File song, String start, String end) {
        Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(song.getPath()));
        // setup() takes the activity to its resumed state, so the fields exist before the texts
        // are typed. The assertions after the click expect the save to be done by the time
        // performClick returns.
        RingtoneEditorAct editor = Robolectric.buildActivity(RingtoneEditorAct.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.edtStart)).setText(start);
        ((EditText) editor.findViewById(R.id.edtEnd)).setText(end);
        editor.findViewById(R.id.btnSave).performClick();
        return editor;
    }

    @Test
    public void cutKeepsTheWholeFramesBetweenStartAndEnd() throws Exception {
        byte[] song = mp3(100);
        RingtoneEditorAct editor = cut(writeSong(song), "1", "2");
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Frame i starts at i * 1152 / 44100 s: frames 39 (1.019 s) to 76 (1.985 s) start in [1 s, 2 s).
        File cut = new File(MyCreationActivity.creationsFolder(editor), "song_1-2.mp3");
        // Frame 39 begins at byte 30 + 39 * 417 = 16293 and frame 77 at 30 + 77 * 417 = 32139, so
        // the cut must be exactly those 38 frames, 15846 bytes.
        assertArrayEquals(Arrays.copyOfRange(song, TAG + 39 * FRAME, TAG + 77 * FRAME), Files.readAllBytes(cut.toPath()));

        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        ListView list = creations.findViewById(R.id.lvCreations);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(cut.getPath(), list.getAdapter().getItem(0));
    }

    @Test
    public void badTimesAreRefusedAndNothingIsWritten() throws Exception {
        File song = writeSong(mp3(100));
        // The song of 100 frames lasts 100 * 1152 / 44100 ≈ 2.61 s, so the last case's start of 3
        // s lies past its end.
        String[][] cases = {{"", "2", "Enter a start and an end time in seconds"},
                {"2", "1", "The end must come after the start"},
                {"3", "4", "The song ends before the start time"}};
        for (String[] times : cases) {
            RingtoneEditorAct editor = cut(song, times[0], times[1]);
            assertFalse(editor.isFinishing());
            assertEquals(times[2], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, MyCreationActivity.creationsFolder(RuntimeEnvironment.getApplication()).list().length);
    }
}
