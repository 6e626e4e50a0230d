/*
 * Marker type with no methods that bounds BasePresenter's view parameter.
 */
package com.caldetro.book.reader.mvp.base;

public interface IBaseView {

}
