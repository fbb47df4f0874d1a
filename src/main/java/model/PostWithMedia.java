package model;

import java.util.List;

import entity.DownloadEntity;
import entity.HistoryEntity;

/**
 * A Post row with its Media rows (post_id = post.id).
 */
public class PostWithMedia {
    public DownloadEntity post;
    public List<HistoryEntity> medias;
}
