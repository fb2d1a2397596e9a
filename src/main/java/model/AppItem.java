/*
 * Pairs the name a row shows with the link string that a tap parses into a URI.
 */
package model;

/**
 * One app of a server list: the name its row shows and the link a tap opens.
 */
public class AppItem {
    public String name;
    public String link;

    public AppItem(String name, String link) {
        this.name = name;
        this.link = link;
    }
}
