package com.app.greenapp.mp3cutter.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.greenapp.mp3cutter.R;
import com.app.greenapp.mp3cutter.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    @Test
    public void titlePlaysShareSendsAndDeleteRemovesTheCut() throws Exception {
        File folder = MyCreationActivity.creationsFolder(RuntimeEnvironment.getApplication());
        File first = new File(folder, "a_1-2.mp3");
        Files.write(first.toPath(), new byte[]{1, 2, 3});
        Files.write(new File(folder, "b_2-3.mp3").toPath(), new byte[]{4});
        // Roots cached by an earlier test can point at folders that are gone, so they are dropped
        // before the share builds its URI.
        TestSupport.forgetFileProviderRoots();
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        ListView list = creations.findViewById(R.id.lvCreations);
        // Row 0 is a_1-2.mp3 because the screen sorts its files by path; getView builds the row
        // without a layout pass.
        View row = list.getAdapter().getView(0, null, list);
        TextView title = row.findViewById(R.id.txtTitle);
        assertEquals("a_1-2.mp3", title.getText().toString());

        title.performClick();
        Intent play = shadowOf(creations).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        assertEquals(Uri.fromFile(first), play.getData());

        row.findViewById(R.id.imgShare).performClick();
        // The chooser wraps the send intent, so the test takes it back out of EXTRA_INTENT.
        Intent send = shadowOf(creations).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // Reading through the content resolver shows that the URI resolves to the first file's
        // bytes.
        try (InputStream in = creations.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }

        row.findViewById(R.id.imgDelete).performClick();
        assertFalse(first.exists());
        // getItem gives a path string, so the one item left must be the second file's path.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(new File(folder, "b_2-3.mp3").getPath(), list.getAdapter().getItem(0));
    }
}
