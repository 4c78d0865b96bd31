/*
 * Shows the fuel totals kept in the private "data" preferences and lets the user open the import
 * screen or reset those totals. onCreate reads every stored value once. It derives the average
 * price, the price per distance unit and the consumption, then fills the labels. Their wording and
 * units follow the "vyber" key: 0 gives kilometres, litres and l/100km, and any other value gives
 * miles, gallons and MPG. Both modes show the same stored numbers, with only the labels, suffixes
 * and consumption formula changing and no conversion. The reset dialog zeroes the totals, requests
 * a backup and relaunches this activity so onCreate reads the cleared values.
 */
package com.example.simon.myapplication;

import android.app.AlertDialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

public class celkovo extends ActionBarActivity {
    /**
     * Refers to this activity, so the anonymous dialog listener below can hand it to
     * BackupManager, where a bare "this" would mean the listener.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celkovo);
        // dataimport and settings also write this preferences file. Keys never written fall back
        // to the defaults given in each call, so a fresh install shows zeros, "-" as the date and
        // € as the currency.
        SharedPreferences data = getSharedPreferences("data", Context.MODE_PRIVATE);
        int vyber = data.getInt("vyber", 0);
        String mena = data.getString("mena", "€");
        float kilometre = data.getFloat("kilometre", 0);
        float litre = data.getFloat("litre", 0);
        float cena = data.getFloat("cena", 0);
        // With no litres stored the average price shows 0. Example: 60 / 40 l = 1.50 per unit.
        float priemernacena = litre == 0 ? 0 : cena/litre;
        float maxcena = data.getFloat("maxcena", 0);
        float mincena = data.getFloat("mincena", 0);
        float maxkm = data.getFloat("maxkm", 0);
        float maxspotreba = data.getFloat("maxspotreba", 0);
        float minspotreba = data.getFloat("minspotreba", 0);
        int pocettankovani = data.getInt("pocet", 0);
        String datum = data.getString("datum", "-");
        // Price per distance unit, guarded against zero like the average price. Example: 60 spent
        // over 500 km gives 60 / 500 = 0.12, shown below as 0.120 because of the three-decimal
        // format.
        float priemcenazakm = kilometre == 0 ? 0 : cena/kilometre;

        //////////////////////////////////////////////////////////
        ///                  NALINKOVANIE XML SUBOROV/////////////
        //////////////////////////////////////////////////////////
        TextView kilometretxt = (TextView) findViewById(R.id.kilometre);
        TextView litretxt = (TextView) findViewById(R.id.litre);
        TextView cenatxt = (TextView) findViewById(R.id.cena);
        TextView priemcena = (TextView) findViewById(R.id.priemernacena);
        TextView spotrebatxt = (TextView) findViewById(R.id.spotreba);
        TextView maxspotrebatxt = (TextView) findViewById(R.id.maxspotreba);
        TextView minspotrebatxt = (TextView) findViewById(R.id.minspotreba);
        TextView maxkmtxt = (TextView) findViewById(R.id.maxkm);
        TextView mincenatxt = (TextView) findViewById(R.id.mincena);
        TextView maxcenatxt = (TextView) findViewById(R.id.maxcena);
        TextView datumtxt = (TextView) findViewById(R.id.datum);
        TextView pocettankovanitxt = (TextView) findViewById(R.id.pocettankovani);
        TextView priemcenazakmtxt = (TextView) findViewById(R.id.priemcenakm);
        TextView kilometrecelkovo = (TextView) findViewById(R.id.textView2);
        TextView litrecelkovo = (TextView) findViewById(R.id.textView4);
        TextView celkovaspotreba = (TextView) findViewById(R.id.textView6);
        TextView celkovacena = (TextView) findViewById(R.id.textView8);
        TextView priemernacenacelkovo = (TextView) findViewById(R.id.textView5);
        TextView celkovacenazakm = (TextView) findViewById(R.id.textView18);
        TextView poslednetakovanie = (TextView) findViewById(R.id.textView10);
        TextView pocetankovani = (TextView) findViewById(R.id.textView16);

        //////////////////////////////////////////////////////////
        ///                  VYPISANIE DAT         ///////////
        //////////////////////////////////////////////////////////
        celkovaspotreba.setText(getString(R.string.priemernaspotreba));
        celkovacena.setText(getString(R.string.celkovacena));
        poslednetakovanie.setText(getString(R.string.poslednetankovanie));
        pocetankovani.setText(getString(R.string.pocettankovani));
        // String.format uses the default locale, so the decimal separator may be a comma. The
        // "mena" string is appended after a space to every amount.
        cenatxt.setText(String.format("%.2f",cena)+" "+mena);
        priemcena.setText(String.format("%.2f",priemernacena)+" "+mena);
        maxcenatxt.setText(String.format("%.2f",maxcena)+" "+mena);
        mincenatxt.setText(String.format("%.2f",mincena)+" "+mena);
        datumtxt.setText(datum);
        pocettankovanitxt.setText(Integer.toString(pocettankovani));
        priemcenazakmtxt.setText(String.format("%.3f",priemcenazakm)+" "+mena);

        /////////////////////VYPISANIE PODLA VYBRANYCH JEDNOTIEK///////////

    if(vyber == 0){
        kilometrecelkovo.setText(getString(R.string.kilometrecelkovo));
        litrecelkovo.setText(getString(R.string.litrecelkovo));
        priemernacenacelkovo.setText(getString(R.string.priemernacenacelkovo));
        celkovacenazakm.setText(getString(R.string.celkovacenazakm));
        kilometretxt.setText(String.format("%.1f", kilometre)+" km");
        litretxt.setText(String.format("%.2f", litre)+" l");
        // Litres per 100 km. Example: 40 l over 500 km gives 40 / 500 * 100 = 8.00 l/100km. With
        // zero kilometres the result is 0 instead of the Infinity or NaN that float division would
        // give.
        float spotreba = kilometre == 0 ? 0 : litre/kilometre*100;
        spotrebatxt.setText(String.format("%.2f",spotreba)+" l/100km");
        maxspotrebatxt.setText(String.format("%.2f",maxspotreba)+" l/100km");
        // A higher l/100km figure means more fuel used, so the maximum is shown in red and the
        // minimum in the other color.
        maxspotrebatxt.setTextColor(Color.RED);
        minspotrebatxt.setText(String.format("%.2f",minspotreba)+" l/100km");
        minspotrebatxt.setTextColor(Color.parseColor("#FF31CF00"));
        maxkmtxt.setText(String.format("%.2f",maxkm)+" km");
    }
    else{
        kilometrecelkovo.setText(getString(R.string.milecelkovo));
        litrecelkovo.setText(getString(R.string.galonycelkovo));
        priemernacenacelkovo.setText(getString(R.string.priememernacenacelkovogal));
        celkovacenazakm.setText(getString(R.string.celkovacenazamil));
        kilometretxt.setText(String.format("%.1f", kilometre)+" mil");
        litretxt.setText(String.format("%.2f", litre)+" gal");
        // Distance per unit of fuel. Example: 300 mil on 10 gal gives 300 / 10 = 30.00 MPG. With
        // no litres stored the result is 0.
        float spotreba = litre == 0 ? 0 : kilometre/litre;
        spotrebatxt.setText(String.format("%.2f",spotreba)+" MPG");
        maxspotrebatxt.setText(String.format("%.2f",maxspotreba)+" MPG");
        // With MPG a higher number means less fuel, so the colors swap. The maximum gets the color
        // the metric branch gives the minimum, and the minimum is red.
        maxspotrebatxt.setTextColor(Color.parseColor("#FF31CF00"));
        minspotrebatxt.setText(String.format("%.2f",minspotreba)+" MPG");
        minspotrebatxt.setTextColor(Color.RED);
        maxkmtxt.setText(String.format("%.2f",maxkm)+" mil");
    }
    }

    /**
     * Inflates menu_celkovo; its items reach onOptionsItemSelected below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_celkovo, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Import opens dataimport on top of this screen. Reset only asks for confirmation here;
        // nothing is written until the positive button is pressed. Any other item, such as
        // Home/Up, falls through to the superclass.
        switch (id){
            case R.id.dataimport:
                Intent d = new Intent(this,dataimport.class);
                startActivity(d);
                return true;
            case R.id.Vynulovat:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // set title
            builder.setTitle(getString(R.string.potvrdenie));

            // set dialog message
            builder
                    .setMessage(getString(R.string.vynulovanie))
                    .setPositiveButton(getString(R.string.ano), new DialogInterface.OnClickListener() {
                    // Writes the same values a fresh install would read: zero totals and extremes,
                    // count 0 and date "-". Keys not listed, such as "vyber" and "mena", are left
                    // alone, so the unit choice and currency survive a reset.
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
                        edit.putString("datum", "-");
                        // commit() writes synchronously, so the relaunched activity below reads
                        // the zeros and not the old values.
                        edit.commit();
                        // Tells the Android backup service that the preferences changed, so a
                        // later backup includes the reset.
                        BackupManager bm = new BackupManager(context);
                        bm.dataChanged();
                        Toast.makeText(getApplicationContext(),getString(R.string.vynulovane), Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        // onCreate reads the preferences only once, so the screen is refreshed by
                        // finishing and starting the same intent again.
                        finish();
                        startActivity(getIntent());
                    }
                })
                    .setNegativeButton(getString(R.string.nie),new DialogInterface.OnClickListener() {
                            // Declining writes nothing and keeps the current screen open.
                            public void onClick(DialogInterface dialog,int id) {
                                Toast.makeText(getApplicationContext(),getString(R.string.ziadnaakcia), Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                            }
                        });

            // create alert dialog
            AlertDialog alertDialog = builder.create();

            // show it
            alertDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
