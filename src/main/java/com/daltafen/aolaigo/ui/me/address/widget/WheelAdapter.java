package com.daltafen.aolaigo.ui.me.address.widget;

/**
 * Text-only item source for a wheel. The wheel's width comes from getMaximumLength, not from the
 * item strings.
 */
public interface WheelAdapter {
    /**
     * Gets items count
     * 获得项目计数
     * @return the count of wheel items 车轮对象的数量
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.
     * by index 获得一个车轮项。
     * @param index the item index
     * @return the wheel item text
     */
    public String getItem(int index);

    /**
     * Gets maximum item length. It is used to determine the wheel width.
     * 获得最大项目长度。它是用来确定车轮的宽度。
     * @return the maximum item length
     */
    public int getMaximumLength();
}
