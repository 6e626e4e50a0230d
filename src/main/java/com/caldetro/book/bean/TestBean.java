/*
 * Empty class with no fields, no methods and no superclass beyond Object.
 */
package com.caldetro.book.bean;

public class TestBean {
}
