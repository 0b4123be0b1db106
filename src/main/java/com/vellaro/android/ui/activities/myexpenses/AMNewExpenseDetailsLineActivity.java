/*
 * Shows and edits one expense line as a form, keeping an ExpenseLineData object in step with its
 * rows and passing picker, save and carbon actions to the workflow. The nested Stub is what the
 * workflow holds: it stores the type settings, entry settings and save flag while no activity
 * exists, and it forwards each picker result to the matching private handler. Loading an expense
 * type merges its detail fields into the line, builds a DetailParameters entry for every row from
 * the type and entry settings, rebuilds the rows, then runs refreshFields. Amount edits go through
 * recalculateVatAndGross, which splits gross by the current vatRate or by a typed VAT held in
 * tempVat. refreshFields then writes the line back into the rows and shows or hides each row
 * according to its parameters.
 */
package com.vellaro.android.ui.activities.myexpenses;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.android.ui.activities.AMBaseStub;
import com.vellaro.android.ui.activities.AMFormActivity;
import com.vellaro.android.ui.components.BaseFormRow;
import com.vellaro.android.ui.components.CheckBoxFormRow;
import com.vellaro.android.ui.components.DateFormRow;
import com.vellaro.android.ui.components.NumberFormRow;
import com.vellaro.android.ui.components.RoundedForm;
import com.vellaro.android.ui.components.TextFormRow;
import com.vellaro.business.AMUtils;
import com.vellaro.business.NumberFunctions;
import com.vellaro.interfaces.services.web.WebResponse;
import com.vellaro.interfaces.ui.dialogs.IDialogButtonAction;
import com.vellaro.interfaces.ui.screens.myexpenses.INewExpenseLineScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFDocuments;
import com.vellaro.interfaces.workflows.WFMyExpenses;

import java.util.Date;
import java.util.Vector;

import org.obverex.AnalysisCode;
import org.obverex.CostCentre;
import org.obverex.EditableRecordField;
import org.obverex.ExpenseEntrySettings;
import org.obverex.ExpenseLineData;
import org.obverex.ExpenseTypeSettings;
import org.obverex.LookupItem;
import org.obverex.Project;
import org.obverex.VATRate;

/**
 * Most row and parameter fields stay null until buildLayout and expenseTypeLoaded assign them.
 */
public class AMNewExpenseDetailsLineActivity extends AMFormActivity<INewExpenseLineScreen> {
	
	/**
	 * Starts as a blank line. buildLayout replaces it with the result of cloneForEditing when the
	 * stub carries a line; otherwise this same object is handed to the stub.
	 */
	private ExpenseLineData line = new ExpenseLineData();
	/**
	 * Position passed to saveExpenseLine; it stays 0 for a new line.
	 */
	private int index;
	/**
	 * Holds one entry per detail field of the line, in the same order. fillParameters builds it,
	 * and addFields and refreshFields read it by index.
	 */
	private DetailParameters[] detailParams;
	/**
	 * True when editing a line the stub already held. It chooses the title and the documents
	 * button, and it is the flag passed to the project, cost centre and save calls.
	 */
	private boolean hasLineData;
	//NEGATIVE_INFINITY means no VAT value entered manually
	private double tempVat = Double.NEGATIVE_INFINITY;
	
	private TextFormRow typeRow, vatCodeRow, analysisRow, projectRow, costCentreRow;
	/**
	 * Rows built for the detail fields, indexed like line.getDetailFields(). An entry stays null
	 * when its datatype matches none of the handled names, and refreshFields skips such entries.
	 */
	private BaseFormRow[] detailFields;
	private NumberFormRow qtyRow, rateRow, nettRow, vatRow, grossRow;
	private CheckBoxFormRow vatReceiptRow;
	private DateFormRow dateRow;
	private Button save, carbon;
	/**
	 * Settings of the loaded expense type. It is null until expenseTypeLoaded runs, and
	 * updateCarbonButton and updateSaveButton treat null as disabled.
	 */
	private ExpenseTypeSettings typeSettings;
	private ExpenseEntrySettings entrySettings;
	
	/**
	 * Visibility, enabled state and default text for each fixed row. fillParameters builds them
	 * afresh each time a type is loaded.
	 */
	private DetailParameters vatReceiptParams, qtyParams, rateParams, nettParams, vatParams, grossParams;
	private DetailParameters vatCodeParams, analysisParams, projectParams, costCentreParams;
	
	/**
	 * Second form that holds only the detail-field rows. It sits in the work area only while the
	 * loaded type has detail fields.
	 */
	private RoundedForm detailForm;
	
	private boolean isVatReceipt;
	
	/**
	 * Starts as success. The description callback switches it to an error carrying the
	 * must-enter-reference message when the text is blank.
	 */
	WebResponse result = new WebResponse(WebResponse.RESULT_SUCCESS, new Object());
	
	public ExpenseEntrySettings getEntrySettings() {
		return entrySettings;
	}
	
