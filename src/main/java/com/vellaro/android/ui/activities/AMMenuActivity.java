/*
 * Main menu screen that shows the approval, expense, saved-document and CRM workspace buttons,
 * each with its label and, for approvals, a count badge. buildLayout inflates the layouts, looks
 * up every view, disables all menu buttons and wires clicks to the action methods, then reads
 * access settings, available functions, badges and company name from the Stub. Stub keeps the
 * latest values the workflow pushes and forwards each one to the activity when one is attached, so
 * values set before the activity exists still apply at build time. Access settings and the CRM
 * flag drive button enablement, the options menu and the action methods, while badge counts decide
 * whether an approval opens its workflow or an info dialog.
 */
package com.vellaro.android.ui.activities;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.interfaces.LPDebug;
import com.vellaro.interfaces.dto.AMSectionBadges;
import com.vellaro.interfaces.dto.workspaces.WorkspaceGuid;
import com.vellaro.interfaces.ui.screens.home.IMenuScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFHome;
import com.vellaro.interfaces.workflows.WFWorkspace;

import java.util.Vector;

import org.obverex.AvailableFunctions;
import org.obverex.UserAccessSettings;

public class AMMenuActivity extends AMBaseActivity<IMenuScreen> {
    /**
     * Approval, expense and saved-document buttons; buildLayout disables them and
     * setUserAccessSettings re-enables each from its own permission.
     */
    private Button menuExp;
    private Button menuMyExp;
    private Button menuTimesh;
    private Button menuAbsenc;
    private Button menuPurch;

    private Button menuSavedDocuments;
    private TextView tvExp;
    private TextView tvMyExp;
    private TextView tvTimesh;
    private TextView tvAbsenc;
    private TextView tvPurch;
    private TextView tvSavedDocuments;

    /**
     * CRM workspace buttons, all enabled or disabled together by
     * AvailableFunctions.isCRMWorkspaces.
     */
    private Button menuAccounts;
    private Button menuContacts;
    private Button menuActivities;
    private Button menuOpportunities;
    private Button menuCases;
    private TextView tvAccounts;
    private TextView tvContacts;
    private TextView tvActivities;
    private TextView tvOpportunities;
    private TextView tvCases;

    /**
     * Badge buttons showing pending counts; setBadge controls their visibility and text.
     */
    private Button menuExpBadge;
    private Button menuMyExpBadge;
    private Button menuTimeshBadge;
    private Button menuAbsencBadge;
    private Button menuPurchBadge;

    private TextView tvCompanyName;
    private TextView copyriteText;
    private TextView hText;

    /**
     * Defaults let the action methods and getMenuItems run before real values arrive; the setters
     * replace these with the values passed in, or with new defaults when that is null.
     */
    private UserAccessSettings userAccessSettings = new UserAccessSettings();
    private AvailableFunctions availableFunctions = new AvailableFunctions();
    /**
     * Read by the approval actions to pick between starting a workflow and showing the
     * nothing-to-approve dialog.
     */
    private AMSectionBadges menuBadges = new AMSectionBadges();


    /**
     * Runs on every resume, not only the first, so the listener fires again and workspace labels
     * are reloaded each time the menu comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The listener fires only when the owner workflow is a WFHome and has a listener set.
        if(ownerWF instanceof WFHome) {
            if(ownerWF != null && (((WFHome) ownerWF)).menuScreenInitializedListener != null) {
                (((WFHome) ownerWF)).menuScreenInitializedListener.onInitialized();
            }
        }

        // These reads come after buildLayout set the default titles, so a stored name replaces the
        // default label.
        setTVTextFromWGuid(tvAccounts, WorkspaceGuid.ACCOUNTS);
        setTVTextFromWGuid(tvContacts, WorkspaceGuid.CONTACTS);
        setTVTextFromWGuid(tvActivities, WorkspaceGuid.ACTIVITIES);
        setTVTextFromWGuid(tvOpportunities, WorkspaceGuid.OPPORTUNITIES);
        setTVTextFromWGuid(tvCases, WorkspaceGuid.CASES);
    }

    /**
     * Overwrites the label only when the default shared preferences hold a key equal to the
     * workspace guid; with no such key the current text stays.
     */
    private void setTVTextFromWGuid(TextView tv, String wGuud){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if(prefs.contains(wGuud))
            tv.setText(prefs.getString(wGuud, ""));
    }

