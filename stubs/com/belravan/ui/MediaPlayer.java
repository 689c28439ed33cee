// Stand-in for the pen's sound player: prints which sound it would play.
package com.belravan.ui;

import com.belravan.penlet.Penlet;

import java.io.IOException;
import java.io.InputStream;

public class MediaPlayer {
    public static MediaPlayer newInstance(Penlet penlet) {
        return new MediaPlayer();
    }

    public void play(String resource) {
        try (InputStream in = MediaPlayer.class.getResourceAsStream(resource)) {
            System.out.println(in != null ? "sound: plays " + resource : "sound: " + resource + " is missing");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
