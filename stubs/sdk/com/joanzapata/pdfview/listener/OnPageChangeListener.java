// Stand-in for com.joanzapata.pdfview.listener.OnPageChangeListener of the Android PDFView library (can't be had here).
package com.joanzapata.pdfview.listener;

/**
 * Told when the page shown changes.
 */
public interface OnPageChangeListener {

    /**
     * @param page      the page now shown, from 1
     * @param pageCount the number of pages
     */
    void onPageChanged(int page, int pageCount);
}
