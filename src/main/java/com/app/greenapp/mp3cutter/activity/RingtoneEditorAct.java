/*
 * Reads two times from the screen, checks them, and cuts the song by walking its MPEG audio frame
 * headers. Each valid header gives the frame's byte length and its play time, and a frame is
 * copied when the running time at its start lies in the span. The cut is named after the song and
 * the typed times and saved in MyCreationActivity's creations folder. On success the activity
 * returns RESULT_OK, which makes MusicListActivity close too.
 */
package com.app.greenapp.mp3cutter.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.greenapp.mp3cutter.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Cuts the MP3 whose plain file path the intent's data holds between a start and an end time, in
 * seconds, into the creations folder, then returns RESULT_OK.
 */
public class RingtoneEditorAct extends AppCompatActivity {
    /** Bitrates in kbit/s by [MPEG-1 ? 0 : 1][layer - 1][bitrate index]; 0 is free format. */
    private static final int[][][] BITRATES = {
            {{0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
                    {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
                    {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}},
            {{0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
                    {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160},
                    {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}}};
    /** MPEG-1 sample rates by index; MPEG-2 halves them and MPEG-2.5 quarters them. */
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    private String songPath;
    private EditText startText;
    private EditText endText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringtone_editor);
        // Mp3CardAdapter sends the path itself as the data, with no scheme.
        songPath = getIntent().getDataString();
        ((TextView) findViewById(R.id.txtSongName)).setText(new File(songPath).getName());
        startText = findViewById(R.id.edtStart);
        endText = findViewById(R.id.edtEnd);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCut();
            }
        });
    }

    private void saveCut() {
        String start = startText.getText().toString().trim();
        String end = endText.getText().toString().trim();
        double startSec;
        double endSec;
        try {
            startSec = Double.parseDouble(start);
            endSec = Double.parseDouble(end);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Enter a start and an end time in seconds", Toast.LENGTH_SHORT).show();
            return;
        }
        // Equal times are refused too, so a start of 5 and an end of 5 gives this toast and writes
        // nothing.
        if (endSec <= startSec) {
            Toast.makeText(this, "The end must come after the start", Toast.LENGTH_SHORT).show();
            return;
        }
        File source = new File(songPath);
        // Strips only the last extension, so with 5 and 12.5 typed, song.mp3 becomes
        // song_5-12.5.mp3; the times go into the name as typed, after trimming.
        String name = source.getName().replaceFirst("\\.[^.]*$", "");
        File cut = new File(MyCreationActivity.creationsFolder(this), name + "_" + start + "-" + end + ".mp3");
        try {
            // False means no frame starts between the two times, as when the start lies past the
            // song's length.
            if (!cutMp3(source, cut, startSec, endSec)) {
                Toast.makeText(this, "The song ends before the start time", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (IOException e) {
            Toast.makeText(this, "Couldn't cut the song", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Writes to dest the MPEG audio frames of source that start at or after startSec and before
     * endSec, skipping an ID3v2 tag at the front and any byte that starts no valid frame. Returns
     * false, writing nothing, when no frame starts in that span.
     */
    static boolean cutMp3(File source, File dest, double startSec, double endSec) throws IOException {
        byte[] data;
        try (RandomAccessFile in = new RandomAccessFile(source, "r")) {
            data = new byte[(int) in.length()];
            in.readFully(data);
        }
        int pos = 0;
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            // The ID3v2 size is four 7-bit bytes. Size bytes 0, 0, 2, 1 give 2 << 7 | 1 = 257, so
            // the frame search starts at byte 267, or at byte 277 when flag 0x10 marks a 10-byte
            // footer.
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f))
                    + ((data[5] & 0x10) != 0 ? 10 : 0);
        }
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        double time = 0;
        // Time counts only valid frames, so skipped bytes add none; the loop stops at the first
        // frame that would start at or after endSec.
        while (pos + 4 <= data.length && time < endSec) {
            int b1 = data[pos + 1] & 0xff;
            int b2 = data[pos + 2] & 0xff;
            int version = (b1 >> 3) & 3; // 3: MPEG-1, 2: MPEG-2, 0: MPEG-2.5
            int layer = 4 - ((b1 >> 1) & 3);
            int bitrateIndex = b2 >> 4;
            int rateIndex = (b2 >> 2) & 3;
            // Rejects a byte that lacks the 11 sync bits or whose header has a reserved version,
            // layer, bitrate or sample-rate index; the scan then moves one byte on and tries
            // again.
            if ((data[pos] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || version == 1 || layer == 4
                    || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            int bitrate = BITRATES[version == 3 ? 0 : 1][layer - 1][bitrateIndex] * 1000;
            int rate = SAMPLE_RATES[rateIndex] / (version == 3 ? 1 : version == 2 ? 2 : 4);
            int padding = (b2 >> 1) & 1;
            int samples = layer == 1 ? 384 : layer == 3 && version != 3 ? 576 : 1152;
            // Integer math: an MPEG-1 Layer III frame at 128 kbit/s and 44100 Hz is 144 * 128000 /
            // 44100 = 417 bytes, plus 1 with padding, and it lasts 1152 / 44100 ≈ 0.026 s.
            int length = layer == 1 ? (12 * bitrate / rate + padding) * 4 : samples / 8 * bitrate / rate + padding;
            if (time >= startSec) {
                // A last frame cut short by the end of the file is copied up to that end.
                frames.write(data, pos, Math.min(length, data.length - pos));
            }
            time += (double) samples / rate;
            pos += length;
        }
        // Nothing is written to dest in this case, so no empty file appears in the creations
        // folder.
        if (frames.size() == 0) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(dest)) {
            frames.writeTo(out);
        }
        return true;
    }
}
