/*
 * Event message that carries an integer action code plus either one payload object or an object
 * array, depending on which constructor is used. The position field has no constructor and is set
 * only by direct assignment.
 */
package com.caldetro.book.bean;

public class BusEvent {
    public Object object;
    public Object[] objectArr;
    public int action;
    public int position;

    public BusEvent(int action) {
        this.action = action;
    }

    public BusEvent(int action, Object object) {
        this.action = action;
        this.object = object;
    }

    public BusEvent(int action, Object[] objectArr) {
        this.action = action;
        this.objectArr = objectArr;
    }

    public Object[] getObjectArr() {
        return objectArr;
    }

    /**
     * This is an unchecked cast, so a wrong T throws ClassCastException where the caller assigns
     * the result, not inside this method.
     */
    public <T> T getObject() {
        return (T) object;
    }
}
