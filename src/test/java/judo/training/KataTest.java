/*
 * Checks, under Robolectric, that tapping a group on either kata tab sets the video URI of that
 * group's raw video and starts playback.
 */
package judo.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.widget.VideoView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Verifica che il tocco su un gruppo riproduca il suo video.
 */
@RunWith(RobolectricTestRunner.class)
public class KataTest {

    @Test
    public void ilGruppoToccatoRiproduceIlSuoVideo() {
        MainActivity attivita = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActionBar barra = attivita.getActionBar();
        /* scheda, gruppo toccato, video atteso */
        int[][] casi = {{6, R.id.tv_gruppo1, R.raw.nagenokata1}, {6, R.id.tv_gruppo5, R.raw.nagenokata5},
                {7, R.id.tv_gruppo1, R.raw.katamenokata1}, {7, R.id.tv_gruppo3, R.raw.katamenokata3}};
        for (int[] caso : casi) {
            barra.selectTab(barra.getTabAt(caso[0]));
            attivita.findViewById(caso[1]).performClick();
            // Looked up again on each pass because selecting a tab replaces the layout, and with
            // it the VideoView.
            VideoView video = attivita.findViewById(R.id.videoView1);
            // The expected URI hard-codes the package judo.training, which is the value
            // getPackageName returns here.
            assertEquals("android.resource://judo.training/" + caso[2], shadowOf(video).getVideoURIString());
            assertTrue(video.isPlaying());
        }
    }
}
