/*
 * An empty class whose only member is a no-argument constructor.
 */
package com.caldetro.book;

public class DataBindingTriggerClass {
    public DataBindingTriggerClass() {
    }
}
