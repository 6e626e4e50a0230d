/*
 * Field-free subclass of BaseBean, holding only the inherited selection flag and serializability.
 */
package com.caldetro.book.bean;

public class MoreChaptersBean extends BaseBean {
}
