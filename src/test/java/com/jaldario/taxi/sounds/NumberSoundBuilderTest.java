package com.jaldario.taxi.sounds;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.jaldario.taptaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Job 14's spoken price: the words the end of a trip voices for its cost. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberSoundBuilderTest {

    /** A round number of tens of thousands keeps its thousands word: 20000 is "twenty thousand", not "twenty". */
    @Test
    public void roundTensOfThousandsSayThousands() {
        assertEquals(Arrays.asList(R.raw.n20, R.raw.thousands), NumberSoundBuilder.buildSoundList(20000, 1).subList(1, 3));
    }
}
