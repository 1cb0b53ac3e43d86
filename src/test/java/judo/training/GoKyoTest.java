/*
 * Drives the Go-kyo tab under Robolectric. It checks that Play does nothing before a throw is
 * chosen, that tapping a gallery item shows that throw's name, and that Play and Stop then toggle
 * the animation.
 */
package judo.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.widget.Gallery;
import android.widget.TextView;
import com.felipecsl.gifimageview.library.GifImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Verifica il go-kyo: nome del lancio toccato, animazione avviata e fermata.
 */
@RunWith(RobolectricTestRunner.class)
public class GoKyoTest {

    @Test
    public void ilLancioToccatoSiMostraESiAnima() {
        MainActivity attivita = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActionBar barra = attivita.getActionBar();
        // Tab 1 is Go-kyo; selecting it inflates and wires the five galleries.
        barra.selectTab(barra.getTabAt(1));
        TextView nome = attivita.findViewById(R.id.textView1);
        GifImageView gif = attivita.findViewById(R.id.gifImageView);

        attivita.findViewById(R.id.btnPlay).performClick();
        // No throw has been loaded yet, so the GIF view has nothing to animate.
        assertFalse(gif.isAnimating());

        Gallery galleria1 = attivita.findViewById(R.id.gallery1);
        // Position 2 of the first group maps to NOMI[0][2].
        galleria1.performItemClick(null, 2, 2);
        assertEquals("Sasae tsurikomi ashi", nome.getText().toString());
        Gallery galleria5 = attivita.findViewById(R.id.gallery5);
        // Position 7 is the last entry of the fifth group. This tap also loads that throw's bytes,
        // so Play below has an image to animate.
        galleria5.performItemClick(null, 7, 7);
        assertEquals("Yoko gake", nome.getText().toString());

        attivita.findViewById(R.id.btnPlay).performClick();
        assertTrue(gif.isAnimating());
        attivita.findViewById(R.id.btnStop).performClick();
        assertFalse(gif.isAnimating());
    }
}
