package com.telmetor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatDelegate;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.telmetor.common.InitApplication;
import com.telmetor.malayalamproverbs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProverbsTest extends AppTest {

    static ListView list(Main main) {
        return main.findViewById(R.id.listWords);
    }

    static String english(Main main, int position) {
        return ((HashMap<?, ?>) list(main).getItemAtPosition(position)).get("col1").toString();
    }

    static View row(Main main, int position) {
        ListView list = list(main);
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }

    static String[] rawLines(Main main, int id) throws Exception {
        return new String(main.getResources().openRawResource(id).readAllBytes(), "UTF-8").split("\n");
    }

    @Test
    public void listShowsEveryProverbInEnglishAndMalayalam() throws Exception {
        Main main = start(new Intent(Intent.ACTION_MAIN));
        String[] english = rawLines(main, R.raw.pv_english);
        String[] malayalam = rawLines(main, R.raw.pv_malayalam);
        assertEquals(english.length, list(main).getCount());
        View row = row(main, 2);
        assertEquals(english[2], ((TextView) row.findViewById(R.id.column1)).getText().toString());
        TextView second = row.findViewById(R.id.column2);
        assertEquals(malayalam[2], second.getText().toString());
        assertNotEquals(Typeface.DEFAULT, second.getTypeface());

        // Coming back to the list shows each proverb once.
        MainTest.tapDrawerItem(main, R.id.navMoreApps);
        main.onBackPressed();
        assertEquals(english.length, list(main).getCount());
    }

    @Test
    public void searchFiltersByEnglishAndClearEmptiesIt() {
        Main main = start(new Intent(Intent.ACTION_MAIN));
        int all = list(main).getCount();
        Button clear = main.findViewById(R.id.btnClear);
        Button say = main.findViewById(R.id.btnSay);
        ((EditText) main.findViewById(R.id.txtWord)).setText("WATER ");
        run(10);
        assertTrue(list(main).getCount() > 0 && list(main).getCount() < all);
        for (int i = 0; i < list(main).getCount(); i++) {
            assertTrue(english(main, i).toLowerCase().contains("water"));
        }
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertEquals(View.GONE, say.getVisibility());

        clear.performClick();
        run(10);
        assertEquals("", ((EditText) main.findViewById(R.id.txtWord)).getText().toString());
        assertEquals(all, list(main).getCount());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(View.VISIBLE, say.getVisibility());
    }

    @Test
    public void sayStartsRecognitionAndItsResultSearches() {
        Main main = start(new Intent(Intent.ACTION_MAIN));
        main.findViewById(R.id.btnSay).performClick();
        Intent recognize = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognize.getAction());
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, recognize.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("water", "waiter")));
        shadowOf(main).receiveResult(recognize, Activity.RESULT_OK, result);
        run(10);
        assertEquals("water", ((EditText) main.findViewById(R.id.txtWord)).getText().toString());
        assertTrue(english(main, 0).toLowerCase().contains("water"));
    }

    @Test
    public void playSpeaksTheRowAndPauseStops() {
        Main main = start(new Intent(Intent.ACTION_MAIN));
        run(2000);
        View row = row(main, 1);
        Button play = row.findViewById(R.id.btnPlayWord);
        Button pause = row.findViewById(R.id.btnPauseWord);
        play.performClick();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(english(main, 1), speech.getLastSpokenText());
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, pause.getVisibility());

        pause.performClick();
        assertTrue(speech.isStopped());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());
    }

    @Test
    public void nightModeRestartsDarkAndIsKept() {
        Main main = start(new Intent(Intent.ACTION_MAIN));
        ((Switch) main.findViewById(R.id.swNightMode)).performClick();
        assertTrue(main.isFinishing());
        assertEquals(Main.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(InitApplication.getInstance().isNightMode());

        Main dark = start(new Intent(Intent.ACTION_MAIN));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(((Switch) dark.findViewById(R.id.swNightMode)).isChecked());
        TypedValue background = new TypedValue();
        dark.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertTrue((background.data & 0xff) < 0x80);

        ((Switch) dark.findViewById(R.id.swNightMode)).performClick();
        assertTrue(!InitApplication.getInstance().isNightMode());
    }
}
