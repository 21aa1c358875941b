/*
 * Holds one picker entry: a path, title and timestamp, or, through the no-argument constructor, a
 * take-photo marker with no path.
 */
package com.daltafen.aolaigo.ui.zone.publish;

/**
 * Image item
 */
public class ImageItem {
    public String  path;
    public String  title;
    public long    timestamp;
    public boolean takePhoto = false;

    public ImageItem() {
        this.takePhoto = true;
    }

    public ImageItem(String path, String title, long timestamp) {
        this.path = path;
        this.title = title;
        this.timestamp = timestamp;
    }

    /**
     * Items are equal when their paths match ignoring case; for a non-ImageItem the stack trace is
     * printed and identity decides.
     */
    @Override
    public boolean equals(Object o) {
        try {
            ImageItem other = (ImageItem) o;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
