/*
 * Drives the app through Robolectric the way a user would: each test starts the manifest's
 * launcher activity, types into fields, clicks buttons and menu items, and follows each started
 * intent into the next screen with start and next. Results are read from shown text, toasts, the
 * latest dialog title and the "data" shared preferences, which every screen shares and which
 * Robolectric clears between tests. ScreensTest imports these static helpers, so their order of
 * steps holds for both classes: fill all three fields before the calculate click, and idle the
 * looper after a dialog press.
 */
package com.example.simon.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

@RunWith( RobolectricTestRunner.class )
public class HlavnaStrankaTest {

    /** Starts the activity that the intent names, as Android would. */
    static Activity start( Intent intent ) throws Exception {
        // The intent must name an explicit component; its class name is loaded and checked to be
        // an Activity, so any screen can be built from an intent the app itself produced.
        Class<? extends Activity> screen = Class.forName( intent.getComponent().getClassName() )
                .asSubclass( Activity.class );
        // setup runs create, start and resume, so dialogs shown in onCreate and the options menu
        // exist before the test touches the views.
        return Robolectric.buildActivity( screen, intent ).setup().get();
    }

    /** Starts the activity that the manifest names as the launcher. */
    static Activity launch() throws Exception {
        // Uses the package manager's launch intent, so this also checks that the manifest marks
        // this package's main screen as launcher; a second call opens a fresh instance over the
        // same stored preferences.
        return start( RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage( "com.example.simon.myapplication" ) );
    }

