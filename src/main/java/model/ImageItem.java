/*
 * A mutable holder for an image's file path and content Uri, both null until set.
 */
package model;

import android.net.Uri;

/**
 * One image of a folder.
 */
public class ImageItem {
    public String path;
    public Uri uri;
}
