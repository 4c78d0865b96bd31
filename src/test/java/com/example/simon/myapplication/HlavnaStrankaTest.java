package com.example.simon.myapplication;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith( RobolectricTestRunner.class )
public class HlavnaStrankaTest {

    /** Starts the activity that the manifest names as the launcher, as Android would. */
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage( "com.example.simon.myapplication" );
        Class<? extends Activity> launcher = Class.forName( intent.getComponent().getClassName() )
                .asSubclass( Activity.class );
        return Robolectric.buildActivity( launcher, intent ).setup().get();
    }

    static String text( Activity activity, int id ) {
        return ((TextView) activity.findViewById( id )).getText().toString();
    }

    static void type( Activity activity, int id, String value ) {
        ((EditText) activity.findViewById( id )).setText( value );
    }

    @Test
    public void startsFromLauncherAndCalculatesOneFillUp() throws Exception {
        Activity main = launch();
        type( main, R.id.editText, "500" );
        type( main, R.id.editText2, "40" );
        type( main, R.id.editText3, "1.5" );
        main.findViewById( R.id.vyrataj ).performClick();

        assertEquals( " 8.00 l/100km", text( main, R.id.spotreba ) );
        assertEquals( " 0.12 €", text( main, R.id.vysledokcena ) );
    }
}