    /** Starts the screen that the activity has just asked for. */
    static Activity next( Activity from ) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call follows
        // the next screen the activity started; a null intent would fail inside start.
        return start( shadowOf( from ).getNextStartedActivity() );
    }

    /**
     * Only for menu items that start an activity; the donate item opens the store and is checked
     * separately.
     */
    static Activity menu( Activity activity, int id ) throws Exception {
        shadowOf( activity ).clickMenuItem( id );
        return next( activity );
    }

    static SharedPreferences data() {
        // Same preference file as the app in mode 0 (private), so tests can seed values before
        // launch and read what the screens stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences( "data", 0 );
    }

    static String text( Activity activity, int id ) {
        // Returns the shown text as a String so assertions compare exact formatting, such as the
        // leading space in results.
        return ((TextView) activity.findViewById( id )).getText().toString();
    }

    static void type( Activity activity, int id, String value ) {
        ((EditText) activity.findViewById( id )).setText( value );
    }

    /**
     * Fills distance, fuel and price in that order and then clicks calculate; an empty string
     * leaves a field blank to reach the missing-value toasts.
     */
    static void calculate( Activity main, String distance, String fuel, String price ) {
        type( main, R.id.editText, distance );
        type( main, R.id.editText2, fuel );
        type( main, R.id.editText3, price );
        main.findViewById( R.id.vyrataj ).performClick();
    }

    static void save( Activity main, String distance, String fuel, String price ) {
        // Save is clicked right after a calculation because the button only becomes visible once
        // all three values parse.
        calculate( main, distance, fuel, price );
        main.findViewById( R.id.Ulozit ).performClick();
    }

    static void setOil( Activity main, String odo, String last, String interval ) throws Exception {
        // Opens settings from the menu, fills total distance, last oil change and interval, and
        // confirms with button3; callers keep using main afterwards.
        Activity settings = menu( main, R.id.nastavenia );
        type( settings, R.id.celkovonajazdene, odo );
        type( settings, R.id.vymenaoleja, last );
        type( settings, R.id.intervalvymeny, interval );
        settings.findViewById( R.id.button3 ).performClick();
    }

    /** Presses a button of the latest dialog; its click is posted to the main looper. */
    static void press( int button ) {
        ShadowAlertDialog.getLatestAlertDialog().getButton( button ).performClick();
        // Idling runs the posted click before the test reads the toast, dialog or next intent.
        shadowOf( Looper.getMainLooper() ).idle();
    }

    static String toast() {
        // Null when no toast has been shown in the current test.
        return ShadowToast.getTextOfLatestToast();
    }

    static CharSequence dialogTitle() {
        return shadowOf( ShadowAlertDialog.getLatestAlertDialog() ).getTitle();
    }

    @Test
    public void startsFromLauncherAndCalculatesOneFillUp() throws Exception {
        Activity main = launch();
        calculate( main, "500", "40", "1.5" );

        // 40 l over 500 km is 40 / 500 * 100 = 8.00 l/100km, and 40 * 1.5 = 60 € spread over 500
        // km is 0.12 € per km.
        assertEquals( " 8.00 l/100km", text( main, R.id.spotreba ) );
        assertEquals( " 0.12 €", text( main, R.id.vysledokcena ) );
        assertEquals( View.VISIBLE, main.findViewById( R.id.Ulozit ).getVisibility() );
    }

    @Test
    public void firstLaunchShowsInfoOnceThenTheLastResult() throws Exception {
        Activity first = launch();
        // A first launch finds no firstrun flag, shows the info dialog, keeps the results hidden
        // and stores firstrun as false.
        assertEquals( first.getString( R.string.info ), dialogTitle() );
        assertEquals( View.INVISIBLE, first.findViewById( R.id.spotreba ).getVisibility() );
        assertFalse( data().getBoolean( "firstrun", true ) );
        calculate( first, "500", "40", "1.5" );

        Activity later = launch();
        // The shown-dialog list still holds only the first launch's dialog, so the second launch
        // shows none and instead restores the last calculation from storage.
        assertEquals( 1, ShadowDialog.getShownDialogs().size() );
        assertEquals( View.VISIBLE, later.findViewById( R.id.spotreba ).getVisibility() );
        assertEquals( " 8.00 l/100km", text( later, R.id.spotreba ) );
        assertEquals( " 0.12 €", text( later, R.id.vysledokcena ) );
    }

    @Test
    public void calculatesInMilesAndGallonsAndNamesEachEmptyField() throws Exception {
        // Seeding vyber 1 selects miles and gallons, with stored totals of 600 miles on 20
        // gallons, i.e. 30 MPG to compare against.
        data().edit().putInt( "vyber", 1 ).putFloat( "kilometre", 600 ).putFloat( "litre", 20 ).commit();
        Activity main = launch();
        assertEquals( main.getString( R.string.Mile ), text( main, R.id.Kilometre ) );
        assertEquals( main.getString( R.string.Milehint ), ((EditText) main.findViewById( R.id.editText )).getHint() );

        calculate( main, "300", "10", "3" );
        // 300 miles / 10 gallons = 30.00 MPG, and 10 * 3 = 30 € over 300 miles is 0.10 € per mile.
        assertEquals( " 30.00 MPG", text( main, R.id.spotreba ) );
        assertEquals( " 0.10 €", text( main, R.id.vysledokcena ) );

        calculate( main, "", "", "" );
        assertEquals( main.getString( R.string.zadaj_hodnoty ), toast() );
        // Which toast appears depends on which fields are blank: all three, distance together with
        // price, and price alone each have their own string.
        calculate( main, "", "10", "" );
        assertEquals( main.getString( R.string.mil€ ), toast() );
        calculate( main, "600", "10", "" );
        assertEquals( main.getString( R.string.€gal ), toast() );
        // The toast leaves the last result, and Save stays hidden until all three values parse.
        assertEquals( " 30.00 MPG", text( main, R.id.spotreba ) );
        assertEquals( View.INVISIBLE, main.findViewById( R.id.Ulozit ).getVisibility() );
        // A lone dot fails to parse, and that case falls back to the general prompt whether
        // another field is blank or the others are filled.
        calculate( main, ".", "10", "" );
        assertEquals( main.getString( R.string.zadaj_hodnoty ), toast() );
        calculate( main, ".", "10", "3" );
        assertEquals( main.getString( R.string.zadaj_hodnoty ), toast() );

        // Against the stored 30 MPG, more miles per gallon is green.
        calculate( main, "400", "10", "3" );
        // 400 / 10 = 40 MPG is above the stored 30 MPG, which in this unit gives this colour.
        assertEquals( Color.parseColor( "#ff31cf00" ), ((TextView) main.findViewById( R.id.spotreba )).getCurrentTextColor() );
    }

    @Test
    public void saveAddsToTheTotalsAndColoursTheNextResult() throws Exception {
        Activity main = launch();
        // Oil settings are stored first so that saves add their distance to odo: 10000 + 500 + 600
        // = 11100.
        setOil( main, "10000", "9000", "50000" );
        save( main, "500", "40", "1.5" );
        assertEquals( main.getString( R.string.ulozenieudajov ), toast() );
        // Saving clears the inputs and hides Save again.
        assertEquals( "", text( main, R.id.editText ) );
        assertEquals( View.INVISIBLE, main.findViewById( R.id.Ulozit ).getVisibility() );
        save( main, "600", "60", "1.2" );

        SharedPreferences data = data();
        // Totals are 500 + 600 km, 40 + 60 l and 40 * 1.5 + 60 * 1.2 = 60 + 72 = 132 €; extremes
        // take prices 1.5 and 1.2, consumption 60 / 600 * 100 = 10 and 8, and the longest fill-up
        // 600 km.
        assertEquals( 1100, data.getFloat( "kilometre", 0 ), 0.001 );
        assertEquals( 100, data.getFloat( "litre", 0 ), 0.001 );
        assertEquals( 132, data.getFloat( "cena", 0 ), 0.001 );
        assertEquals( 2, data.getInt( "pocet", 0 ) );
        assertEquals( new SimpleDateFormat( "dd.MM.yyyy" ).format( new Date() ), data.getString( "datum", "" ) );
        assertEquals( 1.5, data.getFloat( "maxcena", 0 ), 0.001 );
        assertEquals( 1.2, data.getFloat( "mincena", 0 ), 0.001 );
        assertEquals( 10, data.getFloat( "maxspotreba", 0 ), 0.001 );
        assertEquals( 8, data.getFloat( "minspotreba", 0 ), 0.001 );
        assertEquals( 600, data.getFloat( "maxkm", 0 ), 0.001 );
        assertEquals( 11100, data.getFloat( "odo", 0 ), 0.001 );
        // settings and both saves told the backup service.
        assertEquals( 3, shadowOf( new BackupManager( main ) ).getDataChangedCount() );

        // Against the stored 100 l over 1100 km (9.09 l/100km): more is red, less is green.
        calculate( main, "100", "10", "1.5" );
        // 10 l/100km is above the 9.09 average and shows red; 8 is below and shows the other
        // colour.
        assertEquals( Color.RED, ((TextView) main.findViewById( R.id.spotreba )).getCurrentTextColor() );
        calculate( main, "100", "8", "1.5" );
        assertEquals( Color.parseColor( "#ff31cf00" ), ((TextView) main.findViewById( R.id.spotreba )).getCurrentTextColor() );
    }

    @Test
    public void thirdSaveAsksForARatingAndFifthForADonation() throws Exception {
        Activity main = launch();
        save( main, "500", "40", "1.5" );
        save( main, "500", "40", "1.5" );
        // After two saves the latest dialog is still the info dialog from the first launch.
        assertEquals( main.getString( R.string.info ), dialogTitle() );
        save( main, "500", "40", "1.5" );
        // The third save raises pocet to 3 and shows the rating dialog; its positive button opens
        // the store page for this package.
        assertEquals( main.getString( R.string.hodnotenie ), dialogTitle() );
        press( DialogInterface.BUTTON_POSITIVE );
        assertEquals( "market://details?id=com.example.simon.myapplication",
                shadowOf( main ).getNextStartedActivity().getDataString() );

        // A relaunch keeps pocet at 3, so the next save is the fourth, with no donate dialog, and
        // the one after it the fifth.
        Activity later = launch();
        save( later, "500", "40", "1.5" );
        assertNotEquals( later.getString( R.string.donate ), dialogTitle() );
        save( later, "500", "40", "1.5" );
        assertEquals( later.getString( R.string.donate ), dialogTitle() );
    }

    @Test
    public void oilChangeIsDueOnlyAfterTheIntervalSinceTheLastChange() throws Exception {
        Activity main = launch();
        // odo 10000 + 100 = 10100 is 1100 past the last change at 9000, under the 5000 interval,
        // so no oil dialog appears.
        setOil( main, "10000", "9000", "5000" );
        save( main, "100", "8", "1.5" );
        assertNotEquals( main.getString( R.string.vymenaoleja ), dialogTitle() );

        // Now 10100 + 100 = 10200 is 5200 past the change at 5000, beyond the interval, so the oil
        // dialog appears.
        setOil( main, "10100", "5000", "5000" );
        save( main, "100", "8", "1.5" );
        assertEquals( main.getString( R.string.vymenaoleja ), dialogTitle() );
    }

    @Test
    public void menuOpensEachScreenAndTheDonateStorePage() throws Exception {
        Activity main = launch();
        // Each menu item starts its own activity class; menu builds it, so a wrong target fails
        // here.
        assertEquals( celkovo.class, menu( main, R.id.celkovo ).getClass() );
        assertEquals( vypocet.class, menu( main, R.id.naklady ).getClass() );
        assertEquals( settings.class, menu( main, R.id.nastavenia ).getClass() );

        // Donate starts no screen of this app but a view intent for the store page of a separate
        // package.
        shadowOf( main ).clickMenuItem( R.id.donate );
        Intent store = shadowOf( main ).getNextStartedActivity();
        assertEquals( Intent.ACTION_VIEW, store.getAction() );
        assertEquals( "market://details?id=com.example.simon.myapplicationdonate", store.getDataString() );
    }

    @Test
    public void backupAgentFromTheManifestBacksUpTheDataPreferences() throws Exception {
        // The agent class comes from the manifest's backupAgentName, so this also checks that it
        // names a subclass of backup.
        String agent = RuntimeEnvironment.getApplication().getApplicationInfo().backupAgentName;
        backup helperAgent = Robolectric.setupBackupAgent( Class.forName( agent ).asSubclass( backup.class ) );

        // Private fields of the dispatcher and helper are read by reflection because the backup
        // API offers no getter for registered helpers or their preference file names.
        Map<String, ?> helpers = ReflectionHelpers.getField( helperAgent.getDispatcher(), "mHelpers" );
        SharedPreferencesBackupHelper helper = (SharedPreferencesBackupHelper) helpers.get( backup.PREFS_BACKUP_KEY );
        String[] groups = ReflectionHelpers.getField( helper, "mPrefGroups" );
        // The helper under PREFS_BACKUP_KEY must cover the same data file that the screens write.
        assertEquals( "data", groups[0] );
    }
}
