/*
 * Checks the weather screen against a local HTTP server that each test starts on a free port.
 * Before every test the server is started and its address is set as the openweathermap.url system
 * property. After every test the property is cleared and the server stopped, so tests never share
 * a server. The test types a city and clicks search, then polls the main looper until the fields
 * change, because the reply arrives off the main thread.
 */
package com.alvinor.civilengineerdiary;

import static com.alvinor.civilengineerdiary.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alvinor.civilengineerdiary.Activities.WeatherActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import weather.WeatherServer;

/** Weather screen, against the OpenWeatherMap stand-in in stubs/weather. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = WeatherServer.start(0);
        // Port 0 lets the system choose the port, so the real one has to be read back from the
        // bound address.
        System.setProperty("openweathermap.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("openweathermap.url");
        server.stop(0);
    }

    /** Volley answers on its own threads and posts the result to the main looper. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Polls for up to ten seconds, running the main looper's posted tasks and then sleeping 10
        // ms on each pass. The check after the loop turns a timeout into a failure that names the
        // search.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("no answer: " + what, done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsWeatherOfTypedCityAndClearsFieldsForUnknownCity() throws Exception {
        WeatherActivity weather = launch(WeatherActivity.class, null);
        View v = weather.getWindow().getDecorView();
        // Pune in stubs/weather/cities.tsv: Haze, haze, 301.45 K, 42 %, 3.6 m/s.
        type(v, R.id.cityEditTextView, "pUNE");
        click(v, R.id.searchWeatherView);
        // The fields start out empty, so non-empty text in the weather field is the sign that the
        // reply has been shown.
        await("pUNE", () -> !text(v, R.id.weatherTextView).isEmpty());
        assertEquals("Haze", text(v, R.id.weatherTextView));
        assertEquals("haze", text(v, R.id.descriptionTextView));
        // 301.45 - 273.15 is 28.30000000000001, cut to four characters.
        assertEquals("28.3C", text(v, R.id.tempTextView));
        assertEquals("42%", text(v, R.id.humidityTextView));
        assertEquals("3.6m/s", text(v, R.id.windSpeedTextView));

        type(v, R.id.cityEditTextView, "Atlantis");
        click(v, R.id.searchWeatherView);
        // Waiting for the weather field to become empty only works because the Pune search filled
        // it first.
        await("Atlantis", () -> text(v, R.id.weatherTextView).isEmpty());
        int[] fields = {R.id.weatherTextView, R.id.descriptionTextView, R.id.tempTextView, R.id.humidityTextView, R.id.windSpeedTextView};
        for (int id : fields) assertEquals("", text(v, id));
        assertEquals("Please enter correct city name", toast());
    }
}