	public ExpenseLineData getLineData() {
		return line;
	}
	
	
	/**
	 * Runs after the base layout. It decides between a new line and an edit from the stub, builds
	 * the header, footer, type row and description row, and then builds the rest through
	 * expenseTypeLoaded if the stub already holds type settings.
	 */
	@Override
	protected void buildLayout() {
		super.buildLayout();
		Stub stub = (Stub) getStub();
		
		hasLineData = stub.getLine() != null;
		// For a new line the stub gets this activity's own line object, so Stub.getLine returns
		// the line being edited here.
		if (hasLineData) {
			line = stub.getLine().cloneForEditing();
			index = stub.getIndex();
		} else
			stub.setLine(line);
		
		initHeader();
		initFooter();
		
		// Inflated without a parent; expenseTypeLoaded attaches it to workArea only when the type
		// has detail fields.
		detailForm = (RoundedForm) getLayoutInflater().inflate(R.layout.form, null);
		// The main form gets the type row and the description row first; addFields keeps those two
		// children and rebuilds everything after them.
		workArea.addView(form);
		
		entrySettings = stub.getEntrySettings();
		// With typeSettings still null here, the carbon button starts disabled.
		updateCarbonButton();
		// updateSaveButton also finds typeSettings null at this point, so save starts disabled.
		enableSave(stub.isEnableSave());
		
		typeRow = form.addTextRow(getTitle("expenseline.type_colon"), line.getType());
		// Save stays disabled from this tap until expenseTypeLoaded enables it for the picked
		// type.
		typeRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//disabled until an expense type is loaded
				save.setEnabled(false);
				
				((WFMyExpenses) getWF()).showExpenseTypePicker();
				
				updateCarbonButton();
			}
		});
		
		// Text that is blank after trimming marks result as an error and leaves the line
		// unchanged; other text is stored untrimmed.
		form.addTextAreaRow(getTitle("expenseline.description_colon"), line.getDescription(), new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				if (AMUtils.isNullOrEmpty(dialogResult.toString().trim())) {
					result.setResult(WebResponse.RESULT_ERROR);
					result.setMessage(getTitle("screen.newexpense.must_enter_reference"));
				} else
					line.setDescription(dialogResult.toString());
			}
		}, R.layout.form_row_text);
		
		//New Expense Detail Fields
		if (stub.getTypeSettings() != null) {
			// resetFields false keeps the amounts, codes and detail values already on the line.
			expenseTypeLoaded(stub.getTypeSettings(), false);
		}
		
	}
	
	private void initHeader() {
		setTitle(hasLineData ? "screen.editexpensedetailsline.title" : "screen.newexpensedetailsline.title");
		setBackButton("screen.newexpensedetailsline.back");
		// An edited line has documents; a new line has none yet.
		if (hasLineData)
			setDocsButton();
		else
			hideDocsButton();
	}
	
	private void setDocsButton() {
		setDocsButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionDocuments();
			}
		});
	}
	
	/**
	 * Clears goingBack, as the forward navigations here do (actionSave sets it instead). The
	 * documents list is keyed by the line's primary key as text, with the EXD type.
	 */
	private void actionDocuments() {
		goingBack = false;
		((WFDocuments) getWF()).showDocumentsList(((Stub) getStub()).getLine().getPrimary() + "", "EXD");
	}
	
	/**
	 * Save takes the footer's hidden button slot, and the right button2 view is taken over as the
	 * carbon button. This must run before updateCarbonButton in buildLayout, which reads carbon.
	 */
	private void initFooter() {
		hideRefreshButton();
		save = setFooterHiddenButton("button.save", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionSave();
			}
		});
		
		hideFooterSecondButton();
		carbon = (Button) findViewById(R.id.footer_right_button2);
		carbon.setText(getTitle("screen.newexpensedetailsline.carbon"));
		carbon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionShowACE();
			}
		});
	}
	
	private boolean aceEnable;
	/**
	 * Carbon is enabled only when a type is loaded and that type allows ACE entry.
	 */
	private void updateCarbonButton() {
		aceEnable = typeSettings != null && typeSettings.isACEEntry();
		carbon.setEnabled(aceEnable);
	}
	
	private boolean saveEnable;
	/**
	 * Save is enabled only when a type is loaded and that type has a description.
	 */
	private void updateSaveButton() {
		saveEnable = typeSettings != null && typeSettings.getDescription() != null;
		save.setEnabled(saveEnable);
	}
	
	/**
	 * fillParameters sets rateParams.enabled to true only for QTY_FREE types.
	 */
	private void actionSave() {
		goingBack = true;
		((WFMyExpenses) getWF()).saveExpenseLine(line, index, typeSettings, hasLineData, rateParams.enabled);
	}
	
	private void actionShowACE() {
		goingBack = false;
		((WFMyExpenses) getWF()).showAceScreen(line, typeSettings);
	}
	
	/**
	 * Applies a newly loaded type: it records the type, shows its code, places the detail form,
	 * optionally clears the line and merges the detail fields. It then rebuilds parameters, rows
	 * and values in that order, because addFields reads detailParams and refreshFields reads the
	 * rows addFields creates.
	 */
	private void expenseTypeLoaded(ExpenseTypeSettings settings, boolean resetFields) {
		this.typeSettings = settings;
		typeRow.setValue(settings.getCode());
		line.setType(settings.getCode());
		
		if (settings.getDetailFields() != null && settings.getDetailFields().length > 0) {
			// The form is detached first because Android throws when addView is given a view that
			// already has a parent.
			if (detailForm.getParent() != null && detailForm != null) {
						((ViewGroup) detailForm.getParent()).removeView(detailForm);
				}
			workArea.addView(detailForm);
		} else {
			workArea.removeView(detailForm);
		}
		
		// Resetting sets the amounts to NEGATIVE_INFINITY, the marker that refreshFields replaces
		// with defaults. It also clears the detail fields, so the type's own fields are taken
		// below.
		if (resetFields)
			resetFields();
		
		// A line without detail fields takes the type's fields as they are. Otherwise the type's
		// fields are kept, and each takes the value of the line field with the same name. For
		// example, type fields A,B and line fields B,C give A with its type value and B with the
		// line's value, and C is dropped.
		if (line.getDetailFields() == null)
			line.setDetailFields(settings.getDetailFields());
		else {
			EditableRecordField[] setFields = settings.getDetailFields();
			EditableRecordField[] linFields = line.getDetailFields();

			// If the type has no detail fields, the line keeps its old fields untouched.
			if (setFields != null && setFields.length > 0) {

				for (int i = 0; i < setFields.length;i++) {
					for (int j = 0; j < linFields.length;j++) {
						if(setFields[i].getFieldName().equals(linFields[j].getFieldName()))
							setFields[i].setValue(linFields[j].getValue());
					}
				}

				line.setDetailFields(setFields);
			}
		}

		//fill all parameters depending on type and entry settings
		fillParameters(settings);
		
		//add all fields to layout
		addFields(settings);
		
		//fill all fields according to parameters
		refreshFields();
		
		// A reset line takes the type's default amounts: work out its nett and VAT from them. The
		// second refresh keeps the default rate that the first one set, instead of re-deriving it
		// from the VAT just worked out.
		if (resetFields) {
			// Splits the defaulted gross, for example a FIXED type's default value, using the
			// default VAT rate that the first refresh set.
			recalculateVatAndGross();
			vatRateJustSelected = true;
			refreshFields();
		}
		
		//enable save
		save.setEnabled(true);
		
	}
	
	/**
	 * Analysis code, expense date and receipt flag are left as they were.
	 */
	private void resetFields() {
		line.setQty(Double.NEGATIVE_INFINITY);
		line.setRate(Double.NEGATIVE_INFINITY);
		line.setGross(Double.NEGATIVE_INFINITY);
		line.setNett(Double.NEGATIVE_INFINITY);
		line.setVat(Double.NEGATIVE_INFINITY);
		line.setProjectCode(null);
		line.setCostCentreCode(null);
		line.setVatCode(null);
		tempVat = Double.NEGATIVE_INFINITY;
		
		line.setDetailFields(null);
		
	}

	private ExpenseLineData getLine() {
		return line;
	}
	
	private void setEntrySettings(ExpenseEntrySettings entrySettings) {
		this.entrySettings = entrySettings;
	}
	
	/**
	 * removeViews keeps the first two children of form, the type and description rows, and drops
	 * every row from the previous build. All rows below are recreated in display order, and
	 * refreshFields later removes those whose parameters say hidden.
	 */
	private void addFields(ExpenseTypeSettings settings) {
		form.removeViews(2, form.getChildCount() - 2);
		detailForm.removeAllViews();
		
		// The date row starts at today; refreshFields then sets it from the line's date.
		dateRow = form.addDateRow(getTitle("expenseline.date_colon"), new Date(), new DateFormRow.DateSelectedListener() {
			@Override
			public void dateSelected(Date date) {
				line.setExpenseDate(AMUtils.formatDate(date));
			}
		});
		
		vatReceiptRow = form.addCheckBoxRow(getTitle("expenseline.vat_receipt_colon"), new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				// Skips the callback while refreshFields is setting the box itself. After a
				// change, vatRateJustSelected makes the refresh keep the rate that receiptChanged
				// chose instead of deriving one from nett and VAT.
				if (!isUpdatingFields) {
					receiptChanged();
					vatRateJustSelected = true;
					refreshFields();
				}
			}
		});
		
		// Quantity and rate matter for the QTY entry types, where recalculateVatAndGross rebuilds
		// gross from them with getGrossFromQty before splitting VAT.
		qtyRow = form.addNumberRow(getTitle("expenseline.quantity_colon"), "", InputType.TYPE_NUMBER_FLAG_DECIMAL, new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				line.setQty(qtyRow.getDoubleValue());
				recalculateVatAndGross();
				refreshFields();
			}
		});
		
		rateRow = form.addNumberRow(getTitle("expenseline.rate_colon"), "", InputType.TYPE_NUMBER_FLAG_DECIMAL, new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				line.setRate(rateRow.getDoubleValue());
				recalculateVatAndGross();
				refreshFields();
			}
		});
				
		// Nett has no callback because it is always derived, and fillParameters keeps it disabled.
		nettRow = form.addNumberRow(getTitle("expenseline.nett_colon"), "", InputType.TYPE_NUMBER_FLAG_DECIMAL, null);
		
		vatCodeRow = form.addTextRow(getTitle("expenseline.vat_code_colon"), "", null);
		// The picked code comes back through Stub.vatRateSelected.
		vatCodeRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((WFMyExpenses) getWF()).showVATCodePicker();
			}
		});
		
		vatRow = form.addNumberRow(getTitle("expenseline.vat_colon"), "", InputType.TYPE_NUMBER_FLAG_DECIMAL, new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				// A manually typed VAT overrides the rate-based split until another VAT rate is
				// picked or the receipt is unticked.
				tempVat = vatRow.getDoubleValue();
				recalculateVatAndGross();
				refreshFields();
			}
		});
		
		grossRow = form.addNumberRow(getTitle("expenseline.gross_colon"), "", InputType.TYPE_NUMBER_FLAG_DECIMAL, new IDialogButtonAction() {
			@Override
			public void run(Object dialogResult) {
				// For FREE and FIXED types the typed gross is split directly. For the QTY types
				// recalculateVatAndGross rebuilds gross from quantity and rate, which overrides
				// the typed value.
				line.setGross(grossRow.getDoubleValue());
				recalculateVatAndGross();
				refreshFields();
			}
		});
		
		analysisRow = form.addTextRow(getTitle("expenseline.analysis_colon"), "");
		analysisRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((WFMyExpenses) getWF()).showAnalCodePicker();
			}
		});
		
		projectRow = form.addTextRow(getTitle("expenseline.project_colon"), "");
		// The line and the edit flag go to the picker, and the choice returns through
		// Stub.projectSelected.
		projectRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goingBack = false;
				((WFMyExpenses) getWF()).showProjectPicker(hasLineData, line);
			}
		});
		
		//cost centre can only be picked once a project is set
		costCentreRow = form.addTextRow(getTitle("expenseline.cost_center_colon"), "");
		costCentreRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty project code counts as none and shows the select-project-first dialog
				// instead.
				if (line.getProjectCode() != null && line.getProjectCode().length() > 0) {
					goingBack = false;
					((WFMyExpenses) getWF()).showCostCentrePicker(hasLineData, line);
				} else {
					AMScreenManager.INSTANCE.showInfoDialog(getTitle("screen.newexpensedetailsline.select_project_first"));
				}
			}
		});

		// Each field needs a detailParams entry at the same index. This holds because
		// fillParameters builds detailParams from this same array just before addFields runs.
		final EditableRecordField[] fields = line.getDetailFields();
		if (fields != null) {
			final int size = fields.length;
			detailFields = new BaseFormRow[size];
			for (int i = 0; i < size; i++) {
				// j is a final copy of i so the anonymous listeners can read it.
				final int j = i;
				// Datatype names are matched ignoring case; a name not in this chain leaves
				// detailFields[i] null.
				if(fields[i].getDatatype().equalsIgnoreCase("Number")) {
					detailFields[i] = detailForm.addNumberRow(fields[i].getFieldText(), detailParams[i].value, InputType.TYPE_NUMBER_FLAG_DECIMAL, new DetailFieldsAction(i));
				} else if(fields[i].getDatatype().equalsIgnoreCase("Date")) {
					detailFields[i] = detailForm.addDateRow(fields[i].getFieldText(), new Date(), new DateFormRow.DateSelectedListener() {
						@Override
						public void dateSelected(Date date) {
							// Copies the row's value into the matching line field once a date is
							// picked.
							line.getDetailFields()[j].setValue(detailFields[j].getValue());
						}
					});
				}else if(fields[i].getDatatype().equalsIgnoreCase("Text")) {
					detailFields[i] = detailForm.addTextRow(fields[i].getFieldText(), detailParams[i].value, new DetailFieldsAction(i));
				}else if(fields[i].getDatatype().equalsIgnoreCase("Flag")) {
					detailFields[i] = detailForm.addCheckBoxRow(fields[i].getFieldText(), new DetailFieldsAction(i));
				}else if(fields[i].getDatatype().equalsIgnoreCase("Lookup")) {
					// Lookup rows only display their value. The pick returns through
					// Stub.detailLookupSelected, which matches the field by name.
					detailFields[i] = detailForm.addTextRow(fields[i].getFieldText(), detailParams[i].value);
					detailFields[i].setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							((WFMyExpenses) getWF()).showDetailLookupPicker(line, fields[j].getFieldName(), null);
						}
					});

				} else if (fields[i].getDatatype().equalsIgnoreCase("FreeEntryLookup")) {
					detailFields[i] = detailForm.addFreeEntryLookupRow(fields[i], new DetailFieldsAction(i));
				}
			}
		}
	}
	
	/**
	 * Copies the value of row i into detail field i of the line when that row's dialog completes.
	 * Each instance keeps its own index.
	 */
	private class DetailFieldsAction implements IDialogButtonAction {
		private int i;
		
	  DetailFieldsAction(int i) {	
			this.i = i;
		}
		
		@Override
		public void run(Object dialogResult) {
			line.getDetailFields()[i].setValue(detailFields[i].getValue());										
		}
	}
	
	/**
	 * Every entry type splits gross the same way, and the QTY types first rebuild gross from
	 * quantity and rate. With a typed VAT (tempVat above NEGATIVE_INFINITY), VAT is that value and
	 * nett is gross minus it: gross 120 with typed VAT 20 gives nett 100. Otherwise nett comes
	 * from getNettFromGross with vatRate, and VAT from getVatFromGross. An entry type outside the
	 * four leaves the line unchanged.
	 */
	private void recalculateVatAndGross() {
		switch (typeSettings.getEntryType()) {
		case ExpenseTypeSettings.FREE:
			if (tempVat > Double.NEGATIVE_INFINITY) {
				double nettCalc = line.getGross() - tempVat;
				line.setVat(tempVat);
				line.setNett(nettCalc);
			} else {
				line.setNett(NumberFunctions.getNettFromGross(line.getGross(), vatRate));
				line.setVat(NumberFunctions.getVatFromGross(line.getGross(), line.getNett()));
			}
			break;
		case ExpenseTypeSettings.FIXED:
			if (tempVat > Double.NEGATIVE_INFINITY) {
				double nettCalc = line.getGross() - tempVat;
				line.setVat(tempVat);
				line.setNett(nettCalc);
			} else {
				line.setNett(NumberFunctions.getNettFromGross(line.getGross(), vatRate));
				line.setVat(NumberFunctions.getVatFromGross(line.getGross(), line.getNett()));
			}
			break;
		case ExpenseTypeSettings.QTY_FREE:
			line.setGross(NumberFunctions.getGrossFromQty(line.getQty(), line.getRate()));
			if (tempVat > Double.NEGATIVE_INFINITY) {
				double nettCalc = line.getGross() - tempVat;
				line.setVat(tempVat);
				line.setNett(nettCalc);
			} else {
				line.setNett(NumberFunctions.getNettFromGross(line.getGross(), vatRate));
				line.setVat(NumberFunctions.getVatFromGross(line.getGross(), line.getNett()));
			}
			
			break;
		case ExpenseTypeSettings.QTY_FIXED:
			line.setGross(NumberFunctions.getGrossFromQty(line.getQty(), line.getRate()));
			if (tempVat > Double.NEGATIVE_INFINITY) {
				double nettCalc = line.getGross() - tempVat;
				line.setVat(tempVat);
				line.setNett(nettCalc);
			} else {
				line.setNett(NumberFunctions.getNettFromGross(line.getGross(), vatRate));
				line.setVat(NumberFunctions.getVatFromGross(line.getGross(), line.getNett()));
			}
			break;
		}
	}

	/**
	 * Set only while refreshFields runs, so the receipt callback can tell its own updates from
	 * user taps.
	 */
	private boolean isUpdatingFields = false;
	/**
	 * Writes the line into every row and fills unset amounts and empty codes from the parameter
	 * defaults. It then works out vatRate and applies each row's enabled state and visibility. It
	 * needs fillParameters and addFields to have run first, since it reads both.
	 */
	private void refreshFields() {
		isUpdatingFields = true;
		
		//date
		if (line.getExpenseDate() == null)
			line.setExpenseDate(AMUtils.formatDate(new Date()));
		dateRow.setValue(AMUtils.parseDate(line.getExpenseDate()));
		
		//vat receipt
		vatReceiptRow.setChecked(line.getReceiptAttached() == 1);
		addOrDeleteRowIfNeeded(vatReceiptParams, vatReceiptRow, form);
		
		//qty
		if (line.getQty() == Double.NEGATIVE_INFINITY)
			line.setQty(AMUtils.parseDouble(qtyParams.value));
		// The quantity has just taken its default if it was unset. Rate, nett and gross follow the
		// same pattern, so a reset QTY_FIXED line gets quantity 0.00 and the type's default value
		// as its rate.
		qtyRow.setDoubleValue(line.getQty());
		enableOrDisableRow(qtyParams, qtyRow);
		addOrDeleteRowIfNeeded(qtyParams, qtyRow, form);
		
		//rate
		if (line.getRate() == Double.NEGATIVE_INFINITY)
			line.setRate(AMUtils.parseDouble(rateParams.value));
		rateRow.setDoubleValue(line.getRate());
		enableOrDisableRow(rateParams, rateRow);
		addOrDeleteRowIfNeeded(rateParams, rateRow, form);
		
		//nett
		if (line.getNett() == Double.NEGATIVE_INFINITY)
			line.setNett(AMUtils.parseDouble(nettParams.value));
		nettRow.setDoubleValue(line.getNett());
		enableOrDisableRow(nettParams, nettRow);
		addOrDeleteRowIfNeeded(nettParams, nettRow, form);
		
		//vat code
		if (line.getReceiptAttached() == 1 && vatCodeParams.enabled) 
			vatCodeRow.setEnabled(true);
		else {
			vatCodeRow.setEnabled(false);
			// Without a receipt the code is forced to "0" and the rate to 0, whatever was picked
			// before.
			if (line.getReceiptAttached() != 1) {
				line.setVatCode("0");
				vatRate = 0;
			}
		}
		// A missing code takes the type's default code and rate. Otherwise, unless a pick, reset
		// or receipt change just set the rate, it is derived from the line: zero when VAT is unset
		// or within 0.000001 of zero, else calculateVatRateFromNett of nett and VAT.
		if (line.getVatCode() == null) { //set default
			line.setVatCode(typeSettings.getDefaultVatCode());
			vatRate = typeSettings.getDefaultVatRate();
		} else if (!vatRateJustSelected) {
			if (line.getVat() == Double.NEGATIVE_INFINITY || Math.abs(line.getVat()) < .000001) {
				vatRate = 0d;
			} else {
				vatRate = NumberFunctions.calculateVatRateFromNett(line.getNett(), line.getVat());
			}
		}
		// The flag is consumed here, so only the refresh right after a rate is set keeps that
		// rate.
		vatRateJustSelected = false;
		// Infinite and NaN rates show as 0.00; any other rate is formatted to two decimals, so
		// code X at rate 20 shows as X - 20.00%.
		String rateStr = (vatRate == Double.NEGATIVE_INFINITY || vatRate == Double.POSITIVE_INFINITY || Double.isNaN(vatRate)) ? "0.00" : AMUtils.formatNumber(vatRate, 2);
		rateStr += "%";
		vatCodeRow.setValue(line.getVatCode() + " - " + rateStr);
		addOrDeleteRowIfNeeded(vatCodeParams, vatCodeRow, form);
		
		//vat
		if (line.getReceiptAttached() == 1 && vatParams.enabled) 
			vatRow.setEnabled(true);
		else
			vatRow.setEnabled(false);
		// An unset VAT is stored and shown as 0.
		if (line.getVat() == Double.NEGATIVE_INFINITY)
			line.setVat(0);
		vatRow.setValue(AMUtils.formatNumber(line.getVat(), 2));
		addOrDeleteRowIfNeeded(vatParams, vatRow, form);
		
		//gross
		if (line.getGross() == Double.NEGATIVE_INFINITY)
			line.setGross(AMUtils.parseDouble(grossParams.value));
		grossRow.setDoubleValue(line.getGross());
		enableOrDisableRow(grossParams, grossRow);
		addOrDeleteRowIfNeeded(grossParams, grossRow, form);
		
		//analysis code
		if (line.getAnalysisCode() == null)
			line.setAnalysisCode("");
		analysisRow.setValue(line.getAnalysisCode());
		addOrDeleteRowIfNeeded(analysisParams, analysisRow, form);
		
		//project
		if (AMUtils.isNullOrEmpty(line.getProjectCode()))
			line.setProjectCode(projectParams.value);
		// An empty project code has just taken the type's default, or empty text when the type
		// uses no default; the cost centre below does the same.
		projectRow.setValue(line.getProjectCode());
		enableOrDisableRow(projectParams, projectRow);
		addOrDeleteRowIfNeeded(projectParams, projectRow, form);
		
		//cost centre
		if (AMUtils.isNullOrEmpty(line.getCostCentreCode()))
			line.setCostCentreCode(costCentreParams.value);
		costCentreRow.setValue(line.getCostCentreCode());
		enableOrDisableRow(costCentreParams, costCentreRow);
		addOrDeleteRowIfNeeded(costCentreParams, costCentreRow, form);

		//Detail Fields
		EditableRecordField[] fields = line.getDetailFields();
		if (fields != null) {
			final int size = fields.length;
			int i;
			// All detail values are written before any detail row is enabled or placed.
			for (i = 0; i < size; i++) {
				if (detailFields[i] != null)
					detailFields[i].setValue(fields[i].getValue());
			}
			for (i = 0; i<size; i++) {
				if (detailFields[i] != null) {
					enableOrDisableRow(detailParams[i], detailFields[i]);
					addOrDeleteRowIfNeeded(detailParams[i], detailFields[i], detailForm);
				}
			}
		}
		
		updateCarbonButton();
		isUpdatingFields = false;
		detailForm.invalidate();
		form.invalidate();
		
	}
	
	/**
	 * Makes the row's place in the given form match params.visible. A hidden row is removed only
	 * if that form holds it, and a visible row is added only if it is not already there. Because
	 * addView appends, a row shown again after being hidden moves to the end of the form.
	 */
	private void addOrDeleteRowIfNeeded(DetailParameters params, BaseFormRow row, RoundedForm form) {
		if( !params.visible && row.getParent() == form) {
			form.removeView(row);
		} else if (params.visible && form != row.getParent())
			form.addView(row);
	}
	
	private void enableOrDisableRow(DetailParameters params, BaseFormRow row) {
		row.setEnabled(params.enabled);
	}
	
	/**
	 * Rebuilds every DetailParameters from the type and entry settings. New parameters start
	 * visible and disabled, so any row not enabled below stays read-only. The entry type decides
	 * which amounts can be typed and their defaults. FREE lets gross be typed, and FIXED takes the
	 * type's default value as gross. QTY_FREE lets quantity and rate be typed, with the default as
	 * rate, and QTY_FIXED lets only quantity be typed.
	 */
	private void fillParameters(ExpenseTypeSettings type) {
		//reset
		vatReceiptParams 	= new DetailParameters();
		qtyParams 			= new DetailParameters();
		rateParams 			= new DetailParameters();
		nettParams 			= new DetailParameters();
		vatCodeParams 		= new DetailParameters();
		vatParams 			= new DetailParameters();
		grossParams 		= new DetailParameters();
		projectParams 		= new DetailParameters();
		costCentreParams 	= new DetailParameters();
		analysisParams		= new DetailParameters();


		//view per type settings
		//details fields
		EditableRecordField[] fields = line.getDetailFields();
		// Each detail field copies its enabled and visible flags, and a null value becomes empty
		// text.
		if (fields != null) {
			final int size = fields.length;
			detailParams = new DetailParameters[size];
			for (int i = 0; i < size; i++) {
				detailParams[i] = new DetailParameters();
				detailParams[i].enabled = fields[i].isEnabled();
				detailParams[i].visible = fields[i].isVisible();
				detailParams[i].value = fields[i].getValue() != null ? fields[i].getValue() : "";
			}
		}
		//vat receipt
		if (!type.isVATRecieptNotRequired()) {
			vatReceiptParams.visible = true;
			vatReceiptParams.enabled = true;
		} else
			vatReceiptParams.visible = false;
		
		//quantity
		qtyParams.visible = true;
		// The switch at the end overrides this default for each of the four entry types.
		qtyParams.value = "0.0";
		
		//rate
		rateParams.visible = true;
		rateParams.value = "0.0";
		
		//nett
		nettParams.visible = true;
		nettParams.enabled = false;
		nettParams.value = "0.0";
		
		//vat code
		if (type.isVATCodeVisible()) {
			vatCodeParams.visible = true;
			vatCodeParams.enabled = type.isVATCodeEnabled();
			vatCodeParams.value = type.getDefaultVatCode();
		}else
			vatCodeParams.visible = false;
		
		//vat
		if (type.isVATValueVisible()) {
			vatParams.visible = true;
			vatParams.enabled = type.isVATValueEnabled();
			vatParams.value = "0.0";
		}else
			vatParams.visible = false;
		
		//gross
		grossParams.visible = true;
		grossParams.value = "0.0";
		
		//analysis codes
		if (entrySettings.getAllowAnalysisEntry() == 1) { //1 is visible
			analysisParams.visible = true;
			analysisParams.enabled = true;
		} else 
			analysisParams.visible = false;

		//project
		if (!type.isHideCosting()) {
			projectParams.visible = !type.isHideProject();
			projectParams.enabled = !type.isFixedProject();
			if (type.isUseDefaultProject())
				projectParams.value = type.getDefaultProjectCode();
			else
				projectParams.value = "";
			costCentreParams.visible = !type.isHideCostCentre();
			costCentreParams.enabled = !type.isFixedCostCentre();
			if (type.isUseDefaultCostCentre())
				costCentreParams.value = type.getDefaultCostCentreCode();
			else
				costCentreParams.value = "";
		} else {
			projectParams.visible = false;
			costCentreParams.visible = false;
		}
		//entry type
		switch (type.getEntryType()) {
		case ExpenseTypeSettings.FREE:
			grossParams.enabled = true;
			qtyParams.value = "0.00";
			rateParams.value = "0.00";
			break;
		case ExpenseTypeSettings.FIXED:
			grossParams.value = AMUtils.formatNumber(type.getDefaultValue(), 2);
			qtyParams.value = "0.00";
			rateParams.value = "0.00";
			break;
		case ExpenseTypeSettings.QTY_FREE:
			qtyParams.enabled = true;
			rateParams.enabled = true;
			rateParams.value = AMUtils.formatNumber(type.getDefaultValue(), 2);
			grossParams.value = "0.00";
			break;
		case ExpenseTypeSettings.QTY_FIXED:
			qtyParams.enabled = true;
			rateParams.value = AMUtils.formatNumber(type.getDefaultValue(), 2);
			grossParams.value = "0.00";
			break;
		}
	}
	
	private void receiptChanged() {
		// A checked receipt restores the type's default VAT code and rate. An unchecked receipt
		// sets code "0" and rate 0 and drops a typed VAT. In both cases VAT and gross are then
		// recomputed.
		if (vatReceiptRow.isChecked()) {
			line.setReceiptAttached(1);
			line.setVatCode(typeSettings.getDefaultVatCode());
			vatRate = typeSettings.getDefaultVatRate();
		} else {
			line.setReceiptAttached(0);
			line.setVatCode("0");
			tempVat = Double.NEGATIVE_INFINITY;
			vatRate = 0;
		}
		recalculateVatAndGross();
	}
	
	/**
	 * Stores only the code, so a cost centre already on the line is kept.
	 */
	private void projectSelected(Project project) {
		line.setProjectCode(project.getCode());
		refreshFields();
	}
	
	private void costCentreSelected(CostCentre costCentre) {
		line.setCostCentreCode(costCentre.getCode());
		refreshFields();
	}
	
	/**
	 * Matches the field name ignoring case, so every field with that name gets the value;
	 * refreshFields then shows it.
	 */
	private void detailLookupSelected(String value, String fieldName) {
		for(EditableRecordField rec : line.getDetailFields()){

			if(rec.getFieldName().equalsIgnoreCase(fieldName)){
				rec.setValue(value);

			}
		}	  
		refreshFields();
	}
	
	private void analysisCodeSelected(String code) {
		line.setAnalysisCode(code);
		refreshFields();
	}
	
	/**
	 * Percentage used to split gross. A pick, the type default or a receipt change sets it, or
	 * refreshFields derives it from nett and VAT.
	 */
	private double vatRate;
	/**
	 * This starts false, so the first refresh of an existing line works its rate out from the
	 * line's nett and VAT.
	 */
	private boolean vatRateJustSelected = false;
	
	/**
	 * Takes the percentage of the entry in rates whose code equals the picked code, and drops any
	 * typed VAT. If no entry matches, the code still changes but vatRate and tempVat stay as they
	 * were. vatRateJustSelected then stops refreshFields from deriving a rate from the old VAT.
	 */
	private void vatRateSelected(VATRate rate, VATRate[] rates) {
		line.setVatCode(rate.getCode());
		for (int i = 0; i < rates.length; i++)
			if (rates[i].getCode().equals(rate.getCode())) {
				vatRate = rates[i].getPercentage();
				tempVat = Double.NEGATIVE_INFINITY;
			}
		vatRateJustSelected = true;
		recalculateVatAndGross();
		refreshFields();
	}
	
	/**
	 * visible decides whether addOrDeleteRowIfNeeded keeps the row in its form, and enabled is
	 * passed to setEnabled. value is the default text used when the line holds nothing.
	 */
	private static class DetailParameters {
		public boolean visible, enabled;
		public String value;
		public DetailParameters() {
			visible = true;
			enabled = false;
		}
	}
	
	
	
	/**
	 * Held by the workflow. enableSave, expenseTypeLoaded and setData store their argument when
	 * getContext() returns null, and buildLayout reads those fields later. The other callbacks
	 * forward straight to the activity.
	 */
	public static class Stub extends AMBaseStub implements INewExpenseLineScreen {

		private ExpenseLineData line;
		private int index;
		private ExpenseTypeSettings typeSettings;
		private ExpenseEntrySettings entrySettings;
		private boolean enableSave;
		
		/**
		 * line is null for a new expense, and index is the line's position.
		 */
		public Stub(ExpenseLineData line, int index, IWorkFlow ownerWF) {
			super(AMNewExpenseDetailsLineActivity.class, ownerWF);
			this.line = line;
			this.index = index;
		}
		
		public int getIndex() {
			return index;
		}
		
		public void setLine(ExpenseLineData line) {
			this.line = line;
		}
		
		public ExpenseLineData getLine() {
			return line;
		}
		
		public ExpenseTypeSettings getTypeSettings() {
			return typeSettings;
		}
		
		public boolean isEnableSave() {
			return enableSave;
		}
		
		public ExpenseEntrySettings getEntrySettings() {
			return entrySettings;
		}

		@Override
		public void costCentreSelected(CostCentre costCentre) {
			((AMNewExpenseDetailsLineActivity) getContext()).costCentreSelected(costCentre);
		}

		@Override
		public void enableSave(boolean value) {
			if (getContext() != null)
				((AMNewExpenseDetailsLineActivity) getContext()).enableSave(value);
			else
				enableSave = value;
		}

		@Override
		public void expenseTypeLoaded(ExpenseTypeSettings settings, boolean resetFields) {
			// The type is kept even when it is forwarded, so buildLayout can find it in the stub.
			this.typeSettings = settings;
			if (getContext() != null)
				((AMNewExpenseDetailsLineActivity) getContext()).expenseTypeLoaded(settings, resetFields);
		}

		@Override
		public ExpenseLineData getScreenExpLine() {
			// Returns the activity's working line rather than the stub's own field.
			return ((AMNewExpenseDetailsLineActivity) getContext()).getLine();
		}

		@Override
		public void projectSelected(Project project) {
			((AMNewExpenseDetailsLineActivity) getContext()).projectSelected(project);
			
		}

		@Override
		public void setData(ExpenseEntrySettings result) {
			if (getContext() != null)
				((AMNewExpenseDetailsLineActivity) getContext()).setEntrySettings(result);
			else
				this.entrySettings = result;
		}

		@Override
		public void vatRateSelected(VATRate rate, VATRate[] rates) {
			((AMNewExpenseDetailsLineActivity) getContext()).vatRateSelected(rate, rates);
			
		}

		@Override
		public void detailLookupSelected(LookupItem value, String fieldName) {
			((AMNewExpenseDetailsLineActivity) getContext()).detailLookupSelected(value.getValue(), fieldName);
			
		}

		@Override
		public void analCodeSelected(AnalysisCode code) {
			((AMNewExpenseDetailsLineActivity) getContext()).analysisCodeSelected(code.getCode());
			
		}

		
	}
	
	/**
	 * The button state is taken from the loaded type through updateSaveButton.
	 */
	public void enableSave(boolean value) {
		updateSaveButton();
	}

	/**
	 * Back always appears; save and carbon appear only if their buttons are enabled when the menu
	 * is built.
	 */
	@Override
	protected Vector<AMMenuItem> getMenuItems() {
		Vector<AMMenuItem> vector = new Vector<AMMenuItem>();
		vector.addElement(new AMMenuItem(getTitle("screen.newexpensedetailsline.back")) {
			@Override
			public void run() {
				runBackAction();
			}
		});
		if (save.isEnabled()) {
			vector.addElement(new AMMenuItem(getTitle("button.save")) {
				@Override
				public void run() {
					actionSave();
				}
			});
		}

		if (carbon.isEnabled()) {
			vector.addElement(new AMMenuItem(getTitle("screen.newexpensedetailsline.carbon")) {
				@Override
				public void run() {
					actionShowACE();
				}
			});
		}
		
		return vector;
	}

	public boolean isVatReceipt() {
		return isVatReceipt;
	}

	public void setVatReceipt(boolean isVatReceipt) {
		this.isVatReceipt = isVatReceipt;
	}
	
}
