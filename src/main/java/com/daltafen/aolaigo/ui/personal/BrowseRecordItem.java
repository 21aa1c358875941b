package com.daltafen.aolaigo.ui.personal;

public class BrowseRecordItem {
    public String imageUrl;
    public String name;
    public String price;
    public String marketPrice;
}
