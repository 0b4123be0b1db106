/*
 * Shows an editable form of connection settings: user, password, database and server, optional
 * authentication credentials, two cache flags and a miles/km choice. The workflow hands the
 * settings to the nested Stub. buildLayout wires the views and localized labels, then pulls the
 * settings from the Stub into setData, so the Stub must hold them before the layout is built. Save
 * runs validateAuthenticationData, writes trimmed widget values back into the same settings object
 * and passes it to the home workflow. Back shows the menu screen.
 */
package com.vellaro.android.ui.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.vellaro.android.R;
import com.vellaro.android.ui.AMMenuItem;
import com.vellaro.android.ui.AMScreenManager;
import com.vellaro.business.AMUtils;
import com.vellaro.interfaces.dto.AMConnectionSetting;
import com.vellaro.interfaces.ui.screens.home.ISettingsScreen;
import com.vellaro.interfaces.workflows.IWorkFlow;
import com.vellaro.interfaces.workflows.WFHome;

import java.util.Vector;

public class AMSettingsActivity extends AMBaseActivity<ISettingsScreen> {

    private EditText userName;
    private EditText password;
    private EditText dataBaseName;
    private EditText serverName;
    private EditText authLogin;
    private EditText authPassw;
    private CheckBox checkCredential;
    private CheckBox checkCacheSettings;
    private CheckBox checkCacheListData;
    private RadioButton miles;
    private RadioButton km;

    /**
     * Last object passed to setData; actionSave mutates this same instance instead of creating a
     * new one.
     */
    private AMConnectionSetting settings;
    private TextView tvConDetails;
    private TextView tvPassword;
    private TextView tvDataBase;
    private TextView tvHost;
    private TextView tvCredentials;
    private TextView tvUserName;
    private TextView tvCachSet;
    private TextView tvCachList;
    private TextView tvShowDistance;
    private TextView tvAuthPassword;
    private TextView tvAuthUsername;
    private boolean states = true;


