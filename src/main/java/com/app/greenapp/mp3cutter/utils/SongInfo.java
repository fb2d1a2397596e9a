/*
 * One MediaStore audio row as MusicListActivity reads it: title, artist, album and file path, in
 * the constructor's order, all kept in public, mutable fields.
 */
package com.app.greenapp.mp3cutter.utils;

/**
 * One song of the device: its title, artist, album and file path.
 */
public class SongInfo {
    public String songName;
    public String singerName;
    public String movieName;
    public String path;

    public SongInfo(String songName, String singerName, String movieName, String path) {
        this.songName = songName;
        this.singerName = singerName;
        this.movieName = movieName;
        this.path = path;
    }
}
