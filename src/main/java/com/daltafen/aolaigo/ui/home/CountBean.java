/*
 * Gson model holding one string, read from and written to the JSON key count.
 */
package com.daltafen.aolaigo.ui.home;

class CountBean {
    @com.google.gson.annotations.SerializedName("count")
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
