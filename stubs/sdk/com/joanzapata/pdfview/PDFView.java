// Stand-in for com.joanzapata.pdfview.PDFView of the Android PDFView library (can't be had here).
package com.joanzapata.pdfview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.joanzapata.pdfview.util.DragPinchListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain View standing for the PDF viewer: it renders nothing, but loads what it is given: the
 * file, its page count (the page objects, "/Type /Page", counted in the file; a file whose pages
 * can't be counted that way counts as one page), and the page shown, which the page listener hears
 * of. Loading completes on the main thread, as the library's decoding task does.
 */
public class PDFView extends View {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DragPinchListener dragPinchListener = new DragPinchListener();
    private OnPageChangeListener onPageChangeListener;
    private File file;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setOnTouchListener(dragPinchListener);
    }

    /**
     * Starts the loading of a file.
     *
     * @throws IllegalArgumentException when the file does not exist
     */
    public Configurator fromFile(File file) {
        if (!file.exists()) {
            throw new IllegalArgumentException(file.getAbsolutePath() + " does not exist.");
        }
        return new Configurator(file);
    }

    public void setOnDoubleTapListener(DragPinchListener.OnDoubleTapListener listener) {
        dragPinchListener.setOnDoubleTapListener(listener);
    }

    /**
     * Shows a page (from 1; kept within the document).
     */
    public void jumpTo(int page) {
        showPage(page - 1);
    }

    /**
     * @return the page shown, from 0
     */
    public int getCurrentPage() {
        return currentPage;
    }

    private void showPage(int index) {
        currentPage = Math.max(0, Math.min(index, pageCount - 1));
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage + 1, pageCount);
        }
    }

    private static int countPages(File file) {
        int count = 0;
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] data = new byte[(int) file.length()];
                int off = 0, n;
                while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                    off += n;
                }
                Matcher m = PAGE_OBJECT.matcher(new String(data, 0, off, "ISO-8859-1"));
                while (m.find()) {
                    count++;
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            count = 0;
        }
        return Math.max(count, 1);
    }

    /**
     * What to load: the page to show first (from 1) and who hears of page changes.
     */
    public class Configurator {

        private final File file;
        private int defaultPage = 1;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public void load() {
            final int count = countPages(file);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PDFView.this.file = file;
                    PDFView.this.pageCount = count;
                    PDFView.this.onPageChangeListener = onPageChangeListener;
                    jumpTo(defaultPage);
                }
            });
        }
    }
}
