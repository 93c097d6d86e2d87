package com.jaldario.taxi.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.jaldario.taptaxi.R;
import com.jaldario.taxi.activities.ParkingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8-9 on the dispatch link: the parkings screen and the shift switch. */
@RunWith(RobolectricTestRunner.class)
public class DispatchJobsTest {
    private Stands stands;
    private ParkingsActivity parkings;

    @Before
    public void setUp() throws Exception {
        stands = Stands.start();
        parkings = Robolectric.buildActivity(ParkingsActivity.class, StartJobsTest.legacyLogin(stands)).setup().get();
    }

    @After
    public void tearDown() {
        stands.stop();
    }

    /** Job 8: the parkings of the driver's city come as tiles with the cars standing there. */
    @Test
    public void parkingsShowTheCityParkings() throws Exception {
        Stands.waitUntil("the parking tiles", 15000, () -> Stands.texts(parkings.findViewById(R.id.buttonsLayout)).contains("Центр"));
        String tiles = Stands.texts(parkings.findViewById(R.id.buttonsLayout));
        // the group of the first parking (name "parking::group"), with the cars of the other drivers standing there
        assertTrue(tiles, tiles.startsWith("Центр\n3\n") && tiles.contains("Вокзал\n1\n") && !tiles.contains("Аэропорт"));
    }

    /** Job 8, the group saved in another city: the screen falls back to a group of this city's parkings. */
    @Test
    public void groupMissingHereFallsBackToThisCity() throws Exception {
        app.data.AppDependencies repository = org.koin.java.KoinJavaComponent.get(app.data.AppDependencies.class);
        repository.setParkingDomain("Обнинск");
        ParkingsActivity screen = Robolectric.buildActivity(ParkingsActivity.class, parkings.getIntent()).setup().get();
        Stands.waitUntil("the parking tiles", 15000, () -> Stands.texts(screen.findViewById(R.id.buttonsLayout)).contains("Центр"));
    }

    /** Job 9: a tap on the shift switch puts the car into a parking queue at dispatch; once dispatch answers, a second tap takes it out. */
    @Test
    public void shiftSwitchJoinsAndLeavesTheQueue() throws Exception {
        SwitchCompat shift = parkings.findViewById(R.id.switch_toolbar);
        Stands.waitUntil("the switch enabled by the car status", 15000, () -> shift.isEnabled() && shift.getVisibility() == View.VISIBLE);
        shift.performClick();
        Stands.waitUntil("the car in a queue, the switch free again", 10000, () -> stands.dispatch.queueOf(1234) != null && shift.isEnabled());
        assertTrue(shift.isChecked());
        shift.performClick();
        Stands.waitUntil("the car out of the queues, the switch free again", 10000, () -> stands.dispatch.queueOf(1234) == null && shift.isEnabled());
        assertEquals(parkings.getString(R.string.parking_switch_text_off), shift.getText().toString());
    }
}
