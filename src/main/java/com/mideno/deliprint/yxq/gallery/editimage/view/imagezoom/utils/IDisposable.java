/*
 * Declares a single no-argument, no-result dispose method that implementing classes must provide.
 */
package com.mideno.deliprint.yxq.gallery.editimage.view.imagezoom.utils;

public interface IDisposable {

	public void dispose();
}
