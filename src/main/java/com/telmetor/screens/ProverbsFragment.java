/*
 * Main proverbs screen: it reads two parallel raw text resources, pairs their lines by index into
 * col1/col2 rows and shows them through ProverbAdapter. Typing in the search box drives the
 * adapter's filter through SearchTextWatcher, the clear and say buttons and the night-mode switch
 * get their own listeners, and a recognition result returned for request code 200 is written into
 * the search box. The listeners read this fragment's fields, so onViewCreated must assign them
 * before any listener can fire.
 */
package com.telmetor.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;

import com.telmetor.common.InitApplication;
import com.telmetor.common.TextToSpeechHelper;
import com.telmetor.malayalamproverbs.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("Convert2Diamond")
public class ProverbsFragment extends android.support.v4.app.Fragment {

    ListView proverbList;
    EditText searchBox;
    Button clearButton;
    Button sayButton;
    Switch nightModeSwitch;
    ProverbAdapter adapter;

    /**
     * Rows handed to the adapter; each map holds col1 from the English resource and col2 from the
     * Malayalam one for a single proverb.
     */
    ArrayList<HashMap<String, String>> displayedRows = new ArrayList<HashMap<String, String>>();
    ArrayList<String> englishList = new ArrayList<String>();
    ArrayList<String> malayalamList = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.verbs_main, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Setting the Title
            if (getActivity() != null) {
                getActivity().setTitle(R.string.proverbs);
            }

            // Getting the View Items
            searchBox = (EditText) getActivity().findViewById(R.id.txtWord);
            proverbList = (ListView) getActivity().findViewById(R.id.listWords);
            clearButton = (Button) getActivity().findViewById(R.id.btnClear);
            sayButton = (Button) getActivity().findViewById(R.id.btnSay);

            // Line i of the English resource is paired with line i of the Malayalam one, so the
            // files must stay aligned; if the Malayalam file is shorter, get throws and the catch
            // below skips the rest of this setup.
            loadProverbs();
            // Cleared because the fragment object and this field survive on the back stack, so
            // creating the view again would otherwise append a second copy of every row.
            displayedRows.clear();

            for (int i = 0; i < englishList.size(); i++) {
                HashMap<String, String> row = new HashMap<String, String>();

                row.put("col1", englishList.get(i));
                row.put("col2", malayalamList.get(i));

                displayedRows.add(row);
            }

            adapter = new ProverbAdapter(getActivity(), displayedRows);
            proverbList.setAdapter(adapter);

            // Adding search suggestions
            searchBox.addTextChangedListener(new SearchTextWatcher(this));

            clearButton.setOnClickListener(new ClearClickListener(this));

            sayButton.setOnClickListener(new SayClickListener(this));

            nightModeSwitch = (Switch) view.findViewById(R.id.swNightMode);
            nightModeSwitch.setOnClickListener(new NightModeClickListener(this));

            // The switch mirrors the stored night-mode setting; its click listener restarts the
            // activity and does not read the checked state.
            if (InitApplication.getInstance().isNightMode()) {
                nightModeSwitch.setChecked(true);
            } else {
                nightModeSwitch.setChecked(false);
            }

            // Setting the Analytics
            AppUtils.logScreenView(getActivity(), "Proverbs Main");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadProverbs() throws IOException {
        englishList = AppUtils.readRawLines(getActivity(), R.raw.pv_english);
        malayalamList = AppUtils.readRawLines(getActivity(), R.raw.pv_malayalam);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 200) {

            // Takes the best recognition result: the first setText writes its first character and
            // the second appends the rest, so "love" becomes "l" and then "love"; each setText
            // fires SearchTextWatcher, so the list is filtered twice.
            if (resultCode == Activity.RESULT_OK && null != data) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                //noinspection ConstantConditions
                searchBox.setText(String.valueOf(result.get(0).charAt(0)));
                searchBox.setText(String.format("%s%s", searchBox.getText(), result.get(0).substring(1)));
            }
        }
    }

    @Override
    public void onDestroy() {
        Debug.stopMethodTracing();
        // Stops any proverb still being spoken once the screen is destroyed.
        TextToSpeechHelper.stopSpeaking();
        super.onDestroy();
    }
}
