/*
 * Checks, under Robolectric's shadow MediaPlayer, that ViewHolder.play releases its player both
 * after a sound ends and when the file can't be read.
 */
package com.torvazo.cloudtostudy;

import com.torvazo.cloudtostudy.ui.base.adapter.ViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ViewHolderTest {
    /**
     * Shadow players in creation order; each test expects play to create exactly one, read as
     * players.get(0).
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void trackPlayers() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void soundReleasesItsPlayerOncePlayed() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/ding.mp3"), new ShadowMediaPlayer.MediaInfo(500, 0));
        new ViewHolder(null, null).play("/sdcard/ding.mp3");
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // 600 ms passes the 500 ms duration registered above, so completion fires and the player
        // should reach END.
        AppTestBase.idleFor(600);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void unreadableSoundReleasesItsPlayerWithoutACrash() {
        // Setting this data source throws IOException, so the player must reach END at once
        // without advancing the clock.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/gone.mp3"), new IOException("gone"));
        new ViewHolder(null, null).play("/sdcard/gone.mp3");
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
