/*
 * Lets the user type totals by hand and store them in the "data" preferences that celkovo reads.
 * The import button first checks that all nine fields hold text, then asks for confirmation. Only
 * the positive answer parses the values, writes them under the keys celkovo displays, requests a
 * backup and replaces this form with celkovo. An empty field or failed parsing shows the same
 * toast and writes nothing. The "datum", unit and currency keys are not touched, so numbers are
 * stored as typed, in whatever unit is currently selected.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class dataimport extends ActionBarActivity {
    /**
     * Refers to this activity; the nested listeners use it as the Context for the dialog,
     * BackupManager and the intent, since "this" inside them would be the listener.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dataimport);
        Button importdata = (Button) findViewById(R.id.button4);
        // Declared final so the anonymous listeners can read them. In order, the fields feed the
        // keys kilometre, maxkm, litre, minspotreba, maxspotreba, cena, mincena, maxcena and
        // pocet.
        final EditText kilometre = (EditText) findViewById(R.id.editText4);
        final EditText maxkilometre = (EditText) findViewById(R.id.editText5);
        final EditText litre = (EditText) findViewById(R.id.editText6);
        final EditText minspotreba = (EditText) findViewById(R.id.editText7);
        final EditText maxspotreba = (EditText) findViewById(R.id.editText8);
        final EditText cena = (EditText) findViewById(R.id.editText9);
        final EditText mincena = (EditText) findViewById(R.id.editText10);
        final EditText maxcena = (EditText) findViewById(R.id.editText11);
        final EditText pocettankovani = (EditText) findViewById(R.id.editText12);

        //////////////////////////////////////////////////////////////////////
        /////////////////////////////TLACIDLO IMPORT/////////////////////////
        //////////////////////////////////////////////////////////////////////

        importdata.setOnClickListener(new View.OnClickListener() { // Import
            @Override
            public void onClick(View v) {
                // length() counts characters, so a field holding only spaces passes this check. It
                // then fails in the parse step, because Float.parseFloat trims the text to an
                // empty string and throws.
                if (kilometre.length() > 0 && maxkilometre.length() > 0 && litre.length() > 0 && minspotreba.length() > 0 && maxspotreba.length() > 0 && cena.length() > 0 && mincena.length() > 0 && maxcena.length() > 0 && pocettankovani.length() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    builder
                            .setTitle(getString(R.string.potvrdenie))
                            .setMessage(getString(R.string.importpotvdenie))
                            .setPositiveButton(getString(R.string.ano), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    SharedPreferences data =  getSharedPreferences("data",Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = data.edit();
                                    // Text that is not a number makes Float.parseFloat or
                                    // Integer.parseInt throw here. commit() is then never reached,
                                    // so none of the earlier values are stored, and a toast says so.
                                    try {
                                        editor.putFloat("kilometre", Float.parseFloat(kilometre.getText().toString()));
                                        editor.putFloat("maxkm", Float.parseFloat(maxkilometre.getText().toString()));
                                        editor.putFloat("litre",  Float.parseFloat(litre.getText().toString()));
                                        editor.putFloat("minspotreba",  Float.parseFloat(minspotreba.getText().toString()));
                                        editor.putFloat("maxspotreba",  Float.parseFloat(maxspotreba.getText().toString()));
                                        editor.putFloat("cena",  Float.parseFloat(cena.getText().toString()));
                                        editor.putFloat("mincena", Float.parseFloat(mincena.getText().toString()));
                                        editor.putFloat("maxcena",  Float.parseFloat(maxcena.getText().toString()));
                                        // The count must be a whole number; text such as "3.0"
                                        // makes Integer.parseInt throw and lands in the catch.
                                        editor.putInt("pocet",  Integer.parseInt(pocettankovani.getText().toString()));
                                    } catch (NumberFormatException e) {
                                        Toast.makeText(getApplicationContext(), getString(R.string.olej), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // Reached only after all nine values parsed, so the stored set
                                    // always changes as a whole.
                                    editor.commit();
                                    BackupManager bm = new BackupManager(context);
                                    bm.dataChanged();
                                    // celkovo reads the new values in its onCreate; finishing
                                    // removes this form from the back stack.
                                    Intent d = new Intent(context, celkovo.class);
                                    startActivity(d);
                                    finish();
                                }
                            })
                            .setNegativeButton(getString(R.string.nie), new DialogInterface.OnClickListener() {
                                // Declining keeps the typed text in the fields so the user can
                                // edit it and try again.
                                public void onClick(DialogInterface dialog,int id) {
                                    Toast.makeText(getApplicationContext(),getString(R.string.ziadnazmena), Toast.LENGTH_LONG).show();
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
            }
                else{
                    // Shown when at least one field is empty; no dialog opens and nothing is
                    // written.
                    Toast.makeText(getApplicationContext(), getString(R.string.olej), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dataimport, menu);
        return true;
    }

    /**
     * Defers every item to the superclass, including Home/Up.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
