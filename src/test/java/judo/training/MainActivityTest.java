/*
 * Starts the activity under Robolectric and walks all eight tabs. For each one it checks the title
 * in the custom view, then that the tab's own marker view is present and the previous tab's marker
 * is gone.
 */
package judo.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.ActionBar;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Verifica l'avvio: otto schede, ognuna mostra il suo layout al posto di quello di prima.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void ogniSchedaMostraIlSuoLayout() {
        MainActivity attivita = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActionBar barra = attivita.getActionBar();
        ViewGroup contenitore = attivita.findViewById(R.id.fragmentContainer);
        String[] titoli = {"Judo", "Go-kyo", "Atemi-waza", "Osaekomi-waza", "Shime-waza",
                "Kansetsu-waza", "Nage-no-kata", "Katame-no-kata"};
        int[] viste = {R.id.textView3_2_3b, R.id.gallery1, R.id.iv_atemi, R.id.iv_gatame,
                R.id.iv_shime, R.id.iv_kansetsu, R.id.tv_gruppo5, R.id.tv_Ashigarami};
        // Right after setup the first tab is already selected, so the judo layout is in the
        // container.
        assertEquals(8, barra.getTabCount());
        TextView kakato = contenitore.findViewById(R.id.textView3_2_3b);
        assertEquals("Kakato-ate", kakato.getText().toString());
        for (int i = 0; i < titoli.length; i++) {
            ActionBar.Tab scheda = barra.getTabAt(i);
            // The custom view is itself the TextView, and findViewById matches it by its own id.
            TextView titolo = scheda.getCustomView().findViewById(R.id.sampleTextView);
            assertEquals(titoli[i], titolo.getText().toString());
            barra.selectTab(scheda);
            assertNotNull(titoli[i], contenitore.findViewById(viste[i]));
            // (i + 7) % 8 is the previous tab. For i = 0 it is the Katame-no-kata marker, which
            // has not been shown yet.
            assertNull(titoli[i], contenitore.findViewById(viste[(i + 7) % 8]));
        }
    }
}
