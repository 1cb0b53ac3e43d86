package judo.training;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Attivita' di avvio: otto schede, ognuna mostra il suo layout in fragmentContainer.
 */
public class MainActivity extends Activity implements ActionBar.TabListener {

    /**
     * Titolo, layout e icona (0 dove manca) di ogni scheda, in ordine.
     */
    private static final String[] TITOLI = {"Judo", "Go-kyo", "Atemi-waza", "Osaekomi-waza",
            "Shime-waza", "Kansetsu-waza", "Nage-no-kata", "Katame-no-kata"};
    private static final int[] LAYOUT = {R.layout.tab_judo, R.layout.tab_gokyo,
            R.layout.tab_atemiwaza, R.layout.tab_osaekomiwaza, R.layout.tab_shimewaza,
            R.layout.tab_kansetsuwaza, R.layout.tab_nagenokata, R.layout.tab_katamenokata};
    private static final int[] ICONE = {R.drawable.ic_judo, R.drawable.ic_gokyo,
            R.drawable.ic_atemiwaza, R.drawable.ic_osaekomiwaza, R.drawable.ic_shime,
            R.drawable.ic_kansetsuwaza, 0, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ActionBar barra = getActionBar();
        barra.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        for (int i = 0; i < TITOLI.length; i++) {
            TextView titolo = (TextView) getLayoutInflater().inflate(R.layout.tab, null);
            titolo.setText(TITOLI[i]);
            titolo.setCompoundDrawablesWithIntrinsicBounds(ICONE[i], 0, 0, 0);
            barra.addTab(barra.newTab().setCustomView(titolo).setTag(LAYOUT[i]).setTabListener(this));
        }
    }

    /**
     * Mostra il layout della scheda scelta al posto di quello di prima.
     */
    @Override
    public void onTabSelected(ActionBar.Tab scheda, FragmentTransaction ft) {
        ViewGroup contenitore = findViewById(R.id.fragmentContainer);
        contenitore.removeAllViews();
        getLayoutInflater().inflate((Integer) scheda.getTag(), contenitore);
    }

    @Override
    public void onTabUnselected(ActionBar.Tab scheda, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab scheda, FragmentTransaction ft) {
    }
}
