/*
 * Covers the screens reached from the main menu: the summary with its reset and import of typed
 * totals, settings for units, currency, date format and oil values, and the trip calculator that
 * reads the stored averages. Each test builds its stored state through the same user steps that
 * HlavnaStrankaTest's helpers provide, then follows started intents from screen to screen with
 * menu and next. A unit change goes through settings, which returns straight to the main screen
 * while no totals are stored and otherwise asks first, so tests that switch units with switchUnits
 * do it before any save.
 */
package com.example.simon.myapplication;

import static com.example.simon.myapplication.HlavnaStrankaTest.data;
import static com.example.simon.myapplication.HlavnaStrankaTest.dialogTitle;
import static com.example.simon.myapplication.HlavnaStrankaTest.launch;
import static com.example.simon.myapplication.HlavnaStrankaTest.menu;
import static com.example.simon.myapplication.HlavnaStrankaTest.next;
import static com.example.simon.myapplication.HlavnaStrankaTest.press;
import static com.example.simon.myapplication.HlavnaStrankaTest.save;
import static com.example.simon.myapplication.HlavnaStrankaTest.setOil;
import static com.example.simon.myapplication.HlavnaStrankaTest.text;
import static com.example.simon.myapplication.HlavnaStrankaTest.toast;
import static com.example.simon.myapplication.HlavnaStrankaTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith( RobolectricTestRunner.class )
public class ScreensTest {

    /** Picks a unit in settings; with no totals stored, settings returns to the main screen. */
    static Activity switchUnits( Activity main, int radioButton ) throws Exception {
        Activity settings = menu( main, R.id.nastavenia );
        // The radio click alone applies the choice; with nothing stored no dialog appears and
        // settings at once starts the main screen, which next opens.
        settings.findViewById( radioButton ).performClick();
        return next( settings );
    }

    @Test
    public void summaryShowsTheSavedTotalsInEachUnitSystem() throws Exception {
        Activity main = launch();
        save( main, "500", "40", "1.5" );
        save( main, "600", "60", "1.2" );
        Activity summary = menu( main, R.id.celkovo );
        // Saved totals of 1100 km, 100 l and 132 € give an average price of 132 / 100 = 1.32,
        // consumption of 100 / 1100 * 100 = 9.09 and a cost per km of 132 / 1100 = 0.120.
        assertEquals( summary.getString( R.string.kilometrecelkovo ), text( summary, R.id.textView2 ) );
        // Total distance has one decimal, the other amounts two and the cost per km three.
        assertEquals( "1100.0 km", text( summary, R.id.kilometre ) );
        assertEquals( "100.00 l", text( summary, R.id.litre ) );
        assertEquals( "132.00 €", text( summary, R.id.cena ) );
        assertEquals( "1.32 €", text( summary, R.id.priemernacena ) );
        assertEquals( "9.09 l/100km", text( summary, R.id.spotreba ) );
        assertEquals( "10.00 l/100km", text( summary, R.id.maxspotreba ) );
        assertEquals( "8.00 l/100km", text( summary, R.id.minspotreba ) );
        assertEquals( "1.50 €", text( summary, R.id.maxcena ) );
        assertEquals( "1.20 €", text( summary, R.id.mincena ) );
        assertEquals( "600.00 km", text( summary, R.id.maxkm ) );
        assertEquals( "2", text( summary, R.id.pocettankovani ) );
        assertEquals( new SimpleDateFormat( "dd.MM.yyyy" ).format( new Date() ), text( summary, R.id.datum ) );
        assertEquals( "0.120 €", text( summary, R.id.priemcenakm ) );
    }

    @Test
    public void summaryShowsMilesAndGallons() throws Exception {
        // Units switch before any save, since with stored totals settings would ask first.
        Activity main = switchUnits( launch(), R.id.radioButton4 );
        save( main, "300", "10", "3" );
        Activity summary = menu( main, R.id.celkovo );
        assertEquals( summary.getString( R.string.milecelkovo ), text( summary, R.id.textView2 ) );
        // One fill-up of 300 miles on 10 gallons gives 30 MPG, and 30 € / 300 miles = 0.100 € per
        // mile.
        assertEquals( "300.0 mil", text( summary, R.id.kilometre ) );
        assertEquals( "10.00 gal", text( summary, R.id.litre ) );
        assertEquals( "30.00 MPG", text( summary, R.id.spotreba ) );
        assertEquals( "300.00 mil", text( summary, R.id.maxkm ) );
        assertEquals( "0.100 €", text( summary, R.id.priemcenakm ) );
    }

