/*
 * Computes trip figures from running totals kept in the "data" SharedPreferences: either the cost
 * and fuel for a distance the user types, or how far a typed amount of fuel lasts. The stored
 * "vyber" setting only switches hints, labels and unit suffixes between kilometres/litres and
 * miles/gallons, because both branches use the same stored values and formulas. The radio group
 * picks the mode and clears old output. The button reads the input, computes, reveals the result
 * views and then hides the keyboard.
 */
package com.example.simon.myapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

//vypocty z pamati

public class vypocet extends ActionBarActivity {

    //inicializacia premennych
    float priemcena, kilometrecelkovo, litre, litrecelkovo, cena, vyslednacena;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById call below looks views up in
        // it.
        setContentView(R.layout.activity_vypocet);

        //nacitanie nastaveni z shared preferences
        final SharedPreferences data = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Read once here and captured by both listeners, so a changed setting only shows after the
        // activity is created again. 0 selects the km/litre texts and any other value selects
        // miles/gallons.
        final int vyber = data.getInt("vyber", 0);


        //nacitanie UI
        RadioGroup vybergrp = (RadioGroup) findViewById(R.id.vyber);
        // radioButton is the cost mode, which needs a distance. radioButton2 is the range mode,
        // which needs an amount of fuel.
        final RadioButton naklady = (RadioButton) findViewById(R.id.radioButton);
        final RadioButton dojazd = (RadioButton) findViewById(R.id.radioButton2);
        Button vyrataj = (Button) findViewById(R.id.button);
        final TextView litrekilometre = (TextView) findViewById(R.id.litrekilometre);
        final TextView cenakilometre = (TextView) findViewById(R.id.cenakilometre);
        final TextView litretxt = (TextView) findViewById(R.id.textView17);
        final TextView vysledok = (TextView) findViewById(R.id.vysledok1);
        final TextView vysledok2 = (TextView) findViewById(R.id.textView20);
        final EditText vstup = (EditText) findViewById(R.id.vstup);
        final View prvy = findViewById(R.id.view3);
        final View druhy = findViewById(R.id.view4);

        //dynamicke nastavenie hintov
        if (naklady.isChecked()){
            if (vyber == 0) {
                vstup.setHint(getString(R.string.dlzkakm));
            }else vstup.setHint(getString(R.string.dlzkamile));
            litrekilometre.setText(getString(R.string.zadajdlzku));
        }
        if (dojazd.isChecked()){
            if (vyber == 0) {
                litrekilometre.setText(getString(R.string.zadajlitre));
                vstup.setHint(getString(R.string.litredojazd));
            }else{
                litrekilometre.setText(getString(R.string.zadajgalony));
                vstup.setHint(getString(R.string.galonydojazd));
            }
        }

