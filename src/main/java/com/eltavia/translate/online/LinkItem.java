package com.eltavia.translate.online;

/**
 * One entry of the link list; the field names are the JSON keys that Gson reads.
 */
public class LinkItem {
    private String icon;
    private String title;
    private String subtitle;
    private String link;

    public LinkItem(String icon, String title, String subtitle, String link) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLink() {
        return link;
    }
}