    @Test
    public void resetAsksAndZeroesOnlyTheTotals() throws Exception {
        Activity main = launch();
        setOil( main, "10000", "9000", "5000" );
        save( main, "500", "40", "1.5" );
        Activity summary = menu( main, R.id.celkovo );

        // Reset asks first; the negative button only shows a toast, and the 500 km stays stored.
        shadowOf( summary ).clickMenuItem( R.id.Vynulovat );
        press( DialogInterface.BUTTON_NEGATIVE );
        assertEquals( summary.getString( R.string.ziadnaakcia ), toast() );
        assertEquals( 500, data().getFloat( "kilometre", 0 ), 0.001 );

        shadowOf( summary ).clickMenuItem( R.id.Vynulovat );
        assertEquals( summary.getString( R.string.potvrdenie ), dialogTitle() );
        // Confirming zeroes the totals, finishes the summary and starts it again so it redraws
        // from the zeroed values.
        press( DialogInterface.BUTTON_POSITIVE );
        assertEquals( summary.getString( R.string.vynulovane ), toast() );
        assertTrue( summary.isFinishing() );
        Activity redrawn = next( summary );
        assertEquals( "0.0 km", text( redrawn, R.id.kilometre ) );
        assertEquals( "0", text( redrawn, R.id.pocettankovani ) );
        // With no saves left, the date reads as a dash.
        assertEquals( "-", text( redrawn, R.id.datum ) );
        assertEquals( 0, data().getFloat( "cena", -1 ), 0 );
        // Oil values survive the reset: odo stays 10000 + 500 and the last change stays 9000.
        assertEquals( 10500, data().getFloat( "odo", 0 ), 0.001 );
        assertEquals( 9000, data().getFloat( "poslednavymena", 0 ), 0.001 );
    }

    @Test
    public void typedInTotalsAreStoredOnlyWhenAllFilledAndConfirmed() throws Exception {
        // The import screen is reached from the summary's menu, two menus deep from main.
        Activity importScreen = menu( menu( launch(), R.id.celkovo ), R.id.dataimport );
        // Filled with 1 to 8 in this order, so each shown total reveals which field feeds it.
        int[] fields = { R.id.editText4, R.id.editText5, R.id.editText6, R.id.editText7, R.id.editText8,
                R.id.editText9, R.id.editText10, R.id.editText11 };
        for ( int i = 0; i < fields.length; i++ ) {
            type( importScreen, fields[i], Integer.toString( i + 1 ) );
        }
        // With the count field editText12 still blank, confirming only shows the olej toast.
        importScreen.findViewById( R.id.button4 ).performClick();
        assertEquals( importScreen.getString( R.string.olej ), toast() );

        type( importScreen, R.id.editText12, "9" );
        importScreen.findViewById( R.id.button4 ).performClick();
        // With all nine fields filled a confirmation dialog appears, and declining stores nothing.
        press( DialogInterface.BUTTON_NEGATIVE );
        assertEquals( importScreen.getString( R.string.ziadnazmena ), toast() );
        // Parsing happens after confirming: a lone dot still reaches the dialog but then gives the
        // olej toast, and no pocet key is written.
        type( importScreen, R.id.editText4, "." );
        importScreen.findViewById( R.id.button4 ).performClick();
        press( DialogInterface.BUTTON_POSITIVE );
        assertEquals( importScreen.getString( R.string.olej ), toast() );
        assertFalse( data().contains( "pocet" ) );

        type( importScreen, R.id.editText4, "1" );
        importScreen.findViewById( R.id.button4 ).performClick();
        press( DialogInterface.BUTTON_POSITIVE );
        Activity summary = next( importScreen );
        assertEquals( celkovo.class, summary.getClass() );
        // Field order maps to kilometre, maxkm, litre, minspotreba, maxspotreba, cena, mincena,
        // maxcena and then the count.
        assertEquals( "1.0 km", text( summary, R.id.kilometre ) );
        assertEquals( "2.00 km", text( summary, R.id.maxkm ) );
        assertEquals( "3.00 l", text( summary, R.id.litre ) );
        assertEquals( "4.00 l/100km", text( summary, R.id.minspotreba ) );
        assertEquals( "5.00 l/100km", text( summary, R.id.maxspotreba ) );
        assertEquals( "6.00 €", text( summary, R.id.cena ) );
        assertEquals( "7.00 €", text( summary, R.id.mincena ) );
        assertEquals( "8.00 €", text( summary, R.id.maxcena ) );
        assertEquals( "9", text( summary, R.id.pocettankovani ) );
    }