    /**
     * Order matters here: the layouts must be inflated before any findViewById, and access
     * settings must be applied before badges at the end.
     */
    @Override
    protected void buildLayout() {
        super.buildLayout();

        // When the flag is false it is set and the connecting dialog shows at once; when it is
        // already true, a check after 1000 ms shows the dialog only if the home workflow is still
        // not connected, the connection manager reports a connection and no info dialog is
        // showing.
        if(AMScreenManager.INSTANCE.isFirstConnection()) {
            // A Handler made this way posts to the current thread's looper, so the delayed check
            // runs on the same thread as buildLayout.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Debug output of the three values the condition below tests.
                    LPDebug.printMessage("getWF()).isConnected() =" + ((WFHome)getWF()).isConnected());
                    LPDebug.printMessage(".checkConnection() =" + AMScreenManager.INSTANCE.getConnectionManager().checkConnection());
                    LPDebug.printMessage("IS_INFO_DIALOG_SHOWN =" + AMScreenManager.INSTANCE.isInfoDialogShown());
                    if(!((WFHome)getWF()).isConnected() && AMScreenManager.INSTANCE.getConnectionManager().checkConnection() && !AMScreenManager.INSTANCE.isInfoDialogShown()) {
                        AMScreenManager.INSTANCE.showBusyDialog(getTitle("dialog.title.connecting"));
                    }
                }
            }, 1000);
        } else {
            AMScreenManager.INSTANCE.setFirstConnection(true);
            AMScreenManager.INSTANCE.showBusyDialog(getTitle("dialog.title.connecting"));
        }

        // The ids looked up below come from these three layouts, so inflation into header,
        // workArea and footer has to happen first or findViewById returns null.
        LayoutInflater inflater = getLayoutInflater();

        inflater.inflate(R.layout.menu_header_layout, header);
        inflater.inflate(R.layout.menu_layout, workArea);
        inflater.inflate(R.layout.menu_footer_layout, footer);

        Button refreshBtn = findViewById(R.id.refresh_btn);
        Button settingBtn = findViewById(R.id.settings_btn);

        menuExp = findViewById(R.id.menuExp);
        menuMyExp = findViewById(R.id.menuMyExp);
        menuTimesh = findViewById(R.id.menuTimesh);
        menuAbsenc = findViewById(R.id.menuAbsense);
        menuPurch = findViewById(R.id.menuPurchAp);
        menuSavedDocuments = findViewById(R.id.menuSaveDoc);

        menuAccounts = findViewById(R.id.menuAccounts);
        menuContacts = findViewById(R.id.menuContacts);
        menuActivities = findViewById(R.id.menuActivities);
        menuOpportunities = findViewById(R.id.menuOpportunities);
        menuCases = findViewById(R.id.menuCases);

        menuExpBadge = findViewById(R.id.MenuExp_Badge);
        menuMyExpBadge = findViewById(R.id.MenuMyExp_Badge);
        menuTimeshBadge = findViewById(R.id.MenuTimesh_Badge);
        menuAbsencBadge = findViewById(R.id.AbsAprovals_Badge);
        menuPurchBadge = findViewById(R.id.purchAp_Badge);

        // Every menu button starts disabled; setUserAccessSettings and setAvailableFunctions at
        // the end of this method enable only the permitted ones.
        menuExp.setEnabled(false);
        menuMyExp.setEnabled(false);
        menuTimesh.setEnabled(false);
        menuAbsenc.setEnabled(false);
        menuPurch.setEnabled(false);
        menuSavedDocuments.setEnabled(false);
        menuAccounts.setEnabled(false);
        menuContacts.setEnabled(false);
        menuActivities.setEnabled(false);
        menuOpportunities.setEnabled(false);
        menuCases.setEnabled(false);

        tvExp = findViewById(R.id.tv_Exp);
        tvMyExp = findViewById(R.id.tv_MyExp);
        tvTimesh = findViewById(R.id.tv_Timesh);
        tvAbsenc = findViewById(R.id.tv_Abs);
        tvPurch = findViewById(R.id.tv_PurchAp);
        tvSavedDocuments = findViewById(R.id.tv_saveDoc);

        tvAccounts = findViewById(R.id.tv_accounts);
        tvContacts = findViewById(R.id.tv_contacts);
        tvActivities = findViewById(R.id.tv_activities);
        tvOpportunities = findViewById(R.id.tv_opportunities);
        tvCases = findViewById(R.id.tv_cases);

        tvCompanyName = findViewById(R.id.bans_farrell);
        copyriteText= findViewById(R.id.copyrirte_text);
        hText = findViewById(R.id.header_text);

        tvExp.setText(getTitle("screen.main.menu.expense_approvals"));
        tvMyExp.setText(getTitle("screen.main.menu.my_expenses"));
        tvTimesh.setText(getTitle("screen.main.menu.timesheet_approvals"));
        tvAbsenc.setText(getTitle("screen.main.menu.absence_approvals"));
        tvPurch.setText(getTitle("screen.main.menu.purchase_approvals"));
        tvSavedDocuments.setText(getTitle("screen.main.menu.saved_documents"));
        // Padding is in raw pixels, unlike the dp conversion used elsewhere.
        tvSavedDocuments.setPadding(0,0,10,0);

        tvAccounts.setText(getTitle("screen.main.menu.accounts"));
        tvContacts.setText(getTitle("screen.main.menu.contacts"));
        tvActivities.setText(getTitle("screen.main.menu.activities"));
        tvOpportunities.setText(getTitle("screen.main.menu.opportunities"));
        tvCases.setText(getTitle("screen.main.menu.cases"));

        // The single-argument setTextSize takes scaled pixels, so 21 follows the user's font
        // scale.
        hText.setTextSize(21);
        hText.setText(getTitle("screen.main.title"));

        copyriteText.setText(getTitle("screen.main.label.copyright"));

        // Each click only calls an action method, and each action re-checks its own permission, so
        // a click can never bypass the gate even if a button is enabled.
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionRefresh();
            }
        });

        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSettings();
            }
        });

        menuExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionExpApprovals();
            }
        });

        menuMyExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionMyExpenses();
            }
        });

        menuTimesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionTimesheetAppr();
            }
        });

        menuAbsenc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionAbsenceAppr();
            }
        });

        menuPurch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionPurchaseAppr();
            }
        });

        menuSavedDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionSavedDocuments();
            }
        });

        menuAccounts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionAccounts();
            }
        });

        menuContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionContacts();
            }
        });

        menuActivities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionActivities();
            }
        });

        menuOpportunities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionOpportunities();
            }
        });

        menuCases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionCases();
            }
        });

        // getStub returns the base type, so it is cast to read the menu values. Access settings
        // must come before badges because setBadge reads userAccessSettings: with badges first,
        // every count would be judged against the empty defaults.
        setUserAccessSettings(((Stub)getStub()).getUserAccessSettings());
        setAvailableFunctions(((Stub)getStub()).getAvailableFunctions());
        setBadges(((Stub)getStub()).getBadges());
        setCompanyName(((Stub)getStub()).getCompanyName());
    }

    /**
     * Expects a non-null argument; Stub.setBadges swaps null for an empty instance before calling
     * here.
     */
    public void setBadges(AMSectionBadges badges) {
        menuBadges  = badges;

        // Each badge is paired with the permission of its own section, for example the expense
        // badge with isCanApproveExpenses.
        setBadge(menuExpBadge, menuBadges.getBadgeExpense(), userAccessSettings.isCanApproveExpenses());
        setBadge(menuMyExpBadge, menuBadges.getBadgeMyExpense(), userAccessSettings.isCanViewExpenses());
        setBadge(menuTimeshBadge, menuBadges.getBadgeTimesheet(), userAccessSettings.isCanApproveTimesheets());
        setBadge(menuAbsencBadge, menuBadges.getBadgeAbsence(), userAccessSettings.isCanApproveAbsence());
        setBadge(menuPurchBadge, menuBadges.getBadgePurchase(), userAccessSettings.isCanApprovePurchaseRequest());
    }

    /**
     * A non-zero count with permission makes the badge visible with the count as text, for example
     * 3 gives "3". A zero count hides it whatever the permission. A non-zero count without
     * permission leaves the visibility as it was.
     */
    private void setBadge(Button badgeButton, int count, boolean isCanApprove) {
        if(count != 0) {
            if(isCanApprove) {
                badgeButton.setVisibility(View.VISIBLE);
                badgeButton.setText(""+count);
            }
        } else {
            badgeButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Badge visibility is not recomputed here; it keeps following the settings that were current
     * when setBadges last ran.
     */
    public void setUserAccessSettings(UserAccessSettings accessSettings) {
        this.userAccessSettings = accessSettings == null ? new UserAccessSettings() : accessSettings;

        menuExp.setEnabled(userAccessSettings.isCanApproveExpenses());
        menuMyExp.setEnabled(userAccessSettings.isCanViewExpenses());
        menuTimesh.setEnabled(userAccessSettings.isCanApproveTimesheets());
        menuAbsenc.setEnabled(userAccessSettings.isCanApproveAbsence());
        menuPurch.setEnabled(userAccessSettings.isCanApprovePurchaseRequest());
        menuSavedDocuments.setEnabled(userAccessSettings.isCanViewReports());
    }

    /**
     * One flag drives all five CRM buttons, matching the five CRM entries in getMenuItems.
     */
    public void setAvailableFunctions(AvailableFunctions availableFunctions) {
        if(availableFunctions == null) 
            availableFunctions = new AvailableFunctions();
        this.availableFunctions = availableFunctions;

        boolean isEnabled = availableFunctions.isCRMWorkspaces();
        menuAccounts.setEnabled(isEnabled);
        menuContacts.setEnabled(isEnabled);
        menuActivities.setEnabled(isEnabled);
        menuOpportunities.setEnabled(isEnabled);
        menuCases.setEnabled(isEnabled);
    }

    public void setCompanyName(String companyName) {
        tvCompanyName.setText(companyName);
    }

    /**
     * Shown by the approval actions when their section's badge count is not positive.
     */
    private void showNothingApproveDialog() {
        AMScreenManager.INSTANCE.showInfoDialog(getTitle("msg.info.title.nithing_approve"),
                getTitle("msg.info.nithing_to_approve"));
    }

    /**
     * Clears stored workspace data, when any exists, before asking the home workflow to refresh
     * its connection.
     */
    private void actionRefresh() {
        if(WFWorkspace.getStorage() != null) {
            WFWorkspace.getStorage().clear();
        }
        ((WFHome)getWF()).refreshConnection(true);
    }

    /**
     * Resetting the flag matters because the delayed check in buildLayout skips the connecting
     * dialog while an info dialog is marked shown.
     */
    private void actionSettings() {
        AMScreenManager.INSTANCE.setInfoDialogShown(false);
        ((WFHome)getWF()).showSettingsScreen();
    }

    /**
     * Does nothing without permission; with permission a badge of 0 shows the info dialog and a
     * badge of 2 starts the expense approval workflow.
     */
    private void actionExpApprovals() {
        if(userAccessSettings.isCanApproveExpenses()) {
            if(menuBadges.getBadgeExpense() > 0)
                AMScreenManager.INSTANCE.runExpenseApprWF();
            else
                showNothingApproveDialog();
        }
    }

    /**
     * Unlike the approval actions there is no badge check, so this opens whenever viewing expenses
     * is allowed.
     */
    private void actionMyExpenses() {
        if(userAccessSettings.isCanViewExpenses()) {
            AMScreenManager.INSTANCE.runMyExpensesWF();
        }
    }

    /**
     * Same gate as expense approvals, using the timesheet permission and badge.
     */
    private void actionTimesheetAppr() {
        if(userAccessSettings.isCanApproveTimesheets()) {
            if(menuBadges.getBadgeTimesheet() > 0)
                AMScreenManager.INSTANCE.runTimesheetWF();
            else
                showNothingApproveDialog();
        }
    }

    /**
     * Same gate as expense approvals, using the absence permission and badge.
     */
    private void actionAbsenceAppr() {
        if(userAccessSettings.isCanApproveAbsence()) {
            if(menuBadges.getBadgeAbsence() > 0)
                AMScreenManager.INSTANCE.runAbsenceApprWF();
            else
                showNothingApproveDialog();
        }
    }

    /**
     * Same gate as expense approvals, using the purchase request permission and badge.
     */
    private void actionPurchaseAppr() {
        if(userAccessSettings.isCanApprovePurchaseRequest()) {
            if(menuBadges.getBadgePurchase() > 0)
                AMScreenManager.INSTANCE.runPurchaseApprWF();
            else
                showNothingApproveDialog();
        }
    }

    /**
     * Gated by the reports permission, the same one that enables the saved documents button.
     */
    private void actionSavedDocuments() {
        if(userAccessSettings.isCanViewReports()) {
            AMScreenManager.INSTANCE.runSavedDocumentsWF();
        }
    }

    /**
     * Each CRM action passes its own WorkspaceGuid, the same key onResume uses to look up the
     * stored label.
     */
    private void actionAccounts() {
        if(availableFunctions.isCRMWorkspaces()) {
            AMScreenManager.INSTANCE.runWorkspaceWF(WorkspaceGuid.ACCOUNTS);
        }
    }

    private void actionContacts() {
        if(availableFunctions.isCRMWorkspaces()) {
            AMScreenManager.INSTANCE.runWorkspaceWF(WorkspaceGuid.CONTACTS);
        }
    }

    private void actionActivities() {
        if(availableFunctions.isCRMWorkspaces()) {
            AMScreenManager.INSTANCE.runWorkspaceWF(WorkspaceGuid.ACTIVITIES);
        }
    }

    private void actionOpportunities() {
        if(availableFunctions.isCRMWorkspaces()) {
            AMScreenManager.INSTANCE.runWorkspaceWF(WorkspaceGuid.OPPORTUNITIES);
        }
    }

    private void actionCases() {
        if(availableFunctions.isCRMWorkspaces()) {
            AMScreenManager.INSTANCE.runWorkspaceWF(WorkspaceGuid.CASES);
        }
    }

    /**
     * Rebuilt from the current fields on each call. Items follow the button order, each approval
     * item only with its permission, the five CRM items only together under the CRM flag, and
     * settings and refresh always last, so the list holds at least two items.
     */
    @Override
    protected Vector<AMMenuItem> getMenuItems() {
        Vector<AMMenuItem> menuItems = new Vector<AMMenuItem>();

        if (userAccessSettings.isCanApproveExpenses()) {
            menuItems.addElement(
                    new AMMenuItem(getTitle("screen.main.menu.expense_approvals")) {
                        @Override
                        public void run() {
                            actionExpApprovals();
                        }
                    }
            );
        }

        if (userAccessSettings.isCanViewExpenses()) {
            menuItems.addElement(
                    new AMMenuItem(getTitle("screen.main.menu.my_expenses")) {
                        @Override
                        public void run() {
                            actionMyExpenses();
                        }
                    }
            );
        }

        if (userAccessSettings.isCanApproveTimesheets()) {
            menuItems.addElement(
                    new AMMenuItem(getTitle("screen.main.menu.timesheet_approvals")) {
                        @Override
                        public void run() {
                            actionTimesheetAppr();
                        }
                    }
            );
        }

        if (userAccessSettings.isCanApproveAbsence()) {
            menuItems.addElement(
                    new AMMenuItem(getTitle("screen.main.menu.absence_approvals")) {
                        @Override
                        public void run() {
                            actionAbsenceAppr();
                        }
                    }
            );
        }

        if (userAccessSettings.isCanApprovePurchaseRequest()) {
            menuItems.addElement(
                    new AMMenuItem(getTitle("screen.main.menu.purchase_approvals")) {
                        @Override
                        public void run() {
                            actionPurchaseAppr();
                        }
                    }
            );
        }

        if (userAccessSettings.isCanViewReports()) {
            menuItems.addElement(
                    new AMMenuItem(getTitle("screen.main.menu.saved_documents")) {
                        @Override
                        public void run() {
                            actionSavedDocuments();
                        }
                    }
            );
        }

        if (availableFunctions.isCRMWorkspaces()) {
            menuItems.addElement(
                    new AMMenuItem(getTitle("screen.main.menu.accounts")) {
                        @Override
                        public void run() {
                            actionAccounts();
                        }
                    }
            );


            menuItems.addElement(
                    new AMMenuItem(getTitle("screen.main.menu.contacts")) {
                        @Override
                        public void run() {
                            actionContacts();
                        }
                    }
            );

            menuItems.addElement(
                    new AMMenuItem(getTitle("screen.main.menu.activities")) {
                        @Override
                        public void run() {
                            actionActivities();
                        }
                    }
            );

            menuItems.addElement(
                    new AMMenuItem(getTitle("screen.main.menu.opportunities")) {
                        @Override
                        public void run() {
                            actionOpportunities();
                        }
                    }
            );

            menuItems.addElement(
                    new AMMenuItem(getTitle("screen.main.menu.cases")) {
                        @Override
                        public void run() {
                            actionCases();
                        }
                    }
            );
        }

        menuItems.addElement(
                new AMMenuItem(getTitle("screen.main.button.settings")) {
                    @Override
                    public void run() {
                        actionSettings();
                    }
                }
        );

        menuItems.addElement(
                new AMMenuItem(getTitle("button.refresh")) {
                    @Override
                    public void run() {
                        actionRefresh();
                    }
                }
        );

        return menuItems;
    }

    /**
     * Holds the menu values the workflow pushes and forwards each to the attached AMMenuActivity;
     * buildLayout reads them back, so values set before the activity exists still appear.
     */
    public static class Stub extends AMBaseStub implements IMenuScreen {
        /**
         * Stays null until setCompanyName is called; the other three fields start as defaults and
         * the setters keep them non-null.
         */
        private String companyName;
        private UserAccessSettings userAccessSettings = new UserAccessSettings();
        private AMSectionBadges badges = new AMSectionBadges();
        private AvailableFunctions availableFunctions = new AvailableFunctions();

        public Stub(IWorkFlow ownerWF) {
            // Passes AMMenuActivity.class to the base so it is tied to this screen's activity
            // type.
            super(AMMenuActivity.class, ownerWF);
        }

        public AMSectionBadges getBadges() {
            return badges;
        }

        public UserAccessSettings getUserAccessSettings() {
            return userAccessSettings;
        }

        public String getCompanyName() {
            return companyName;
        }

        /**
         * Stores an empty instance for null so getBadges never returns null, then updates the
         * screen only when a context is attached.
         */
        @Override
        public void setBadges(AMSectionBadges badges) {
            if(badges == null)
                badges = new AMSectionBadges();
            this.badges = badges;
            if(((AMMenuActivity)getContext()) != null)
                ((AMMenuActivity)getContext()).setBadges(badges);
        }

        /**
         * Null becomes a default instance, which buildLayout and the activity setter then treat as
         * no permissions being granted.
         */
        @Override
        public void setUserAccessSettings(UserAccessSettings userAccessSettings) {
            if(userAccessSettings == null)
                userAccessSettings = new UserAccessSettings();
            this.userAccessSettings = userAccessSettings;
            if(((AMMenuActivity)getContext()) != null)
                ((AMMenuActivity)getContext()).setUserAccessSettings(userAccessSettings);
        }

        /**
         * Same null handling as the other setters; the stored value is what buildLayout reads when
         * the activity is built later.
         */
        @Override
        public void setAvailableFunctions(AvailableFunctions availableFunctions) {
            if(availableFunctions == null)
                availableFunctions = new AvailableFunctions();
            this.availableFunctions = availableFunctions;
            if(((AMMenuActivity)getContext()) != null)
                ((AMMenuActivity)getContext()).setAvailableFunctions(availableFunctions);
        }

        public AvailableFunctions getAvailableFunctions() {
            return availableFunctions;
        }

        /**
         * No null replacement here, so a null name is stored and passed on as is.
         */
        @Override
        public void setCompanyName(String name) {
            companyName = name;
            if(((AMMenuActivity)getContext()) != null)
                ((AMMenuActivity)getContext()).setCompanyName(companyName);

        }
    }
}