    @Override
    protected void buildLayout() {
        super.buildLayout();
        // The header goes into the header container and requests focus. The settings body is
        // inflated without a parent and attached to workArea, whose focus is then cleared.
        getLayoutInflater().inflate(R.layout.header_layout, header).requestFocus();
        View wview = getLayoutInflater().inflate(R.layout.settings_layout, null);

        workArea.addView(wview);
        workArea.clearFocus();

        // The findViewById lookups below only resolve because settings_layout was added to
        // workArea just above.
        initHeader();
        userName = (EditText) findViewById(R.id.editUsername);
        password = (EditText) findViewById(R.id.editPassword);
        dataBaseName = (EditText) findViewById(R.id.editDatabase);
        serverName = (EditText) findViewById(R.id.editHost);
        authLogin = (EditText) findViewById(R.id.edit_AuthUsername);
        authPassw = (EditText) findViewById(R.id.edit_AuthPassword);
        checkCredential = (CheckBox) findViewById(R.id.checkbox_credentials);
        checkCacheSettings = (CheckBox) findViewById(R.id.checkbox1);
        checkCacheListData = (CheckBox) findViewById(R.id.checkbox2);
        miles = (RadioButton) findViewById(R.id.distance_miles);
        km = (RadioButton) findViewById(R.id.distance_km);
        tvConDetails = (TextView) findViewById(R.id.set_connection_details);
        tvCredentials = (TextView) findViewById(R.id.set_credentials);
        tvUserName = (TextView) findViewById(R.id.set_username);
        tvPassword = (TextView) findViewById(R.id.set_password);
        tvDataBase = (TextView) findViewById(R.id.set_database);
        tvHost = (TextView) findViewById(R.id.set_host);
        tvCachSet = (TextView) findViewById(R.id.set_cashe_setting);
        tvCachList = (TextView) findViewById(R.id.set_cashe_list);
        tvShowDistance = (TextView) findViewById(R.id.set_show_distance);
        tvAuthUsername = (TextView)findViewById(R.id.set_AuthUsername);
        tvAuthPassword = (TextView)findViewById(R.id.set_AuthPassword);

        // Every label comes from getTitle with a message key. The user name and password keys
        // serve both the connection and authentication labels, and both cache checkboxes share one
        // key.
        tvConDetails.setText(getTitle("screen.settings.connection_details"));
        tvCredentials.setText(getTitle("screen.settings.authenticated_connection"));
        tvUserName.setText(getTitle("screen.settings.user_name"));
        tvPassword.setText(getTitle("screen.settings.user_password"));
        tvDataBase.setText(getTitle("screen.settings.user_database"));
        tvHost.setText(getTitle("screen.settings.user_server"));
        tvCachSet.setText(getTitle("screen.settings.cache_settings"));
        tvCachList.setText(getTitle("screen.settings.cache_list_data"));
        tvShowDistance.setText(getTitle("screen.settings.show_distance"));
        tvAuthUsername.setText(getTitle("screen.settings.user_name"));
        tvAuthPassword.setText(getTitle("screen.settings.user_password"));
        checkCacheSettings.setText(getTitle("screen.settings.store_data_between_executions"));
        checkCacheListData.setText(getTitle("screen.settings.store_data_between_executions"));
        miles.setText(getTitle("screen.settings.miles"));
        km.setText(getTitle("screen.settings.km"));

        // This enabled state reflects the checkbox before setData runs. A later setChecked call
        // reaches the listener below only if the checked state actually changes.
        authLogin.setEnabled(checkCredential.isChecked());
        authPassw.setEnabled(checkCredential.isChecked());

        // Unchecking clears the auth fields. A save afterwards therefore stores empty auth values,
        // and setData later reads those as the checkbox being off.
        checkCredential.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if(!isChecked) {
                   authLogin.setEnabled(false);
                   authPassw.setEnabled(false);
                   authLogin.setText("");
                   authPassw.setText("");
                   authLogin.clearFocus();
                   authPassw.clearFocus();
               } else {
                   authLogin.setEnabled(true);
                   authPassw.setEnabled(true);
               }
            }
        });


        setBackAction(new Runnable() {
            @Override
            public void run() {
                actionBack();
            }
        });
        // Runs after the listener is attached, so setData checking the credentials box enables the
        // auth fields through it.
        setData(((Stub)getStub()).getSettings());
    }


    private void initHeader() {
        setBackButton("screen.settings.back");
        setTitle("screen.settings.title");
        setDocsButton("screen.settings.save", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                actionSave();
            }
        });
    }

    /**
     * With the credentials box off, this returns true without reading the fields. With it on, an
     * info dialog is shown and false is returned when AMUtils.isNotEmpty rejects either trimmed
     * auth value.
     */
    private boolean validateAuthenticationData() {
        boolean valid = true;
        if(checkCredential.isChecked()) {
            if(!AMUtils.isNotEmpty(authLogin.getText().toString().trim()) ||
                    !AMUtils.isNotEmpty(authPassw.getText().toString().trim())) {
                valid = false;
                AMScreenManager.INSTANCE.showInfoDialog(getTitle("screen.settings.authentication_data_incorrect"));
            }
        }
        return valid;
    }



    /**
     * The credentials checkbox is checked unless AMUtils.isNullOrEmpty holds for both stored auth
     * values. When the km flag is false, miles is checked instead.
     */
    public void setData(AMConnectionSetting settings) {
        this.settings = settings;
        userName.setText(settings.getUserName());
        password.setText(settings.getPassword());
        dataBaseName.setText(settings.getDatabase());
        serverName.setText(settings.getServer());
        authLogin.setText(settings.getAuthLogin());
        authPassw.setText(settings.getAuthPassw());
        checkCredential.setChecked(!AMUtils.isNullOrEmpty(settings.getAuthLogin()) ||
                !AMUtils.isNullOrEmpty(settings.getAuthPassw()));
        checkCacheSettings.setChecked(settings.isCacheSetting());
        checkCacheListData.setChecked(settings.isCacheListData());
        if (settings.isShowDistanceInKm()){
            km.setChecked(true);
        } else {
            miles.setChecked(true);
        }
    }

    /**
     * The first-connection flag is cleared before validation, so it stays cleared even when
     * validation fails and nothing is saved.
     */
    public void actionSave() {
        AMScreenManager.INSTANCE.setFirstConnection(false);
        if(validateAuthenticationData()) {
            settings.setUserName(userName.getText().toString().trim());
            settings.setPassword(password.getText().toString().trim());
            settings.setDatabase(dataBaseName.getText().toString().trim());
            settings.setServer(serverName.getText().toString().trim());
            settings.setAuthLogin(authLogin.getText().toString().trim());
            settings.setAuthPassw(authPassw.getText().toString().trim());
            settings.setCacheSetting(checkCacheSettings.isChecked());
            settings.setCacheListData(checkCacheListData.isChecked());
            // Only km is read, so any state where km is not checked saves the distance flag as
            // false.
            settings.setShowDistanceInKm(km.isChecked());

            goingBack = true;
            ((WFHome) getWF()).saveNewSettings(settings);
        }
    }

    public void actionBack() {
        ((WFHome) getWF()).showMenuScreen();
    }

    @Override
    protected Vector getMenuItems() {
        Vector vector = new Vector();
        vector.addElement(new AMMenuItem(getTitle("screen.settings.back")) {
            @Override
            public void run() {
                runBackAction();
            }
        });
        vector.addElement(new AMMenuItem(getTitle("screen.settings.save")) {
            @Override
            public void run() {
                actionSave();
            }
        });
        return vector;
    }

    /**
     * Holds the settings the workflow supplies until buildLayout reads them. setData here only
     * stores the value and never forwards it to a running activity.
     */
    public static class Stub extends AMBaseStub implements ISettingsScreen {
        private AMConnectionSetting settings;

        public Stub(IWorkFlow ownerWF) {
            super(AMSettingsActivity.class, ownerWF);
        }

        @Override
        public void setData(AMConnectionSetting settings) {
            this.settings = settings;
        }



        public AMConnectionSetting getSettings() {
            return settings;
        }


    }
}