    @Test
    public void currencyShowsOnTheMainScreenAndTheSummary() throws Exception {
        Activity settings = menu( launch(), R.id.nastavenia );
        // Currency is saved with button2, separately from the oil values, which use button3.
        type( settings, R.id.mena, "$" );
        settings.findViewById( R.id.button2 ).performClick();
        assertEquals( "$", data().getString( "mena", "" ) );

        Activity main = launch();
        // A fresh main screen appends the stored symbol even before any calculation.
        assertEquals( " 0.00 $", text( main, R.id.vysledokcena ) );
        save( main, "500", "40", "1.5" );
        assertEquals( " 0.12 $", text( main, R.id.vysledokcena ) );
        // The summary's cost total of 40 * 1.5 = 60 uses the same symbol.
        assertEquals( "60.00 $", text( menu( main, R.id.celkovo ), R.id.cena ) );
    }

    @Test
    public void unitSwitchAsksWhileTotalsAreStored() throws Exception {
        Activity main = launch();
        save( main, "500", "40", "1.5" );
        Activity settings = menu( main, R.id.nastavenia );

        // With 500 km stored, picking miles asks for confirmation; declining keeps the totals and
        // shows ziadnazmena.
        settings.findViewById( R.id.radioButton4 ).performClick();
        assertEquals( settings.getString( R.string.zmena ), dialogTitle() );
        press( DialogInterface.BUTTON_NEGATIVE );
        assertEquals( settings.getString( R.string.ziadnazmena ), toast() );
        assertEquals( 500, data().getFloat( "kilometre", 0 ), 0.001 );
        assertEquals( 1, data().getInt( "vyber", 0 ) );

        settings.findViewById( R.id.radioButton3 ).performClick();
        // Confirming kilometres clears kilometre and pocet, then settings starts the main screen
        // with kilometre labels.
        press( DialogInterface.BUTTON_POSITIVE );
        assertEquals( 0, data().getFloat( "kilometre", -1 ), 0 );
        assertEquals( 0, data().getInt( "pocet", -1 ) );
        main = next( settings );
        assertEquals( main.getString( R.string.Kilometre ), text( main, R.id.Kilometre ) );

        // With the totals now zero, this second switch needs no dialog.
        main = switchUnits( main, R.id.radioButton4 );
        assertEquals( 1, data().getInt( "vyber", 0 ) );
        assertEquals( main.getString( R.string.Mile ), text( main, R.id.Kilometre ) );
        assertEquals( main.getString( R.string.Galóny ), text( main, R.id.Litre ) );
    }

    @Test
    public void dateFormatOrdersTheNextSavedDate() throws Exception {
        Activity main = launch();
        Activity settings = menu( main, R.id.nastavenia );
        // radioButton6 changes the format without a toast, and the next save writes the date with
        // the month before the day.
        settings.findViewById( R.id.radioButton6 ).performClick();
        assertNull( toast() );
        save( main, "500", "40", "1.5" );
        assertEquals( new SimpleDateFormat( "MM.dd.yyyy" ).format( new Date() ), data().getString( "datum", "" ) );

        settings = menu( main, R.id.nastavenia );
        // Switching back with radioButton5 shows zmenadatumu and stores formatdatum 0.
        settings.findViewById( R.id.radioButton5 ).performClick();
        assertEquals( settings.getString( R.string.zmenadatumu ), toast() );
        assertEquals( 0, data().getInt( "formatdatum", -1 ) );
    }

