/*
 * Shows current weather for a typed city. onCreate binds the result views and wires the bottom
 * navigation to the other screens. Tapping the search image builds a query URL, sends one Volley
 * GET and parses the JSON reply into the text views; the error path clears those views instead.
 * Pressing back sends the user to the device home screen rather than closing this screen.
 */
package com.alvinor.civilengineerdiary.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.alvinor.civilengineerdiary.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherActivity extends AppCompatActivity {

    /**
     * Result views, filled by the response handler and all blanked by the error handler, so a
     * failed search never leaves an earlier city's result showing.
     */
    EditText cityEditTextView;
    TextView tempTextView;
    TextView weatherTextView;
    TextView descriptionTextView;
    TextView humidityTextView;
    TextView windSpeedTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // Any exception during setup is shown as a toast instead of crashing, but the steps after
        // the failing line are then skipped.
        try {
            cityEditTextView = findViewById(R.id.cityEditTextView);
            tempTextView = findViewById(R.id.tempTextView);
            weatherTextView = findViewById(R.id.weatherTextView);
            descriptionTextView = findViewById(R.id.descriptionTextView);
            humidityTextView = findViewById(R.id.humidityTextView);
            windSpeedTextView = findViewById(R.id.windSpeedTextView);
            BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
            // The item is selected before the listener is attached, so this first selection fires
            // no navigation callback.
            bottomNavigationView.setSelectedItemId(R.id.weather);
            bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
                switch (item.getItemId()) {
                    case R.id.notes:
                        startActivity(new Intent(getApplicationContext(), NotesMainActivity.class));
                        // Passing 0 for both animations makes the tab switch instant instead of
                        // sliding.
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.knowledge:
                        startActivity(new Intent(getApplicationContext(), KnowledgeActivity.class));
                        overridePendingTransition(0, 0);
                        return true;
                    // Already on this screen; returning true keeps the item highlighted without
                    // starting anything.
                    case R.id.weather:
                        return true;
                    case R.id.project:
                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                        overridePendingTransition(0, 0);
                        return true;
                    case R.id.news:
                        startActivity(new Intent(getApplicationContext(), NewsActivity.class));
                        overridePendingTransition(0, 0);
                        return true;
                }
                // An unknown id returns false, which leaves the current selection unchanged.
                return false;
            });
            ImageView searchWheatherView = findViewById(R.id.searchWeatherView);
            searchWheatherView.setOnClickListener(view -> {
                // The city is percent-encoded so spaces and symbols survive in the query string.
                // The system property openweathermap.url points the request at another server.
                String url = System.getProperty("openweathermap.url", "https://api.openweathermap.org") + "/data/2.5/weather?q=" + Uri.encode(cityEditTextView.getText().toString()) + "&appid=YOUR_OPENWEATHERMAP_API_KEY";

                // Volley: each tap makes its own queue, and whichever answer comes back stops it,
                // so its dispatcher threads end.
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                // The response arrives on the main thread, so the views can be set directly here.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
                    requestQueue.stop();
                    //Parsing json function
                    try {
                        // "main" holds temp and humidity; a missing key throws JSONException,
                        // which ends parsing in the catch below.
                        JSONObject main_object = response.getJSONObject("main");
                        JSONArray array = response.getJSONArray("weather");
                        Log.d("JsonObject is ", array.toString());
                        // Each entry's main and description overwrite the same two views, so when
                        // the array has several entries the last one is what shows.
                        for (int i = 0; i < array.length(); i++)
                        {
                            JSONObject object = array.getJSONObject(i);
                            Iterator<String> temp = object.keys();
                            while (temp.hasNext()) {
                                String key = temp.next();
                                if (key.equals("main")) {
                                    Object value = object.get(key);
                                    weatherTextView.setText(value.toString());
                                }
                                else if(key.equals("description")) {

                                    Object value = object.get(key);
                                    descriptionTextView.setText(value.toString());
                                }
                            }
                        }
                        // Wind speed and humidity are read as strings and given their units, e.g.
                        // 3.6 becomes "3.6m/s" and 82 becomes "82%".
                        JSONObject windObject = response.getJSONObject("wind");
                        String windSpeed = windObject.getString("speed") + "m/s";
                        String humidity = main_object.getString("humidity") + "%";
                        // The reply's temperature is treated as kelvin and shifted to Celsius. For
                        // 300 the double is 26.850000000000023, which the check below cuts to
                        // "26.8C"; the cut truncates rather than rounds.
                        Double temp = Double.parseDouble(main_object.getString("temp")) - 273.15;
                        // Strings shorter than four characters cannot be cut to four, e.g. 273.15
                        // gives "0.0", shown whole as "0.0C".
                        if (temp.toString().length() >= 4) {
                            tempTextView.setText(((temp.toString()).substring(0, 4) + "C"));
                        }
                        else {
                            tempTextView.setText(((temp.toString()).substring(0, temp.toString().length()) + "C"));
                        }

                        humidityTextView.setText(humidity);
                        windSpeedTextView.setText(windSpeed);
                    }
                    catch (JSONException e) {
                        // Views set before the failing key keep their new values; the rest keep
                        // whatever they showed before.
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    // Any Volley error lands here, whether an unknown city or a network failure,
                    // and the toast text is the same for each.
                    requestQueue.stop();
                    weatherTextView.setText("");
                    descriptionTextView.setText("");
                    tempTextView.setText("");
                    humidityTextView.setText("");
                    windSpeedTextView.setText("");
                    Toast.makeText(this, "Please enter correct city name", Toast.LENGTH_SHORT).show();
                });
                // The request runs in the background; the code below hides the keyboard straight
                // after queuing it.
                requestQueue.add(jsonObjectRequest);
                // getCurrentFocus can return null when no view has focus; the resulting exception
                // is caught and shown as a toast.
                try {
                    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),0);
                } catch(Exception e) {
                    Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch(Exception e) {
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Starting the home intent instead of calling super leaves this activity unfinished, in
        // place in its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
