/*
 * Edits app-wide settings stored in the "data" preferences: the unit choice "vyber", the date
 * format "formatdatum", the currency string "mena" and three odometer values for oil changes.
 * onCreate first copies the stored state into the widgets and only then attaches listeners, so its
 * own setChecked calls do not trigger them. Every listener writes through one shared Editor and
 * commits at once. Changing the unit while totals exist asks whether to zero them, because celkovo
 * shows the same numbers under the new unit labels without converting them.
 */
package com.example.simon.myapplication;

import android.app.AlertDialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class settings extends ActionBarActivity {
    /**
     * Refers to this activity for the dialog builder and BackupManager inside the anonymous
     * listeners, where "this" would be the listener.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Keeps the keyboard hidden when the screen opens, even though the layout contains text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        RadioGroup nastavenie = (RadioGroup) findViewById(R.id.nastavenie);
        RadioGroup formatdatumu = (RadioGroup) findViewById(R.id.datum);
        RadioButton km = (RadioButton) findViewById(R.id.radioButton3);
        RadioButton UK = (RadioButton) findViewById(R.id.radioButton4);
        RadioButton ddmmyy = (RadioButton) findViewById(R.id.radioButton5);
        RadioButton mmddyy = (RadioButton) findViewById(R.id.radioButton6);
        final EditText mena = (EditText) findViewById(R.id.mena);
        Button nastavit = (Button) findViewById(R.id.button2);
        final EditText celkovonajazdene = (EditText) findViewById(R.id.celkovonajazdene);
        final EditText vymenaoleja = (EditText) findViewById(R.id.vymenaoleja);
        final EditText intervalvymeny = (EditText) findViewById(R.id.intervalvymeny);
        Button nastavitolej = (Button) findViewById(R.id.button3);
        // Each date-format button is labelled with today's date in its own pattern, day first or
        // month first, so the user sees what each choice produces.
        String DDMM = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        ddmmyy.setText(DDMM);
        String MMDD = new SimpleDateFormat("MM.dd.yyyy").format(new Date());
        mmddyy.setText(MMDD);
        final SharedPreferences data =  getSharedPreferences("data", Context.MODE_PRIVATE);
        int vyber = data.getInt("vyber", 0);
        // One Editor is reused by every listener below. Each commit() writes whatever was put
        // since the previous commit.
        final SharedPreferences.Editor edit = data.edit();


        //////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////IMPLEMENTACIA NA VYBER VYBRANYCH JEDNOTIEK/////////////////
        /////////////////////////////////////////////////////////////////////////////////////

        if(vyber == 0){
            km.setChecked(true);
        }
        else{
            km.setChecked(true);
        }
        float odo = data.getFloat("odo", 0);
        float poslednavymena = data.getFloat("poslednavymena", 0);
        float interval = data.getFloat("interval", 0);
        // The oil fields are filled only when all three stored values are non-zero; otherwise they
        // stay empty and show their hints. Float.toString gives text such as "15000.0", which
        // Float.parseFloat reads back unchanged.
        if(odo!= 0 && poslednavymena!=0 && interval!= 0){
            celkovonajazdene.setText(Float.toString(odo));
            vymenaoleja.setText(Float.toString(poslednavymena));
            intervalvymeny.setText(Float.toString(interval));
        }
        ////////////////////////////////////////////////////////////////////////////////////////////
        /////////////////////////////////// DATUM  /////////////////////////////////////////////
        //////////////////////////////////////////////////////////////////////////////////////////
        if(vyber==1){
            UK.setChecked(true);
            celkovonajazdene.setHint(getString(R.string.celkovemile));
        }
        else{
            UK.setChecked(false);
            celkovonajazdene.setHint(getString(R.string.celkovekilometre));
        }
        // A "formatdatum" of 0, which is also the default, selects the day-first button.
        if(data.getInt("formatdatum", 0)==0)
        {
            ddmmyy.setChecked(true);
        }
        else{
            mmddyy.setChecked(true);
        }

        // Falls back to the same € default that celkovo uses when no currency was saved.
        String menaset = data.getString("mena", "€");
        mena.setText(menaset);


        //////////////////////////////////////////////////////////////////////////////////////////
        ////////////////////////////////////   MENA    /////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////////////////////////
        nastavit.setOnClickListener(new View.OnClickListener() { // Change
            @Override
            public void onClick(View v) {
                // Stored exactly as typed, even an empty string; celkovo appends it after every
                // amount.
                String menastr = mena.getText().toString();
                edit.putString("mena", menastr);
                edit.commit();
                // getCurrentFocus() can return null. The catch then swallows the
                // NullPointerException from getWindowToken, so a missing focus only leaves the
                // keyboard as it is.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(settings.this.getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){

                }
            }
        });

        /////////////////////////////////////////////////////////////////////////////////
        //////////////IMPLEMENTACIA PRE ZMENU JEDNOTIEK///////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////
        nastavenie.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // An id not listed writes nothing, but the check below still runs.
                switch (checkedId) {
                    case R.id.radioButton3:
                        edit.putInt("vyber", 0);
                        edit.commit();
                        break;
                    case R.id.radioButton4:
                        edit.putInt("vyber", 1);
                        edit.commit();
                        break;
                }
        // Stored totals would be relabelled, not converted, under the new unit, so the user is
        // asked whether to clear them. With no kilometres stored the app goes straight to
        // HlavnaStranka. The new unit was already committed above, so it stays set whichever
        // button is pressed.
        if(data.getFloat("kilometre", 0)!= 0) {
            // create alert dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle(getString(R.string.zmena));
            builder
                    .setMessage(getString(R.string.zmenajednotieksettings))
                    .setPositiveButton(getString(R.string.ano), new DialogInterface.OnClickListener() {
                        // Zeroes the same keys as the reset in celkovo, keeping the unit,
                        // currency, date format and oil values. It then opens HlavnaStranka and
                        // closes settings.
                        public void onClick(DialogInterface dialog,int id) {
                            SharedPreferences data =  getSharedPreferences("data",Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = data.edit();
                            edit.putFloat("kilometre", 0);
                            edit.putFloat("litre",  0);
                            edit.putFloat("cena",  0);
                            edit.putFloat("maxspotreba",  0);
                            edit.putFloat("minspotreba",  0);
                            edit.putFloat("maxcena",  0);
                            edit.putFloat("mincena", 0);
                            edit.putFloat("maxkm",  0);
                            edit.putInt("pocet",  0);
                            edit.putString("datum","-");
                            edit.commit();
                            Toast.makeText(getApplicationContext(), getString(R.string.bolizmene), Toast.LENGTH_LONG).show();
                            Intent d = new Intent(getApplicationContext(),HlavnaStranka.class);
                            startActivity(d);
                            dialog.dismiss();
                            finish();

                        }
                    })
                    .setNegativeButton(getString(R.string.nie),new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            Toast.makeText(getApplicationContext(),getString( R.string.ziadnazmena), Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = builder.create();

            // show it
            alertDialog.show();
        }
        else{
            // Unlike the positive branch this does not call finish(), so settings stays in the
            // back stack under HlavnaStranka.
            Intent d = new Intent(getApplicationContext(),HlavnaStranka.class);
            startActivity(d);
        }
            }
        });

        ///////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////// FORMAT DATUMU //////////////////////////////////
        /////////////////////////////////////////////////////////////////////////////////////

        formatdatumu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // 0 stands for day first and 1 for month first, matching how onCreate picks the
                // checked button. Any date text already stored under "datum" is not rewritten
                // here.
                switch (checkedId) {
                    case R.id.radioButton5:
                        edit.putInt("formatdatum", 0);
                        edit.commit();
                        break;
                    case R.id.radioButton6:
                        edit.putInt("formatdatum", 1);
                        edit.commit();
                        break;
                }
                if(data.getString("datum","") != "") {
                    Toast.makeText(getApplicationContext(), getString(R.string.zmenadatumu), Toast.LENGTH_LONG).show();
                }
                // Same null-focus handling as the currency button: a failure only leaves the
                // keyboard open.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(settings.this.getCurrentFocus().getWindowToken(), 0);
                }catch(Exception e){
                }
            }
        });
        ///////////////////////////////////////////////////////////////////////////////////////////
        ////////////////////////////UPLOAD MENY OLEJA///////////////////////////////////////////
        /////////////////////////////////////////////////////////////////////////////////////////
        nastavitolej.setOnClickListener(new View.OnClickListener() { // Change oleja
            @Override
            public void onClick(View v) {
                // Checks that no field is empty; text that is not a number shows the same toast
                // and nothing is committed.
                if (celkovonajazdene.length() > 0 && vymenaoleja.length() > 0 && intervalvymeny.length() > 0) {
                    float odo, poslednavymena, interval;
                    try {
                        odo = Float.parseFloat(celkovonajazdene.getText().toString());
                        poslednavymena = Float.parseFloat(vymenaoleja.getText().toString());
                        interval = Float.parseFloat(intervalvymeny.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), getString(R.string.olej), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Reached only after all three fields parsed, so the three keys are always
                    // written together, committed in one step and then flagged for backup.
                    edit.putFloat("odo", odo);
                    edit.putFloat("poslednavymena", poslednavymena);
                    edit.putFloat("interval", interval);
                    edit.commit();
                    BackupManager bm = new BackupManager(context);
                    bm.dataChanged();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.olej), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Inflates menu_settings; onOptionsItemSelected below handles none of its items itself and
     * passes them all to the superclass.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }


}