    @Test
    public void oilValuesAreStoredAndShownAgainButNeedEveryField() throws Exception {
        Activity main = launch();
        // An empty interval or an unparsable last-change value each give the olej toast, and odo
        // is never written.
        setOil( main, "10000", "9000", "" );
        assertEquals( main.getString( R.string.olej ), toast() );
        setOil( main, "10000", ".", "5000" );
        assertEquals( main.getString( R.string.olej ), toast() );
        assertFalse( data().contains( "odo" ) );

        setOil( main, "10000", "9000", "5000" );
        // Reopening settings fills the fields from storage, shown as floats.
        Activity settings = menu( main, R.id.nastavenia );
        assertEquals( "10000.0", text( settings, R.id.celkovonajazdene ) );
        assertEquals( "9000.0", text( settings, R.id.vymenaoleja ) );
        assertEquals( "5000.0", text( settings, R.id.intervalvymeny ) );
    }

    /**
     * vstup holds a distance, or a fuel amount once radioButton2 is picked.
     */
    static void trip( Activity calculator, String input ) {
        type( calculator, R.id.vstup, input );
        calculator.findViewById( R.id.button ).performClick();
    }

    @Test
    public void tripCostAndRangeComeFromTheStoredAverages() throws Exception {
        Activity main = launch();
        Activity calculator = menu( main, R.id.naklady );
        // Without a saved fill-up there are no averages, so the calculator asks for data to be
        // saved first.
        trip( calculator, "200" );
        assertEquals( calculator.getString( R.string.ulozitudaje ), toast() );

        save( main, "500", "40", "1.5" );
        calculator = menu( main, R.id.naklady );
        trip( calculator, "" );
        assertEquals( calculator.getString( R.string.zadajdlzku ), toast() );
        trip( calculator, "." );
        assertEquals( calculator.getString( R.string.zadajdlzku ), toast() );
        // Averages of 8 l/100km and 0.12 € per km give 200 * 0.12 = 24 € and 200 * 8 / 100 = 16 l.
        trip( calculator, "200" );
        assertEquals( calculator.getString( R.string.nakladyjazda ) + " 200 km", text( calculator, R.id.cenakilometre ) );
        assertEquals( "24.00 €", text( calculator, R.id.vysledok1 ) );
        assertEquals( "16.00 l", text( calculator, R.id.textView20 ) );
        assertEquals( View.VISIBLE, calculator.findViewById( R.id.textView20 ).getVisibility() );

        // radioButton2 switches to range mode and hides the previous result until a new input is
        // calculated.
        calculator.findViewById( R.id.radioButton2 ).performClick();
        assertEquals( View.INVISIBLE, calculator.findViewById( R.id.vysledok1 ).getVisibility() );
        trip( calculator, "" );
        assertEquals( calculator.getString( R.string.zadajlitre ), toast() );
        trip( calculator, "." );
        assertEquals( calculator.getString( R.string.zadajlitre ), toast() );
        // 16 l at 8 l/100km reaches 16 / 8 * 100 = 200 km; the fuel line stays hidden in this
        // mode.
        trip( calculator, "16" );
        assertEquals( "200.00 km", text( calculator, R.id.vysledok1 ) );
        assertEquals( View.INVISIBLE, calculator.findViewById( R.id.textView20 ).getVisibility() );
    }

    @Test
    public void tripCostAndRangeInMilesAndGallons() throws Exception {
        Activity main = switchUnits( launch(), R.id.radioButton4 );
        save( main, "300", "10", "3" );
        Activity calculator = menu( main, R.id.naklady );
        trip( calculator, "." );
        assertEquals( calculator.getString( R.string.zadajdlzku ), toast() );
        // At 30 MPG and 0.10 € per mile, 100 miles cost 10 € and need 100 / 30 = 3.33 gal.
        trip( calculator, "100" );
        assertEquals( "10.00 €", text( calculator, R.id.vysledok1 ) );
        assertEquals( "3.33 gal", text( calculator, R.id.textView20 ) );

        calculator.findViewById( R.id.radioButton2 ).performClick();
        assertEquals( calculator.getString( R.string.zadajgalony ), text( calculator, R.id.litrekilometre ) );
        trip( calculator, "." );
        assertEquals( calculator.getString( R.string.zadajgalony ), toast() );
        // In range mode 10 gal * 30 MPG = 300 miles, and the heading repeats the typed amount with
        // its unit.
        trip( calculator, "10" );
        assertEquals( calculator.getString( R.string.dojazd ) + " 10 gal", text( calculator, R.id.cenakilometre ) );
        assertEquals( "300.00 mil", text( calculator, R.id.vysledok1 ) );
    }
}
