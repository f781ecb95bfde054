// Stand-in for Umeng share (com.umeng.socialize), which no registry here serves. Own small code
// written from the app's calls: what every shared item has (nothing is shared, so only title and
// description, which the app also reads as properties, are kept).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private String title;
    private String description;

    protected BaseMediaObject(String url) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }
}
