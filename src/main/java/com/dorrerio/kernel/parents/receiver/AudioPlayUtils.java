/*
 * Plays one asset sound at a time through a single MediaPlayer held by a process-wide instance.
 * startAssets first stops and frees any player still held, then builds a new one that prepares
 * asynchronously and starts itself when ready. Completion or a playback error frees the player
 * through releasePlayer. The synchronized methods share the mediaPlayer field, and releasePlayer
 * clears it only while the finishing player is still the current one, so a callback from an
 * earlier player leaves a newer one in place.
 */
package com.dorrerio.kernel.parents.receiver;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import java.io.IOException;

/**
 * Plays short notification sounds shipped in the app's assets. A new sound stops the one still
 * playing.
 */
public class AudioPlayUtils {

    private static AudioPlayUtils instance;
    private MediaPlayer mediaPlayer;

    private AudioPlayUtils() {
    }

    /**
     * The instance is created on the first call; synchronized so that concurrent first calls get
     * the same instance.
     */
    public static synchronized AudioPlayUtils getInstance() {
        if (instance == null) {
            instance = new AudioPlayUtils();
        }
        return instance;
    }

    /**
     * Plays the asset once on the notification stream and frees the player when it ends. A
     * missing or unreadable asset is only printed.
     */
    public synchronized void startAssets(Context context, String assetFileName) {
        // Stops the previous sound, so only one plays at a time.
        release();
        AssetFileDescriptor descriptor = null;
        try {
            descriptor = context.getApplicationContext().getAssets().openFd(assetFileName);
            MediaPlayer player = new MediaPlayer();
            mediaPlayer = player;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                player.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
            } else {
                player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            }
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // Playback begins only after the asynchronous preparation finishes; prepareAsync keeps
            // the calling thread from waiting on decoding.
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> releasePlayer(mp));
            player.setOnErrorListener((mp, what, extra) -> {
                releasePlayer(mp);
                // Returning true marks the error as handled, so no completion callback follows and
                // the player is not released a second time.
                return true;
            });
            mediaPlayer = player;
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failure partway through leaves a half-built player in the field; this stops and
            // frees it.
            release();
        } finally {
            if (descriptor != null) {
                try {
                    // The data source is already set, so the descriptor is closed whether setup
                    // succeeded or failed.
                    descriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private synchronized void releasePlayer(MediaPlayer player) {
        // Only the current player is cleared from the field; a player already replaced by a newer
        // call is just released.
        if (player == mediaPlayer) {
            mediaPlayer = null;
        }
        player.release();
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException while the player is still preparing or in
                // another state where stopping is not allowed; the player is released either way.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
