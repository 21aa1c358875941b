/*
 * Pairs a value of any type with an int index in one mutable holder; the no-argument constructor
 * leaves value null and index 0.
 */
package com.daltafen.aolaigo.ui.zone;

public class ValueHolder<T> {
    T value;
    int index;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ValueHolder(){}
    public ValueHolder(T value, int index){
        this.value = value;
        this.index = index;
    }
}
