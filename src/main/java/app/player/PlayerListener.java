/*
 * Abstract base that joins PlayerCallback with five MediaPlayer listener interfaces; a concrete
 * subclass supplies the callbacks.
 */
package app.player;

import android.media.MediaPlayer;

import d0.PlayerCallback;

public abstract class PlayerListener implements PlayerCallback, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener
{
}
