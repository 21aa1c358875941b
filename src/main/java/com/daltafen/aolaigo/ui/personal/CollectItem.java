package com.daltafen.aolaigo.ui.personal;

public class CollectItem {
    public String id;
    public String imageUrl;
    public String name;
    public String price;
    public String marketPrice;
}
