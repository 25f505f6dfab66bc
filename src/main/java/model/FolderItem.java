/*
 * A mutable holder for one folder, filled field by field. Until set, its fields are null or zero.
 */
package model;

import android.net.Uri;

/**
 * One image folder: where it is, its cover image and how many images it holds.
 */
public class FolderItem {
    public String path;
    public String name;
    public String bucketId;
    public Uri coverUri;
    public String coverPath;
    public int imageCount;
}