        //poslucanie toho co uzivatel kliklo
        vybergrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            //keby sa radio button zmenil, tak sa zmeni aj text a hint
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // An id other than the two buttons changes no text, but the reset after the switch
                // still runs.
                switch (checkedId) {

                    case R.id.radioButton:

                        litrekilometre.setText(getString(R.string.zadajdlzku));
                        if (vyber == 0) {
                            vstup.setHint(getString(R.string.dlzkakm));
                        }else vstup.setHint(getString(R.string.dlzkamile));

                        break;

                    case R.id.radioButton2:

                        if (vyber == 0) {
                            litrekilometre.setText(getString(R.string.zadajlitre));
                            vstup.setHint(getString(R.string.litredojazd));
                        }else{
                            litrekilometre.setText(getString(R.string.zadajgalony));
                            vstup.setHint(getString(R.string.galonydojazd));
                        }
                        break;


                }
                // Clearing input and hiding every result view keeps figures from the previous mode
                // from showing under the new mode's labels. Range mode only re-shows
                // cenakilometre, vysledok and prvy, so without this the second row from cost mode
                // would stay visible.
                vstup.setText("");
                cenakilometre.setVisibility(View.INVISIBLE);
                litretxt.setVisibility(View.INVISIBLE);
                vysledok.setVisibility(View.INVISIBLE);
                vysledok2.setVisibility(View.INVISIBLE);
                prvy.setVisibility(View.INVISIBLE);
                druhy.setVisibility(View.INVISIBLE);
            }

        });


        //c kliklo na spocitaj
        vyrataj.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {

                //ak nemam vo shared preferences nic, uloz udaje
                SharedPreferences data = getSharedPreferences("data", Context.MODE_PRIVATE);
                // The currency suffix falls back to the euro sign when none is stored.
                String mena = data.getString("mena", "\u20ac");
                // A zero stored distance counts as "nothing saved yet": it shows a prompt to save
                // data and also keeps the divisions by kilometrecelkovo below from running with
                // zero.
                if (data.getFloat("kilometre", 0) == 0) {

                    Toast.makeText(getApplicationContext(), getString(R.string.ulozitudaje), Toast.LENGTH_LONG).show();

                }else

                if(vyber==0)
                {
                    // Example: with kilometre 500, cena 60 and litre 35, priemcena is 60 / 500 =
                    // 0.12 per distance unit.
                    kilometrecelkovo = data.getFloat("kilometre", 0);
                    cena = data.getFloat("cena", 0);
                    priemcena = cena / kilometrecelkovo; // vypocitaj priemernu cenu za km
                    litre = data.getFloat("litre", 0);

                    //ak je checked naklady
                    if (naklady.isChecked()) {

                        //ak vstup nie je prazdny
                        if(vstup.length() > 0) {

                            String kilometre = vstup.getText().toString(); //tu sa nacitaju km
                            float kilometreint;
                            try {
                                // Input that is not a number shows the prompt and leaves the
                                // previous results unchanged.
                                kilometreint = Float.parseFloat(kilometre);
                            } catch (NumberFormatException e) {
                                Toast.makeText(getApplicationContext(), getString(R.string.zadajdlzku), Toast.LENGTH_LONG).show();
                                // Returning here also skips the keyboard hiding at the end of
                                // onClick.
                                return;
                            }

                            //vypocty
                            vyslednacena = priemcena * kilometreint;
                            // Continuing the example, a 150 km input gives a cost of 0.12 * 150 =
                            // 18.00 and fuel of (35 / 500) * 150 = 10.5 l.
                            litrecelkovo = (litre / kilometrecelkovo) * kilometreint;

                            //vypis a viditelnost
                            cenakilometre.setText(getString(R.string.nakladyjazda) + " " + kilometre + " km");
                            // String.format uses the device's default locale, so the two-decimal
                            // output may use a comma as the separator.
                            vysledok.setText(String.format("%.2f", vyslednacena) + " " + mena);
                            vysledok2.setText(String.format("%.2f", litrecelkovo) + " l");
                            litretxt.setText(getString(R.string.spalenelitre));
                            litretxt.setVisibility(View.VISIBLE);
                            vysledok2.setVisibility(View.VISIBLE);
                            druhy.setVisibility(View.VISIBLE);
                            cenakilometre.setVisibility(View.VISIBLE);
                            vysledok.setVisibility(View.VISIBLE);
                            prvy.setVisibility(View.VISIBLE);
                        }else {
                            Toast.makeText(getApplicationContext(), getString(R.string.zadajdlzku), Toast.LENGTH_LONG).show();
                        }

                    }
                    //ak je checked ziskat dojazd
                    if (dojazd.isChecked()) {

                        if(vstup.length() > 0) {

                            String litrevstup = vstup.getText().toString();
                            float litrevstupint;
                            try {
                                litrevstupint = Float.parseFloat(litrevstup);
                            } catch (NumberFormatException e) {
                                Toast.makeText(getApplicationContext(), getString(R.string.zadajlitre), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The range is the fuel entered divided by fuel used per distance.
                            // With 35 l over 500 km that is 0.07 l/km, so 14 l gives 14 / 0.07 =
                            // 200 km.
                            float dojazd1 = litrevstupint / (litre / kilometrecelkovo);
                            cenakilometre.setText(getString(R.string.dojazd) + " " + litrevstup + " l");
                            vysledok.setText(String.format("%.2f", dojazd1) + " km");
                            cenakilometre.setVisibility(View.VISIBLE);
                            vysledok.setVisibility(View.VISIBLE);
                            // Only the first result row is shown. The second row stays hidden from
                            // the reset in the radio listener.
                            prvy.setVisibility(View.VISIBLE);
                        }else {
                            Toast.makeText(getApplicationContext(), getString(R.string.zadajlitre), Toast.LENGTH_LONG).show();
                        }

                    }
                //ak premenna vyber nie je 0, vypoctaj vzorce pre US jednotky
                }else{

                    //nacitaj zaznamy
                    kilometrecelkovo = data.getFloat("kilometre", 0);
                    cena = data.getFloat("cena", 0);
                    priemcena = cena / kilometrecelkovo;
                    litre = data.getFloat("litre", 0);

                    if (naklady.isChecked()) {

                        if(vstup.length() > 0) {

                            String kilometre = vstup.getText().toString();
                            float kilometreint;
                            try {
                                kilometreint = Float.parseFloat(kilometre);
                            } catch (NumberFormatException e) {
                                Toast.makeText(getApplicationContext(), getString(R.string.zadajdlzku), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // This is the same formula as the metric cost case, applied to the
                            // stored totals as they are.
                            vyslednacena = priemcena * kilometreint;
                            litrecelkovo = (litre / kilometrecelkovo) * kilometreint;
                            // The distance echo gets "mil" and the fuel line gets "gal" instead of
                            // km and l.
                            cenakilometre.setText(getString(R.string.nakladyjazda) + " " + kilometre + " mil");
                            vysledok.setText(String.format("%.2f", vyslednacena) + " " + mena);
                            vysledok2.setText(String.format("%.2f", litrecelkovo) + " gal");
                            litretxt.setText(getString(R.string.spalenegalony));
                            litretxt.setVisibility(View.VISIBLE);
                            vysledok2.setVisibility(View.VISIBLE);
                            druhy.setVisibility(View.VISIBLE);
                            cenakilometre.setVisibility(View.VISIBLE);
                            vysledok.setVisibility(View.VISIBLE);
                            prvy.setVisibility(View.VISIBLE);

                        }else {
                            Toast.makeText(getApplicationContext(), getString(R.string.zadajdlzku), Toast.LENGTH_LONG).show();
                        }

                    }

                    if (dojazd.isChecked()) {


                        if(vstup.length() > 0) {

                            String litrevstup = vstup.getText().toString();
                            float litrevstupint;
                            try {
                                litrevstupint = Float.parseFloat(litrevstup);
                            } catch (NumberFormatException e) {
                                // The gallon prompt is reused both for unparsable input and,
                                // below, for empty input.
                                Toast.makeText(getApplicationContext(), getString(R.string.zadajgalony), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // This is the same division as the metric range case, with the result
                            // labelled in miles.
                            float dojazd1 = litrevstupint / (litre / kilometrecelkovo);
                            cenakilometre.setText(getString(R.string.dojazd) + " " + litrevstup + " gal");
                            vysledok.setText(String.format("%.2f", dojazd1) + " mil");
                            cenakilometre.setVisibility(View.VISIBLE);
                            vysledok.setVisibility(View.VISIBLE);
                            prvy.setVisibility(View.VISIBLE);

                        }else {
                            Toast.makeText(getApplicationContext(), getString(R.string.zadajgalony), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                //klavesnica dole
                try {
                    // getCurrentFocus can return null when no view has focus. The catch swallows
                    // that failure so the click still ends normally.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){

                }
            }
        });

    }


    /**
     * This inflates menu_vypocet into the action bar, and returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_vypocet, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Every item, Home/Up included, goes to the default ActionBarActivity handling.
        return super.onOptionsItemSelected(item);
    }





}
