/*
 * Displays a saved document file and offers to email or delete it. The workflow puts a
 * SavedDocument into the Stub. buildLayout inflates the header and footer, adds a DocumentView,
 * and setData reads the file at the document's path into the image field. The same bytes and
 * document are later handed to WFSavedDocuments for emailing, while delete passes only the
 * document. The footer keeps only the delete button; the refresh, second and third buttons are
 * hidden.
 */
package com.vellaro.android.ui.activities.saveddocs;

import android.view.View;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.components.DocumentView;
import com.vellaro.interfaces.dto.docs.SavedDocument;
import com.vellaro.interfaces.ui.screens.saveddocs.ISavedDocumentScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFSavedDocuments;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Saved document activity
 */
public class AMSavedDocumentActivity extends AMBaseActivity<ISavedDocumentScreen> {

    /**
     * Only stores the document; buildLayout reads it once when the activity is built.
     */
    public static class Stub extends AMBaseStub implements ISavedDocumentScreen {

        private SavedDocument document;

        public Stub(IWorkFlow ownerWF) {
            super(AMSavedDocumentActivity.class, ownerWF);
        }

        public SavedDocument getDocument() {
            return document;
        }

        public void setData(SavedDocument document) {
            this.document = document;
        }

    }

    private SavedDocument document;
    private DocumentView webView;
    private byte[] image;

    protected void buildLayout() {
        super.buildLayout();
        // Both inflations come before initHeader and initFooter, which set up buttons in the
        // header and footer.
        getLayoutInflater().inflate(R.layout.header_layout, header);
        getLayoutInflater().inflate(R.layout.footer_layout, footer);

        // Built with the application context and placed in workArea before setData fills it.
        webView = new DocumentView(getApplicationContext());
        workArea.addView(webView);
        initHeader();
        initFooter();
        setData(((Stub) getStub()).getDocument());
    }

    /** Initialize header */
    private void initHeader() {
        setTitle("screen.saved.document.view.title");
        setDocsButton("screen.saved.document.view.email", new View.OnClickListener() {
            public void onClick(View v) {
                actionEmail();
            }
        });
        setBackButton("screen.saved.document.view.back");
    }

    /** Initializes footer */
    private void initFooter() {
        setFooterHiddenButton("button.delete", new View.OnClickListener() {
            public void onClick(View v) {
                actionDelete();
            }
        });
        // not used
        hideRefreshButton();
        hideFooterSecondButton();
        hideFooterThirdButton();
    }

    /** Fetches document */
    private void setData(SavedDocument document) {
        this.document = document;
        // read file to array
        image = readFile(document.getPath());
        // If reading failed, image stays null, nothing is shown, and actionEmail later passes null
        // to the workflow.
        if (image != null) {
            webView.showImage(image, document.getFileName());
        }
    }

    /** Reads file to btye array; returns null if reading or closing fails */
    private byte[] readFile(String path) {
        FileInputStream f = null;
        try {
            f = new FileInputStream(path);
            // The buffer is sized from available() and filled by a single read call. An empty file
            // gives a zero-length array, which is not null and is still passed to showImage.
            int size = f.available();
            byte[] buffer = new byte[size];
            f.read(buffer);
            return buffer;
        } catch (IOException exc) {
            exc.printStackTrace();
        } finally {
            // always close input stream
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A return inside finally replaces the pending return of buffer, so when close
                    // fails the bytes already read are dropped.
                    return null;
                }
            }
        }
        // Reached after an IOException from opening or reading, once the finally block has closed
        // the stream.
        return null;
    }

    /** Displays email pane */
    private void actionEmail() {
        // Sends the bytes read in setData, not a fresh read of the file.
        goingBack = false;
        ((WFSavedDocuments) getWF()).emailDocument(image, document);
    }

    /** Deletes document after the workflow's confirmation. */
    private void actionDelete() {
        // Passes false, so after the deletion the workflow shows a new list screen instead of
        // refreshing the current one. goingBack is true here.
        goingBack = true;
        ((WFSavedDocuments) getWF()).deleteDocument(document, false);
    }

    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        // Mirrors the header and footer: back, email, then delete.
        Vector<AMMenuItem> items = new Vector<AMMenuItem>();
        items.addElement(new AMMenuItem(getTitle("screen.saved.document.view.back")) {
            public void run() {
                runBackAction();
            }
        });
        items.addElement(new AMMenuItem(getTitle("screen.saved.document.view.email")) {
            public void run() {
                actionEmail();
            }
        });
        items.addElement(new AMMenuItem(getTitle("button.delete")) {
            public void run() {
                actionDelete();
            }
        });

        return items;
    }
}
