/*
 * Shows one document image in a DocumentView with back, email and save actions, offered both as
 * header/footer buttons and as menu items. A workflow fills the nested Stub with the document info
 * and image bytes, and buildLayout reads them back once the view exists. Save and email pass the
 * stub's bytes and info to the WFDocuments workflow. Going back first removes the view's temporary
 * file. Subclasses supply only the text key of the back label.
 */
package com.vellaro.android.ui.activities.docs;

import android.view.View;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.activities.AMBaseActivity;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.components.DocumentView;
import com.vellaro.interfaces.ui.screens.docs.IDocumentScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFDocuments;

import java.util.Vector;

import org.obverex.FPDocumentInfo;

/**
 * <p>Abstract base activity handling the show of a Document Image.</p>
 *
 */
public abstract class AMBaseDocumentActivity extends AMBaseActivity<IDocumentScreen> {

	/**
	 * Created in buildLayout, so it is null until then, and the back action and setData depend on
	 * that order.
	 */
	private DocumentView webView;
	
	@Override
	protected void buildLayout() {
		super.buildLayout();

		getLayoutInflater().inflate(R.layout.header_layout, header);
		getLayoutInflater().inflate(R.layout.footer_layout, footer);

		// The view is built on the application context rather than the activity, then placed in
		// the base class's work area.
		webView = new DocumentView(getApplicationContext());
		workArea.addView(webView);

		initHeader();
		initFooter();

		// Runs last because setData calls into webView; a stub whose document is still null throws
		// here when the name is read.
		setData(((Stub) getStub()).getDocument(), ((Stub) getStub()).getImage());
	}
	
	@Override
	public void runBackAction() {
		// The temporary file is deleted before the inherited back handling runs.
		webView.deleteTempFile();
		super.runBackAction();
	}
	
	private void setData(FPDocumentInfo document, byte[] image) {
		webView.showImage(image, document.getName());
	}
	
	private void initHeader() {
		setTitle("screen.fp.document.view.title");
		setDocsButton("screen.fp.document.view.email", new View.OnClickListener() {
			public void onClick(View v) {
				actionEmail();
			}
		});
		// The same subclass key labels the back menu item in getMenuItems.
		setBackButton(getBackTitleId());
	}	

	private void initFooter() {
		hideRefreshButton();
		
		// Save goes in the footer's hidden-button slot, and the second and third footer buttons
		// are hidden, so only save shows there.
		setFooterHiddenButton("button.save", new View.OnClickListener() {
			public void onClick(View v) {
				actionSave();
			}
		});
		hideFooterSecondButton();
		hideFooterThirdButton();	
	}
	
	/**
	 * Both actions read the stub again instead of keeping copies, so they always use the data
	 * currently held by the stub.
	 */
	private void actionSave(){
		Stub stub = (Stub)getStub();
		((WFDocuments)getWF()).saveDocument(stub.getImage(), stub.getDocument());
	}
	
	private void actionEmail(){
		Stub stub = (Stub)getStub();
		((WFDocuments)getWF()).emailDocument(stub.getImage(), stub.getDocument());
	}

    /**
     * Menu order is back, email, save, and each item runs the same method as its on-screen button.
     */
    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        Vector<AMMenuItem> list = new Vector<AMMenuItem>();
        list.addElement(new AMMenuItem(getTitle(getBackTitleId())){ public void run(){ runBackAction(); } });
        list.addElement(new AMMenuItem(getTitle("screen.fp.document.view.email")){ public void run(){ actionEmail(); } });
        list.addElement(new AMMenuItem(getTitle("button.save")){ public void run(){ actionSave(); } });
        return list;
    }

    /**
     * Text key used both for the header back button and for the first menu item.
     */
    protected abstract String getBackTitleId();
    
    public static class Stub extends AMBaseStub implements IDocumentScreen {
		private byte[] image;
		private FPDocumentInfo document;
		
		public Stub(Class<?> activity, IWorkFlow owner) {
			super(activity, owner);
		}		

		public FPDocumentInfo getDocument() {
			return this.document;
		}
		
		public byte[] getImage() {
			return this.image;
		}

		/**
		 * Argument order is document then bytes, while the workflow's save and email calls take
		 * the bytes first.
		 */
		public void setData(FPDocumentInfo document, byte[] FPDocumentBinary) {
			this.document = document;
			this.image = FPDocumentBinary;
		}
    }       
}
