/*
 * Main screen of a fuel log. It turns distance, fuel amount and unit price into consumption and
 * cost per distance, and adds a fill-up to running totals kept in the SharedPreferences file
 * "data". The calculate listener checks and parses the three inputs into the activity's float
 * fields, and shows the save button only after all three parse. The save listener reads those same
 * fields, so the two listeners share one fill-up through them. vyber selects metric or imperial
 * labels and formulas in both listeners, and the options menu opens the other screens or a store
 * listing.
 */
package com.example.simon.myapplication;

import android.app.AlertDialog;
import android.app.backup.BackupManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HlavnaStranka extends ActionBarActivity {

    /**
     * Kept as a field because inside the anonymous listeners below `this` is the listener, not the
     * activity, while the dialogs and BackupManager need the activity as their Context.
     */
    final Context context = this;
    /**
     * These four floats start at 0. The calculate listener writes them and the save listener reads
     * them, so they keep the last parsed fill-up between clicks.
     */
    float kilometreint = 0;
    float litreint = 0;
    float cenaint = 0;
    /**
     * Holds l/100km when vyber is 0 and MPG otherwise, as computed in the calculate listener.
     */
    float spotrebaint = 0;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_hlavna_stranka );


        final Button vyrataj = (Button) findViewById( R.id.vyrataj );
        // Shown and hidden by the calculate listener, and hidden again by its own listener after
        // each save.
        final Button ulozit = (Button) findViewById( R.id.Ulozit );

        // The parsing below gives the meaning of each field: edittext feeds kilometreint
        // (distance), edittext2 feeds litreint (fuel) and edittext3 feeds cenaint (unit price).
        final EditText edittext = (EditText) findViewById( R.id.editText );
        final EditText edittext2 = (EditText) findViewById( R.id.editText2 );
        final EditText edittext3 = (EditText) findViewById( R.id.editText3 );

        final TextView spotreba = (TextView) findViewById( R.id.spotreba );
        final TextView cena = (TextView) findViewById( R.id.vysledokcena );
        final TextView textView = (TextView) findViewById( R.id.textView );
        final TextView cenazakmtxt = (TextView) findViewById( R.id.cenazakm );

        final TextView Kilometre = (TextView) findViewById( R.id.Kilometre );
        final TextView Litre = (TextView) findViewById( R.id.Litre );

        //Prva spustenie aplikacie
        SharedPreferences data = getSharedPreferences( "data", Context.MODE_PRIVATE );
        // A missing key defaults to true, so it counts as the first launch; the flag is written
        // false right after the dialog, so the dialog appears only while the stored flag is still
        // true.
        boolean firstrun = data.getBoolean( "firstrun", true );
        if (firstrun) {
            new AlertDialog.Builder( this )

                    .setTitle( getString( R.string.info ) )
                    .setMessage( getString( R.string.zmenajednotiek ) )
                    .setNeutralButton( "OK", null )
                    .show();

            getSharedPreferences( "data", Context.MODE_PRIVATE ).edit().putBoolean( "firstrun", false ).commit();
            // Nothing has been calculated yet, so the result views are hidden until the calculate
            // listener makes them visible.
            textView.setVisibility( View.INVISIBLE );
            spotreba.setVisibility( View.INVISIBLE );
            cenazakmtxt.setVisibility( View.INVISIBLE );
            cena.setVisibility( View.INVISIBLE );
        }

        //Načítavanie hodnot z SharedPref
        final int vyber = data.getInt( "vyber", 0 );
        final String mena = data.getString( "mena", "€" );

        // vyber 0 means kilometres, litres and l/100km; any other value switches the labels and
        // hints to miles, gallons and MPG. Both branches show the last stored consumption and
        // cost, which read 0.00 before any calculation because getFloat defaults to 0.
        if ( vyber == 0 ) {
            Kilometre.setText( getString( R.string.Kilometre ) );
            Litre.setText( getString( R.string.Litre ) );
            edittext3.setHint( getString( R.string.€zal ) );
            edittext.setHint( getString( R.string.Kilometrehint ) );
            edittext2.setHint( getString( R.string.Litrehint ) );

            float poslednaspotreba = data.getFloat( "poslednetankovanie", 0 );
            float poslednacena = data.getFloat( "poslednacena", 0 );

            // String.format uses the device's default locale, so the decimal separator shown may
            // be a comma.
            spotreba.setText( " " + String.format( "%.2f", poslednaspotreba ) + " l/100km" );
            cena.setText( " " + String.format( "%.2f", poslednacena ) + " " + mena );
        } else {
            Kilometre.setText( getString( R.string.Mile ) );
            Litre.setText( getString( R.string.Galóny ) );
            edittext3.setHint( getString( R.string.€zagal ) );
            edittext.setHint( getString( R.string.Milehint ) );
            edittext2.setHint( getString( R.string.Galonhint ) );

            float poslednaspotreba = data.getFloat( "poslednetankovanie", 0 );
            float poslednacena = data.getFloat( "poslednacena", 0 );

            spotreba.setText( " " + String.format( "%.2f", poslednaspotreba ) + " MPG" );
            cena.setText( " " + String.format( "%.2f", poslednacena ) + " " + mena );
        }

        //Vyrátanie spotreby a ceny za kilometer
        vyrataj.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                SharedPreferences data = getSharedPreferences( "data", Context.MODE_PRIVATE );
                SharedPreferences.Editor editor = data.edit();


                // Unit system and currency are read again on each click, so the formulas use the
                // current stored setting rather than the one read in onCreate.
                int vyber = data.getInt( "vyber", 0 );
                final String mena = data.getString( "mena", "€" );
                // Read at each calculation, so the colour below compares with the totals as saved.
                float kilometredata = data.getFloat( "kilometre", 0 );
                float litredata = data.getFloat( "litre", 0 );
                // Hidden until the last branch below has parsed all three values.
                ulozit.setVisibility( View.INVISIBLE );


                // The checks run from all three fields empty, through each pair, to each single
                // field, so the first matching branch corresponds to exactly the set of empty
                // fields. Because of trim(), whitespace-only text counts as empty. For example,
                // with only the price filled, the first check fails and the second one matches.
                if ( edittext2.getText().toString().trim().length() == 0 &&
                        edittext.getText().toString().trim().length() == 0 &&
                        edittext3.getText().toString().trim().length() == 0 ) {
                    String hodnoty = getString( R.string.zadaj_hodnoty );


                    Toast text = Toast.makeText( getApplicationContext(),
                            hodnoty, Toast.LENGTH_LONG );
                    text.show();

                } else if ( edittext2.getText().toString().trim().length() == 0 &&
                        edittext.getText().toString().trim().length() == 0 ) {
                    // Each empty-field combination has one message per unit system, chosen by
                    // vyber.
                    if ( vyber == 0 ) {
                        String hodnoty = getString( R.string.kml );


                        Toast text = Toast.makeText( getApplicationContext(),
                                hodnoty, Toast.LENGTH_LONG );
                        text.show();
                    } else {
                        String hodnoty = getString( R.string.mgal );


                        Toast text = Toast.makeText( getApplicationContext(),
                                hodnoty, Toast.LENGTH_LONG );
                        text.show();
                    }
                } else if ( edittext.getText().toString().trim().length() == 0 &&
                        edittext3.getText().toString().trim().length() == 0 ) {
                    if ( vyber == 0 ) {
                        String hodnoty = getString( R.string.km€ );


                        Toast text = Toast.makeText( getApplicationContext(),
                                hodnoty, Toast.LENGTH_LONG );
                        text.show();
                    } else {
                        String hodnoty = getString( R.string.mil€ );


                        Toast text = Toast.makeText( getApplicationContext(),
                                hodnoty, Toast.LENGTH_LONG );
                        text.show();
                    }
                } else if ( edittext2.getText().toString().trim().length() == 0 &&
                        edittext3.getText().toString().trim().length() == 0 ) {
                    if ( vyber == 0 ) {
                        String hodnoty = getString( R.string.l€ );


                        Toast text = Toast.makeText( getApplicationContext(),
                                hodnoty, Toast.LENGTH_LONG );
                        text.show();
                    } else {
                        String hodnoty = getString( R.string.gal€ );


                        Toast text = Toast.makeText( getApplicationContext(),
                                hodnoty, Toast.LENGTH_LONG );
                        text.show();
                    }

                } else if ( edittext2.getText().toString().trim().length() == 0 ) {
                    if ( vyber == 0 ) {
                        String hodnoty = getString( R.string.l );


                        Toast text = Toast.makeText( getApplicationContext(),
                                hodnoty, Toast.LENGTH_LONG );
                        text.show();
                    } else {
                        String hodnoty = getString( R.string.gal );


                        Toast text = Toast.makeText( getApplicationContext(),
                                hodnoty, Toast.LENGTH_LONG );
                        text.show();
                    }
                } else if ( edittext.getText().toString().trim().length() == 0 ) {
                    if ( vyber == 0 ) {
                        String hodnoty = getString( R.string.km );


                        Toast text = Toast.makeText( getApplicationContext(),
                                hodnoty, Toast.LENGTH_LONG );
                        text.show();
                    } else {
                        String hodnoty = getString( R.string.mil );


                        Toast text = Toast.makeText( getApplicationContext(),
                                hodnoty, Toast.LENGTH_LONG );
                        text.show();
                    }
                } else if ( edittext3.getText().toString().trim().length() == 0 ) {

                    // With only the price empty, distance and fuel are still parsed into the
                    // shared fields, replacing the previous values, before the message is shown.
                    // The save button stays hidden either way.
                    try {
                        String litre = edittext2.getText().toString();
                        litreint = Float.parseFloat( litre );

                        String kilometre = edittext.getText().toString();
                        kilometreint = Float.parseFloat( kilometre );
                    } catch ( NumberFormatException e ) {
                        Toast.makeText( getApplicationContext(), getString( R.string.zadaj_hodnoty ), Toast.LENGTH_LONG ).show();
                        return;
                    }
                    if ( vyber == 0 ) {
                        String hodnoty = getString( R.string.€l );


                        Toast text = Toast.makeText( getApplicationContext(),
                                hodnoty, Toast.LENGTH_LONG );
                        text.show();
                    } else {
                        String hodnoty = getString( R.string.€gal );


                        Toast text = Toast.makeText( getApplicationContext(),
                                hodnoty, Toast.LENGTH_LONG );
                        text.show();
                    }
                } else {

                    // Float.parseFloat accepts input such as 40, 40.5 or 1e2 but throws on a comma
                    // decimal like 40,5. That case takes the catch and returns, with the save
                    // button still hidden from the start of the click.
                    try {
                        String litre = edittext2.getText().toString();
                        litreint = Float.parseFloat( litre );

                        String kilometre = edittext.getText().toString();
                        kilometreint = Float.parseFloat( kilometre );
                        String cena = edittext3.getText().toString();
                        cenaint = Float.parseFloat( cena );
                    } catch ( NumberFormatException e ) {
                        Toast.makeText( getApplicationContext(), getString( R.string.zadaj_hodnoty ), Toast.LENGTH_LONG ).show();
                        return;
                    }

                    // This is the handler's only switch to VISIBLE. It signals that kilometreint,
                    // litreint and cenaint all hold this click's values, which allows the result
                    // code below to run and the save button to store them.
                    ulozit.setVisibility( View.VISIBLE );

                }

                // A branch that only showed a toast leaves the last result on screen and stored.
                if ( ulozit.getVisibility() != View.VISIBLE ) {
                    return;
                }
                if ( vyber == 0 ) {
                    // Example: 40 l over 500 km gives 40/500*100 = 8.00 l/100km, and at 1.50 per
                    // litre the cost is 40/500*1.50 = 0.12 per km. A distance of 0 divides floats
                    // by zero, which gives Infinity or NaN as text rather than throwing.
                    spotrebaint = (litreint / kilometreint) * 100;
                    float cenazakm = (litreint / kilometreint) * cenaint;
                    spotreba.setText( " " + String.format( "%.2f", spotrebaint ) + " l/100km" );
                    cena.setText( " " + String.format( "%.2f", cenazakm ) + " " + mena );
                    editor.putFloat( "poslednacena", cenazakm );
                    editor.commit();
                } else {
                    // MPG is distance over fuel. For example, 300 miles on 10 gallons gives 30.00
                    // MPG, and at 3.60 per gallon the cost is 10/300*3.60 = 0.12 per mile.
                    spotrebaint = (kilometreint / litreint);
                    float cenazamil = (litreint / kilometreint) * cenaint;
                    spotreba.setText( " " + String.format( "%.2f", spotrebaint ) + " MPG" );
                    cena.setText( " " + String.format( "%.2f", cenazamil ) + " " + mena );
                    editor.putFloat( "poslednacena", cenazamil );
                    editor.commit();
                }

                // The baseline is the stored totals ratio times 100. Fuel per distance is compared in
                // both unit systems, so a lower MPG counts as more fuel. With no saved totals 0/0 is
                // NaN, both comparisons are false and the text turns blue.
                if ( (litreint / kilometreint) * 100 > ((litredata / kilometredata) * 100) ) {
                    spotreba.setTextColor( Color.RED );
                } else if ( (litreint / kilometreint) * 100 < ((litredata / kilometredata) * 100) ) {
                    spotreba.setTextColor( Color.parseColor( "#ff31cf00" ) );
                } else {
                    spotreba.setTextColor( Color.BLUE );
                }


                // These views are made visible here because onCreate hides them on the first
                // launch.
                textView.setVisibility( View.VISIBLE );
                spotreba.setVisibility( View.VISIBLE );
                cenazakmtxt.setVisibility( View.VISIBLE );
                cena.setVisibility( View.VISIBLE );

                // Saved so that onCreate shows this consumption on the next launch; poslednacena
                // was already written in the unit branch above.
                editor.putFloat( "poslednetankovanie", spotrebaint );
                editor.commit();

                // getCurrentFocus() returns null when no view has focus, and calling
                // getWindowToken() on it would throw. The catch lets the click finish with the
                // results already shown and stored.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
                    imm.hideSoftInputFromWindow( getCurrentFocus().getWindowToken(), 0 );
                } catch ( Exception e ) {

                }

            }
        } );

        //Ukladanie hodnôt
        ulozit.setOnClickListener( new View.OnClickListener() {

            // Reads each running total, folds in the fill-up held in the shared fields and commits
            // each change. The button is made invisible at the end, so it can't be tapped again
            // until another full calculation shows it.
            @Override
            public void onClick( View v ) {
                SharedPreferences data = getSharedPreferences( "data", Context.MODE_PRIVATE );
                SharedPreferences.Editor editor = data.edit();
                float kilometresave = data.getFloat( "kilometre", 0 );
                float litresave = data.getFloat( "litre", 0 );
                float cenasave = data.getFloat( "cena", 0 );
                float maxcena = data.getFloat( "maxcena", 0 );
                float mincena = data.getFloat( "mincena", 0 );
                float maxkm = data.getFloat( "maxkm", 0 );
                float maxspotreba = data.getFloat( "maxspotreba", 0 );
                float minspotreba = data.getFloat( "minspotreba", 0 );
                float odo = data.getFloat( "odo", 0 );
                float poslednavymena = data.getFloat( "poslednavymena", 0 );
                float interval = data.getFloat( "interval", 0 );
                int pocettankovani = data.getInt( "pocet", 0 );
                final int formatdatum = data.getInt( "formatdatum", 0 );

                String datum;
                // formatdatum 0 stores day.month.year and any other value stores month.day.year,
                // both in the default locale. datum keeps only the date of the latest save.
                if ( formatdatum == 0 ) {
                    datum = new SimpleDateFormat( "dd.MM.yyyy" ).format( new Date() );
                    editor.putString( "datum", datum );
                    editor.commit();
                } else {
                    datum = new SimpleDateFormat( "MM.dd.yyyy" ).format( new Date() );
                    editor.putString( "datum", datum );
                    editor.commit();
                }

                // The count includes this save, so it is 1 after the first save. The rating and
                // donate dialogs below depend on this value.
                pocettankovani = pocettankovani + 1;
                editor.putInt( "pocet", pocettankovani );
                editor.commit();

                // A stored 0 and a stored total give the same sum, so both branches store the
                // previous total plus kilometreint, for example 1000 + 500 = 1500.
                if ( kilometresave == 0 ) {
                    editor.putFloat( "kilometre", kilometreint );
                    editor.commit();
                } else {
                    kilometresave = kilometresave + kilometreint;
                    editor.putFloat( "kilometre", kilometresave );
                    editor.commit();
                }


                if ( litresave == 0 ) {
                    editor.putFloat( "litre", litreint );
                    editor.commit();
                } else {
                    litresave = litresave + litreint;
                    editor.putFloat( "litre", litresave );
                    editor.commit();
                }

                // cena accumulates money spent as unit price times fuel amount; for example, 1.50
                // * 40 adds 60 to the total.
                if ( cenasave == 0 ) {
                    cenasave = (cenaint * litreint);
                    editor.putFloat( "cena", cenasave );
                    editor.commit();
                } else {
                    cenasave = cenasave + (cenaint * litreint);
                    editor.putFloat( "cena", cenasave );
                    editor.commit();
                }

                // On the first save maxcena is 0, so the price becomes the maximum and the else-if
                // is skipped; the zero check below then fills mincena. Example: saving 1.50 and
                // then 1.40 leaves a maximum of 1.50 and a minimum of 1.40.
                if ( maxcena < cenaint ) {
                    editor.putFloat( "maxcena", cenaint );
                    editor.commit();
                } else if ( mincena > cenaint ) {
                    editor.putFloat( "mincena", cenaint );
                    editor.commit();
                }

                // A stored minimum of 0 is treated as unset, so the current price fills it.
                if ( mincena == 0 ) {
                    editor.putFloat( "mincena", cenaint );
                    editor.commit();
                }

                // maxkm is the longest distance of any single fill-up, not a total.
                if ( maxkm < kilometreint ) {
                    editor.putFloat( "maxkm", kilometreint );
                    editor.commit();
                }

                // The same maximum and minimum scheme as for prices, applied to spotrebaint in
                // whatever unit was active at calculation time.
                if ( maxspotreba < spotrebaint ) {
                    editor.putFloat( "maxspotreba", spotrebaint );
                    editor.commit();
                } else if ( minspotreba > spotrebaint ) {
                    editor.putFloat( "minspotreba", spotrebaint );
                    editor.commit();
                }

                if ( minspotreba == 0 ) {
                    editor.putFloat( "minspotreba", spotrebaint );
                    editor.commit();
                }

                // odo advances only when it already holds a non-zero value; while it is 0, this
                // save leaves it at 0.
                if ( odo != 0 ) {
                    odo = odo + kilometreint;
                    editor.putFloat( "odo", odo );
                    editor.commit();
                }

                // Clearing the inputs does not clear the shared fields; only a new calculation
                // replaces them.
                edittext.setText( "" );
                edittext2.setText( "" );
                edittext3.setText( "" );

                //Zalohuj udaje
                BackupManager bm = new BackupManager( context );
                // Tells Android's backup service that the app's data changed, so it schedules a
                // backup pass.
                bm.dataChanged();

                //Dialog pre hodnotenie aplikácie
                if ( pocettankovani == 3 ) {
                    // Shown only on the save that brings the count to exactly 3.
                    AlertDialog.Builder builder = new AlertDialog.Builder( context );
                    builder.setTitle( getString( R.string.hodnotenie ) );
                    builder.setMessage( getString( R.string.hodnotenietext ) );

                    builder.setPositiveButton( getString( R.string.hodnotit ), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick( DialogInterface dialog, int which ) {
                            // Open The Market
                            String packageName = getPackageName();
                            try {
                                // The market: scheme opens a store app when one can handle it.
                                // Otherwise startActivity throws ActivityNotFoundException, and
                                // the same listing opens as a web page.
                                startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + packageName ) ) );
                            } catch ( ActivityNotFoundException anfe ) {
                                startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/details?id=" + packageName ) ) );
                            }
                            // Close the dialog
                            dialog.dismiss();
                            // Closes this screen after handing off to the store.
                            finish();
                        }
                    } );
                    builder.setNegativeButton( getString( R.string.neskor ), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick( DialogInterface dialog, int which ) {
                            dialog.dismiss();
                        }
                    } );

                    builder.create().show();

                }

                //Dialog pre Donate (GooglePlay)
                if ( pocettankovani == 5 ) {
                    // Same pattern on the fifth save, except that "donate" is appended to the
                    // package name, so a different listing opens than in the rating dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder( context );
                    builder.setTitle( getString( R.string.donate ) );
                    builder.setMessage( getString( R.string.donatetext ) );

                    builder.setPositiveButton( getString( R.string.googleplay ), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick( DialogInterface dialog, int which ) {
                            // Open The Market
                            String packageName = getPackageName();
                            try {
                                startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + packageName + "donate" ) ) );
                            } catch ( ActivityNotFoundException anfe ) {
                                startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/details?id=" + packageName + "donate" ) ) );
                            }
                            // Close the dialog
                            dialog.dismiss();
                            finish();
                        }
                    } );

                    builder.create().show();

                }

                //Dialog pre výmenu oleja
                if ( interval != 0 && odo - poslednavymena > interval ) {
                    // At this point odo already includes this fill-up. Example: odo 15200,
                    // poslednavymena 5000 and interval 10000 give 10200 > 10000, so the reminder
                    // is shown; an interval of 0 turns the check off.
                    AlertDialog.Builder builder = new AlertDialog.Builder( context );
                    builder.setTitle( getString( R.string.vymenaoleja ) );
                    builder.setMessage( getString( R.string.vymenadialog ) );

                    builder.setNeutralButton( getString( R.string.ok ), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick( DialogInterface dialog, int which ) {
                            dialog.dismiss();
                        }
                    } );

                    builder.create().show();
                }
                // This toast appears even when one of the dialogs above is also shown.
                Toast.makeText( getApplicationContext(), getString( R.string.ulozenieudajov ), Toast.LENGTH_LONG ).show();

                ulozit.setVisibility( View.INVISIBLE );
            }

        } );
    }


    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate( R.menu.menu_hlavna_stranka, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Returning true marks the item as handled; any other id is passed to the superclass.
        switch ( id ) {
            case R.id.celkovo:
                Intent a = new Intent( this, celkovo.class );
                startActivity( a );
                return true;
            case R.id.naklady:
                Intent b = new Intent( this, vypocet.class );
                startActivity( b );
                return true;
            case R.id.nastavenia:
                Intent c = new Intent( this, settings.class );
                startActivity( c );
                return true;
            // Uses the same package-name-plus-donate listing and store-app fallback as the save
            // dialog.
            case R.id.donate:
                // Open The Market
                String packageName = getPackageName();
                try {
                    startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + packageName+"donate" ) ) );
                } catch ( ActivityNotFoundException anfe ) {
                    startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/details?id=" + packageName+"donate" ) ) );
                }
                return true;
            default:
                return super.onOptionsItemSelected( item );
        }

    }

}
