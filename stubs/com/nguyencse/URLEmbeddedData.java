// Stand-in for the com.nguyencse link preview library (not served by any reachable registry): a page's preview.
package com.nguyencse;

/** Fields are empty strings when the page could not be read or has no such tag. */
public class URLEmbeddedData {
    private final String title, description, thumbnailURL;

    URLEmbeddedData(String title, String description, String thumbnailURL) {
        this.title = title;
        this.description = description;
        this.thumbnailURL = thumbnailURL;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }
}
