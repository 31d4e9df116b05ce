/*
 * Shows a settings screen whose toggles and speed picker read and write static fields in
 * GlobalVariableConst, so the chosen values are shared with the rest of the app through those
 * fields rather than held by this activity. onCreate binds views in getElements, then styles them,
 * wires their clicks and draws the current flag states in initElements, and registers for upgrade
 * callbacks that onDestroy unregisters. Every click goes through one onClick that ignores further
 * clicks for a short delay, then dispatches by view id to flip a flag, open the speed picker
 * dialog or start another screen. The edition section is redrawn on every resume and whenever an
 * upgrade callback arrives.
 */
package com.obvafen.android;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obvafen.android.listeners.UpgradeListener;
import com.obvafen.android.utils.GlobalVariableConst;

public class Test_SettingsActivity extends IAP_BaseActivity implements View.OnClickListener, UpgradeListener{

    ImageView imgvKeyTones;
    ImageView imgvAnnouncer;
    ImageView imgvSuggestedShots;
    ImageView imgvRate;

    ImageView imgvSocialMedia;
    TextView  txtSocialMedia;
    ImageView ivConnect;
    ImageView ivLogout;
    TextView txtTitle;
    ImageView imgvTestRun;
    ImageView imgvBack;
    TextView txtKeyTones;
    TextView txtAnnouncer;
    TextView txtSuggestedShots;
    TextView txtRate;
    TextView txtGenieBotSpeed;
    TextView txtGenieBotSpeedPicker;
    TextView txtMore_Settings;
    TextView txtEditionKey;
    TextView txtEditionV1;
    TextView txtEditionV2;
    /**
     * Shown only in the standard edition; refreshGlodPart hides it once the gold flag is set.
     */
    ImageView imgvUpgrade;
    /**
     * Visible only in the gold edition, while lnrlytFirst and lnrlytSecond are visible only in the
     * standard one; refreshGlodPart always switches the three together.
     */
    LinearLayout lnrlytBottom;
    LinearLayout lnrlytFirst;
    LinearLayout lnrlytSecond;
    LinearLayout lnrMore_Setting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_settings);

        // getElements must run before initElements, because initElements dereferences every field
        // it assigns; reversing them would throw a NullPointerException on the first setTypeface.
        getElements();
        initElements();
        // Paired with removeUpgradeListener in onDestroy so the callback is not kept after the
        // activity is gone.
        addUpgradeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so returning from another screen redraws the
        // edition section from the current global flag.
        refreshGlodPart(GlobalVariableConst.bGoldEdition);
        generateApptentiveEvent("settings_screen");

    }

    @Override
    public void onDestroy() {
        removeUpgradeListener(this);
        super.onDestroy();
    }

    private void getElements()
    {
        txtTitle=(TextView) findViewById(R.id.txtTitle_TestSettingsAct);
        imgvTestRun=(ImageView) findViewById(R.id.imgvTestRun_TestSettingsAct);
        imgvBack=(ImageView) findViewById(R.id.imgvBack_TestSettingsAct);
        txtKeyTones=(TextView) findViewById(R.id.txtKeyTones_TestSettingsAct);
        txtAnnouncer=(TextView) findViewById(R.id.txtAnnouncer_TestSettingsAct);
        txtSuggestedShots=(TextView) findViewById(R.id.txtSuggested_TestSettingsAct);

        txtRate=(TextView) findViewById(R.id.txtRate_TestSettingsAct);
        txtGenieBotSpeed=(TextView) findViewById(R.id.txtGenieBotSpeed_TestSettingsAct);
        txtGenieBotSpeedPicker=(TextView) findViewById(R.id.txtGenieBotPicker_GameSettingAct);

        imgvKeyTones=(ImageView) findViewById(R.id.imgvKeyTones_TestSettingsAct);
        imgvAnnouncer=(ImageView) findViewById(R.id.imgvAnnouncer_TestSettingsAct);
        imgvSuggestedShots=(ImageView) findViewById(R.id.imgvSuggested_TestSettingsAct);
        imgvRate=(ImageView) findViewById(R.id.imgvRate_TestSettingsAct);
        txtEditionKey=(TextView) findViewById(R.id.txtEditionKey_TestSettingsAct);
        txtEditionV1=(TextView) findViewById(R.id.txtEditionValue1_TestSettingsAct);
        txtEditionV2=(TextView) findViewById(R.id.txtEditionValue2_TestSettingsAct);
        imgvUpgrade=(ImageView) findViewById(R.id.imgvUpgrade_TestSettingsAct);
        txtSocialMedia=(TextView) findViewById(R.id.txtSocialMedia_TestSettingsAct);
        imgvSocialMedia=(ImageView) findViewById(R.id.imgvSocialMedia_TestSettingsAct);
        lnrlytBottom=(LinearLayout) findViewById(R.id.lnrlaytBottom_TestSettingAct);
        lnrlytFirst=(LinearLayout) findViewById(R.id.lnrlaytFirst_TestSettingAct);
        lnrlytSecond=(LinearLayout) findViewById(R.id.lnrlaytSecond_TestSettingAct);
        lnrMore_Setting=(LinearLayout) findViewById(R.id.moreSettings_TestSettingsAct);
        txtMore_Settings=(TextView) findViewById(R.id.txtmoreSettings_TestSettingsAct);

    }

    private void initElements()
    {
        txtTitle.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
        txtKeyTones.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
        txtAnnouncer.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
        txtSuggestedShots.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
        txtRate.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
        txtGenieBotSpeed.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
        txtGenieBotSpeedPicker.setTypeface(HomeActivity.TTFRoboto_Condensed_Bold);
        txtEditionKey.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
        txtEditionV1.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
        txtEditionV2.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
        txtSocialMedia.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
        txtMore_Settings.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);

        // The speed label itself is the clickable control that opens the picker dialog.
        txtGenieBotSpeedPicker.setOnClickListener(this);

        imgvBack.setOnClickListener(this);
        imgvTestRun.setOnClickListener(this);
        imgvKeyTones.setOnClickListener(this);
        imgvAnnouncer.setOnClickListener(this);
        imgvSuggestedShots.setOnClickListener(this);
        imgvRate.setOnClickListener(this);
        imgvUpgrade.setOnClickListener(this);
        imgvSocialMedia.setOnClickListener(this);
        lnrMore_Setting.setOnClickListener(this);

        // Draws each slider from its global flag once at creation; later changes are drawn by
        // onClick, which updates the image and the flag together.
        if(GlobalVariableConst.bPlayKeyTone == true)
        {
            imgvKeyTones.setImageResource(R.drawable.play_game_slider_on);
        }
        else
        {
            imgvKeyTones.setImageResource(R.drawable.play_game_slider_off);
        }
        if(GlobalVariableConst.bPlayAnnounce == true)
        {
            imgvAnnouncer.setImageResource(R.drawable.play_game_slider_on);
        }
        else
        {
            imgvAnnouncer.setImageResource(R.drawable.play_game_slider_off);
        }
        if(GlobalVariableConst.bShowSuggestedShots == true)
        {
            imgvSuggestedShots.setImageResource(R.drawable.play_game_slider_on);
        }
        else
        {
            imgvSuggestedShots.setImageResource(R.drawable.play_game_slider_off);
        }
        // Maps the stored speed to its label: 0 is FAST, 1 is SLOW and any other value, including
        // out-of-range ones, shows VERY SLOW. These strings must match displayValues in showPicker
        // exactly, since showPicker finds the wheel position by comparing against this label.
        if(GlobalVariableConst.genieBotSpeed == 0)
        {
            txtGenieBotSpeedPicker.setText("FAST");
        }
        else if(GlobalVariableConst.genieBotSpeed == 1)
        {
            txtGenieBotSpeedPicker.setText("SLOW");
        }
        else
        {
            txtGenieBotSpeedPicker.setText("VERY SLOW");
        }


    }
    /**
     * Debounce flag shared by all buttons: cleared on the first click and set again by a delayed
     * task, so clicks within the delay are dropped entirely.
     */
    boolean _bEnabledClick = true;
    @Override
    public void onClick(View v) {
        if (_bEnabledClick) {
            _bEnabledClick = false;
            // The Handler is created on the UI thread, where onClick runs, so the reset task runs
            // there too and needs no locking on the flag.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    _bEnabledClick=true;
                }
            }, GlobalVariableConst.timeDelayForClickButton);

            // Dispatches only while the flag is set; a click on any id, even one not listed, still
            // starts the delay.
            switch (v.getId()) {
                case R.id.imgvBack_TestSettingsAct:{
                    generateApptentiveEvent("survery_popup");
                    playKeyTone();
                    // The back arrow is the only way out of this screen, because onBackPressed
                    // below is empty.
                    finish();
                }
                break;
            case R.id.imgvUpgrade_TestSettingsAct:{
                playKeyTone();
                showUpgadeDialog();
            }
            break;

            case R.id.imgvTestRun_TestSettingsAct:{
                playKeyTone();
                gotoTestGameSetting();
            }
            break;
            // Unlike the other toggles, no tone is requested when tones are switched off; when
            // switching on, playKeyTone is called only after the flag is set to true.
            case R.id.imgvKeyTones_TestSettingsAct:{
                if(GlobalVariableConst.bPlayKeyTone == true)
                {
                    imgvKeyTones.setImageResource(R.drawable.play_game_slider_off);
                    GlobalVariableConst.bPlayKeyTone = false;
                }
                else
                {
                    imgvKeyTones.setImageResource(R.drawable.play_game_slider_on);
                    GlobalVariableConst.bPlayKeyTone = true;
                    playKeyTone();
                }
            }
            break;
            case R.id.imgvSuggested_TestSettingsAct:{
                playKeyTone();
                if(GlobalVariableConst.bShowSuggestedShots == true)
                {
                    imgvSuggestedShots.setImageResource(R.drawable.play_game_slider_off);
                    GlobalVariableConst.bShowSuggestedShots = false;
                }
                else
                {
                    imgvSuggestedShots.setImageResource(R.drawable.play_game_slider_on);
                    GlobalVariableConst.bShowSuggestedShots = true;
                }
            }
            break;
            case R.id.imgvAnnouncer_TestSettingsAct:{
                playKeyTone();
                if(GlobalVariableConst.bPlayAnnounce==true)
                {
                    imgvAnnouncer.setImageResource(R.drawable.play_game_slider_off);
                    GlobalVariableConst.bPlayAnnounce = false;
                }
                else
                {
                    imgvAnnouncer.setImageResource(R.drawable.play_game_slider_on);
                    GlobalVariableConst.bPlayAnnounce = true;
                }
            }
            break;
            case R.id.txtGenieBotPicker_GameSettingAct:{
                playKeyTone();
                // Passes the label currently shown so the picker opens on that entry, for example
                // SLOW opens at position 1.
                showPicker("GENIEBOT SPEED", txtGenieBotSpeedPicker.getText().toString());
            }
            break;
            case R.id.imgvRate_TestSettingsAct:{
                playKeyTone();
                gotoPlayStore();
            }
            break;
            case R.id.moreSettings_TestSettingsAct:{
                playKeyTone();
                // This activity is not finished, so it stays on the back stack below the detail
                // screen.
                Intent intent = new Intent(this, Test_SettingsDetailActivity.class);
                startActivity(intent);
            }
            break;

        }
        }

    }

    /**
     * Decides by the global GlobalVariableConst.bGoldEdition flag: standard shows the upgrade
     * button, the second edition text and the first two rows, while gold hides those and shows the
     * bottom row instead.
     */
    private void refreshGlodPart(boolean isGold) {

        if (!GlobalVariableConst.bGoldEdition) {
            txtEditionV1.setText(getResources().getString(R.string.EDITIONVALUE1_STD));
            txtEditionV2.setVisibility(View.VISIBLE);
            imgvUpgrade.setVisibility(View.VISIBLE);
            lnrlytBottom.setVisibility(View.GONE);
            lnrlytFirst.setVisibility(View.VISIBLE);
            lnrlytSecond.setVisibility(View.VISIBLE);
        } else {
            txtEditionV1.setText(getResources().getString(R.string.EDITIONVALUE1_GOLD));
            // INVISIBLE rather than GONE keeps the space these views took, so the layout does not
            // shift when switching editions.
            txtEditionV2.setVisibility(View.INVISIBLE);
            imgvUpgrade.setVisibility(View.INVISIBLE);
            lnrlytBottom.setVisibility(View.VISIBLE);
            lnrlytFirst.setVisibility(View.GONE);
            lnrlytSecond.setVisibility(View.GONE);
        }
    }
    public void showPicker(String title, String defaultValue) {
        final String displayValues[] = {"FAST","SLOW","VERY SLOW"};

        // Falls back to position 0 (FAST) if the given label matches none of the three values.
        int nCurPosition = 0;
        for (int i = 0; i < displayValues.length; i++) {
            if (defaultValue.equals(displayValues[i])) {
                nCurPosition = i;
                break;
            }
        }

        final Dialog dialogPicker = new Dialog(this,R.style.mytheme);
        dialogPicker.setTitle(title);
        dialogPicker.setContentView(R.layout.dialog_number_picker);
        // set values for the dialog NumberPicker
        final NumberPicker np = (NumberPicker) dialogPicker.findViewById(R.id.numberPicker1_DialogNumber);
        // The maximum is set before the value because NumberPicker clamps setValue to the current
        // range; with the default maximum of 0, a value of 1 or 2 would otherwise be reduced to 0.
        np.setMaxValue(displayValues.length - 1);
        np.setValue(nCurPosition);
        np.setMinValue(0);
        // Three labels cover the range 0 to 2 exactly, so the wheel shows words instead of the
        // numbers.
        np.setDisplayedValues(displayValues);
        // With wrapping off the wheel stops at FAST and VERY SLOW instead of cycling from one end
        // to the other.
        np.setWrapSelectorWheel(false);
        // Blocks focus on the picker's inner text field so tapping it does not open the soft
        // keyboard for editing.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        TextView txtSet = (TextView) dialogPicker.findViewById(R.id.txtSet_DialogNumber);
        txtSet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playKeyTone();
                @SuppressWarnings("unused")
                int nValue = np.getValue();
                // Saves the choice in both places at once: the label on screen and the global
                // speed, using the same 0, 1, 2 codes that initElements reads, so reopening the
                // screen shows the same choice.
                if(np.getValue() == 0)
                {
                    txtGenieBotSpeedPicker.setText("FAST");
                    GlobalVariableConst.genieBotSpeed = 0;
                }
                else if(np.getValue() == 1)
                {
                    txtGenieBotSpeedPicker.setText("SLOW");
                    GlobalVariableConst.genieBotSpeed = 1;

                }
                else
                {
                    txtGenieBotSpeedPicker.setText("VERY SLOW");
                    GlobalVariableConst.genieBotSpeed = 2;
                }


                // The dialog is closed here only after the value has been stored; a dismissal any
                // other way leaves the speed unchanged.
                dialogPicker.dismiss();
            }
        });

        dialogPicker.show();

    }

    private void gotoTestGameSetting()
    {
        // Like the more-settings case, starts the next screen without finishing this one.
        Intent testGameSettingAct = new Intent(this,Test_GameSettingActivity.class);
        startActivity(testGameSettingAct);
    }

    /**
     * Left empty so the system back button does nothing here; leaving the screen goes through the
     * back arrow in onClick.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Called through the listener registered in onCreate, this redraws the edition section.
     */
    @Override
    public void upgraded(boolean isUpgraded) {
        refreshGlodPart(isUpgraded);
    }
}
