package listener;

import entity.HistoryEntity;

/**
 * Told when a media page has deleted its file and row.
 */
public interface MediaDeleteListener {
    void onMediaDeleted(Boolean deleted, HistoryEntity media);
}
