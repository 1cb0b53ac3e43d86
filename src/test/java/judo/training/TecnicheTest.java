/*
 * Checks, under Robolectric, that tapping a technique on the four image tabs puts its drawable
 * into that tab's image view. On Atemi-waza it also checks the initial image and that the tapped
 * label is copied into the description.
 */
package judo.training;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Verifica che il tocco su una tecnica ne mostri l'immagine.
 */
@RunWith(RobolectricTestRunner.class)
public class TecnicheTest {

    @Test
    public void laTecnicaToccataMostraLaSuaImmagine() {
        MainActivity attivita = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActionBar barra = attivita.getActionBar();
        barra.selectTab(barra.getTabAt(2));
        // iv_atemi is not wired by the activity (taps go to iv_zoomed), so it keeps the image its
        // layout gives it.
        assertEquals(R.drawable.atemi_waza, immagine(attivita, R.id.iv_atemi));
        TextView descrizione = attivita.findViewById(R.id.tv_description);
        attivita.findViewById(R.id.tv_suri_age).performClick();
        // The description takes the tapped view's own text, here "Suri age".
        assertEquals("Suri age", descrizione.getText().toString());

        /* scheda, vista dell'immagine, poi coppie di tecnica toccata e immagine attesa */
        int[][] casi = {
                {2, R.id.iv_zoomed, R.id.tv_suri_age, R.drawable.atemi_waza_punta_delle_dita,
                        R.id.tv_yoko_geri_gedan, R.drawable.atemi_waza_tallone},
                {3, R.id.iv_gatame, R.id.tv_kamishiogatame, R.drawable.kami_shiho_gatame,
                        R.id.tv_yokoshiogatame, R.drawable.yoko_shio_gatame},
                {4, R.id.iv_shime, R.id.tv_gyaku, R.drawable.gyaku_juji_jime,
                        R.id.tv_tsukkomi, R.drawable.tsukkomi_jime},
                {5, R.id.iv_kansetsu, R.id.tv_ashi_gatame, R.drawable.ude_hishigi_ashi_gatame,
                        R.id.tv_udegarami, R.drawable.ude_garami}};
        for (int[] caso : casi) {
            barra.selectTab(barra.getTabAt(caso[0]));
            // Starting at 2 and stepping by 2 walks the pairs: a row of 6 yields the pairs at 2–3
            // and 4–5.
            for (int i = 2; i < caso.length; i += 2) {
                attivita.findViewById(caso[i]).performClick();
                assertEquals(caso[i + 1], immagine(attivita, caso[1]));
            }
        }
    }

    private static int immagine(Activity attivita, int id) {
        ImageView vista = attivita.findViewById(id);
        // Robolectric's drawable shadow reports the resource id the drawable was created from, so
        // ids can be compared directly.
        return shadowOf(vista.getDrawable()).getCreatedFromResId();
    }
}
