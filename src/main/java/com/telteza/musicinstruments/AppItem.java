/*
 * Holds three strings that the constructor sets once and the getters hand out for the grid's name,
 * icon and store link.
 */
package com.telteza.musicinstruments;

/**
 * One app of the more-apps list, as the web service sends it. Its category is only read while
 * the list is parsed, so it is not kept.
 */
public class AppItem {
    /**
     * These fields are package-private, so classes of this package may read them without the
     * getters.
     */
    String name, imageUrl, packageName;

    public AppItem(String categoryId, String name, String imageUrl, String packageName) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
