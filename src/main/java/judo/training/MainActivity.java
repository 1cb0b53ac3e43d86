/*
 * Builds an eight-tab action-bar screen and swaps each tab's content into one container, wiring
 * the views to show technique images, animate throws or play videos. onCreate creates the tabs and
 * tags each one with its layout id. onTabSelected clears the container, inflates that layout and,
 * matching on the layout id, passes it to one wiring method. mostraImmagini and mostraVideo hand a
 * table of view-id and resource-id pairs to collega, which stores each resource id in its view's
 * tag so that one click listener serves every row. mostraGoKyo fills five galleries from parallel
 * name and image tables and reads the chosen image's bytes through leggi.
 */
package judo.training;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import com.felipecsl.gifimageview.library.GifImageView;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Attività di avvio: otto schede, ognuna mostra il suo layout in fragmentContainer.
 */
public class MainActivity extends Activity implements ActionBar.TabListener {

    /**
     * Titolo, layout e icona (0 dove manca) di ogni scheda, in ordine.
     */
    private static final String[] TITOLI = {"Judo", "Go-kyo", "Atemi-waza", "Osaekomi-waza",
            "Shime-waza", "Kansetsu-waza", "Nage-no-kata", "Katame-no-kata"};
    /**
     * Indexed in step with TITOLI and ICONE: tab i shows LAYOUT[i], and onTabSelected recognises
     * the tab by this id, so the three arrays must keep the same length and order.
     */
    private static final int[] LAYOUT = {R.layout.tab_judo, R.layout.tab_gokyo,
            R.layout.tab_atemiwaza, R.layout.tab_osaekomiwaza, R.layout.tab_shimewaza,
            R.layout.tab_kansetsuwaza, R.layout.tab_nagenokata, R.layout.tab_katamenokata};
    /**
     * A 0 here makes setCompoundDrawablesWithIntrinsicBounds draw nothing on that side, so the two
     * kata tabs show only their title.
     */
    private static final int[] ICONE = {R.drawable.ic_judo, R.drawable.ic_gokyo,
            R.drawable.ic_atemiwaza, R.drawable.ic_osaekomiwaza, R.drawable.ic_shime,
            R.drawable.ic_kansetsuwaza, 0, 0};

    /**
     * Gallerie del go-kyo e, gruppo per gruppo, nome e immagine dei suoi otto lanci.
     */
    private static final int[] GALLERIE = {R.id.gallery1, R.id.gallery2, R.id.gallery3,
            R.id.gallery4, R.id.gallery5};
    /**
     * Row g belongs to gallery GALLERIE[g], and entry p names the throw at gallery position p, so
     * each row must match the IMMAGINI row of the same index in length and order.
     */
    private static final int[][] NOMI = {
            {R.string.de_ashi_barai, R.string.hiza_guruma, R.string.sasae_tsurikomi_ashi,
                    R.string.uki_goshi, R.string.o_soto_gari, R.string.o_goshi,
                    R.string.o_uchi_gari, R.string.seoi_nage},
            {R.string.ko_soto_gari, R.string.ko_uchi_gari, R.string.koshi_guruma,
                    R.string.tsurikomi_goshi, R.string.okuri_ashi_barai, R.string.tai_otoshi,
                    R.string.harai_goshi, R.string.uchi_mata},
            {R.string.kosotogake, R.string.tsuri_goshi, R.string.yoko_otoshi,
                    R.string.ashi_guruma, R.string.hane_goshi, R.string.harai_tsuri_komi_ashi,
                    R.string.tomoe_nage, R.string.kata_guruma},
            {R.string.sumi_gaeshi, R.string.tani_otoshi, R.string.hane_makikomi,
                    R.string.sukui_nage, R.string.utsuri_goshi, R.string.o_guruma,
                    R.string.soto_makikomi, R.string.uki_otoshi},
            {R.string.o_soto_guruma, R.string.uki_waza, R.string.yoko_wakare,
                    R.string.yoko_guruma, R.string.ushiro_goshi, R.string.ura_nage,
                    R.string.sumi_otoshi, R.string.yoko_gake}};
    /**
     * Integer rather than int because each row becomes the backing array of an
     * ArrayAdapter<Integer>. The same ids are used both as gallery thumbnails and as raw bytes for
     * the GIF view.
     */
    private static final Integer[][] IMMAGINI = {
            {R.drawable.de_ashi_barai, R.drawable.hiza_guruma, R.drawable.sasae_tsuri_komi_ashi,
                    R.drawable.uki_goshi, R.drawable.o_soto_gari, R.drawable.o_goshi,
                    R.drawable.o_uchi_gari, R.drawable.seoi_nage},
            {R.drawable.ko_soto_gari, R.drawable.ko_uchi_gari, R.drawable.koshi_guruma,
                    R.drawable.tsuri_komi_goshi, R.drawable.okuri_ashi_barai,
                    R.drawable.tai_otoshi, R.drawable.harai_goshi, R.drawable.uchi_mata},
            {R.drawable.ko_soto_gake, R.drawable.tsuri_goshi, R.drawable.yoko_otoshi,
                    R.drawable.ashi_guruma, R.drawable.hane_goshi,
                    R.drawable.harai_tsuri_komi_ashi, R.drawable.tomoe_nage,
                    R.drawable.kata_guruma},
            {R.drawable.sumi_gaeshi, R.drawable.tani_otoshi, R.drawable.hane_maki_komi,
                    R.drawable.sukui_nage, R.drawable.utsuri_goshi, R.drawable.o_guruma,
                    R.drawable.soto_maki_komi, R.drawable.uki_otoshi},
            {R.drawable.o_soto_guruma, R.drawable.uki_waza, R.drawable.yoko_wakare,
                    R.drawable.yoko_guruma, R.drawable.ushiro_goshi, R.drawable.ura_nage,
                    R.drawable.sumi_otoshi, R.drawable.yoko_gake}};

    /**
     * Atemi-waza, osaekomi-waza, shime-waza e kansetsu-waza: la vista di ogni tecnica e la
     * sua immagine.
     */
    private static final int[][] TECNICHE = {
            {R.id.tv_suri_age, R.drawable.atemi_waza_punta_delle_dita},
            {R.id.tv_tsukake, R.drawable.atemi_waza_frontale_pugno_chiuso},
            {R.id.tv_yoko_uchi, R.drawable.atemi_waza_nocche_pugno_chiuso},
            {R.id.tv_tsuki_age, R.drawable.atemi_waza_inferiore_pugno_chiuso},
            {R.id.tv_uraken_uchi, R.drawable.atemi_waza_uraken_pugno_chiuso},
            {R.id.tv_naname_uchi, R.drawable.atemi_waza_taglio_della_mano},
            {R.id.tv_yoko_hiji, R.drawable.atemi_waza_gomito},
            {R.id.tv_mae_hiza_ate, R.drawable.atemi_waza_ginocchio},
            {R.id.tv_yoko_hiza_ate, R.drawable.atemi_waza_ginocchio},
            {R.id.tv_mae_geri, R.drawable.atemi_waza_avampiede},
            {R.id.tv_yoko_geri, R.drawable.atemi_waza_avampiede},
            {R.id.tv_ushiro_geri_gedan, R.drawable.atemi_waza_tallone},
            {R.id.tv_yoko_geri_gedan, R.drawable.atemi_waza_tallone},
            {R.id.tv_honkesagatame, R.drawable.hon_kesa_gatame},
            {R.id.tv_kamishiogatame, R.drawable.kami_shiho_gatame},
            {R.id.tv_katagatame, R.drawable.kata_gatame},
            {R.id.tv_kuzurekesagatame, R.drawable.kuzure_kesa_gatame},
            {R.id.tv_kuzuretateshiogatame, R.drawable.kuzure_tate_shio_gatame},
            {R.id.tv_kuzureyokoshiogatame, R.drawable.kuzure_yoko_shio_gatame},
            {R.id.tv_makurakesagatame, R.drawable.makura_kesa_gatame},
            {R.id.tv_tateshiogatame, R.drawable.tate_shio_gatame},
            {R.id.tv_ushirokesagatame, R.drawable.ushiro_kesa_gatame},
            {R.id.tv_yokoshiogatame, R.drawable.yoko_shio_gatame},
            {R.id.tv_gyaku, R.drawable.gyaku_juji_jime},
            {R.id.tv_hadaka, R.drawable.hadaka_jime},
            {R.id.tv_kataha, R.drawable.kata_ha_jime},
            {R.id.tv_katajuji, R.drawable.kata_juji_jime},
            {R.id.tv_koshi, R.drawable.koshi_jime},
            {R.id.tv_namijuji, R.drawable.nami_juji_jime},
            {R.id.tv_okurieri, R.drawable.okuri_eri_jime},
            {R.id.tv_ryote, R.drawable.ryote_jime},
            {R.id.tv_sankaku, R.drawable.sankaku_jime},
            {R.id.tv_sodeguruma, R.drawable.sode_guruma_jime},
            {R.id.tv_tsukkomi, R.drawable.tsukkomi_jime},
            {R.id.tv_ashi_gatame, R.drawable.ude_hishigi_ashi_gatame},
            {R.id.tv_haragatame, R.drawable.ude_hishigi_hara_gatame},
            {R.id.tv_hizagatame, R.drawable.ude_hishigi_hiza_gatame},
            {R.id.tv_jujigatame, R.drawable.ude_hishigi_juji_gatame},
            {R.id.tv_udegatame, R.drawable.ude_hishigi_ude_gatame},
            {R.id.tv_wakigatame, R.drawable.ude_hishigi_waki_gatame},
            {R.id.tv_udegarami, R.drawable.ude_garami}};

    /**
     * Nage-no-kata e katame-no-kata: la vista di ogni gruppo e il suo video.
     */
    private static final int[][] NAGENOKATA = {{R.id.tv_gruppo1, R.raw.nagenokata1},
            {R.id.tv_gruppo2, R.raw.nagenokata2}, {R.id.tv_gruppo3, R.raw.nagenokata3},
            {R.id.tv_gruppo4, R.raw.nagenokata4}, {R.id.tv_gruppo5, R.raw.nagenokata5}};
    /**
     * Reuses the tv_gruppo ids of NAGENOKATA. Only one tab layout is inflated at a time, so the
     * table passed to mostraVideo alone decides which video a group plays.
     */
    private static final int[][] KATAMENOKATA = {{R.id.tv_gruppo1, R.raw.katamenokata1},
            {R.id.tv_gruppo2, R.raw.katamenokata2}, {R.id.tv_gruppo3, R.raw.katamenokata3}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ActionBar barra = getActionBar();
        barra.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Adding the first tab also selects it, which calls onTabSelected and shows the judo
        // layout before onCreate returns.
        for (int i = 0; i < TITOLI.length; i++) {
            // Inflated with a null parent because the view becomes a tab's custom view, not a
            // child of a layout here. The cast requires the root of R.layout.tab to be a TextView.
            TextView titolo = (TextView) getLayoutInflater().inflate(R.layout.tab, null);
            titolo.setText(TITOLI[i]);
            titolo.setCompoundDrawablesWithIntrinsicBounds(ICONE[i], 0, 0, 0);
            // The tag carries the layout id that onTabSelected unboxes and switches on.
            barra.addTab(barra.newTab().setCustomView(titolo).setTag(LAYOUT[i]).setTabListener(this));
        }
    }

    /**
     * Mostra il layout della scheda scelta al posto di quello di prima.
     */
    @Override
    public void onTabSelected(ActionBar.Tab scheda, FragmentTransaction ft) {
        ViewGroup contenitore = findViewById(R.id.fragmentContainer);
        // Clearing first is what makes the new layout replace the old one instead of stacking
        // below it. The old views and their listeners go with it.
        contenitore.removeAllViews();
        int layout = (Integer) scheda.getTag();
        // Passing the container as root attaches the inflated layout to it directly.
        getLayoutInflater().inflate(layout, contenitore);
        // Wiring runs on the freshly inflated views, so it is redone on every selection. tab_judo
        // has no case: it is shown with nothing wired.
        switch (layout) {
            case R.layout.tab_gokyo:
                mostraGoKyo(contenitore);
                break;
            case R.layout.tab_atemiwaza:
                mostraImmagini(contenitore, R.id.iv_zoomed);
                break;
            case R.layout.tab_osaekomiwaza:
                mostraImmagini(contenitore, R.id.iv_gatame);
                break;
            case R.layout.tab_shimewaza:
                mostraImmagini(contenitore, R.id.iv_shime);
                break;
            case R.layout.tab_kansetsuwaza:
                mostraImmagini(contenitore, R.id.iv_kansetsu);
                break;
            case R.layout.tab_nagenokata:
                mostraVideo(contenitore, NAGENOKATA);
                break;
            case R.layout.tab_katamenokata:
                mostraVideo(contenitore, KATAMENOKATA);
                break;
        }
    }

    /**
     * Dà a ogni vista della mappa presente nella schermata la sua risorsa e il tocco.
     */
    private static void collega(View schermata, int[][] mappa, View.OnClickListener tocco) {
        for (int[] voce : mappa) {
            View vista = schermata.findViewById(voce[0]);
            // TECNICHE covers four tabs, but each layout holds only its own techniques, so rows
            // whose view is absent are skipped. On the Atemi-waza tab, for example,
            // tv_honkesagatame is not found and gets no listener.
            if (vista != null) {
                // The listener reads this tag back, which lets one listener instance serve every
                // view of the table.
                vista.setTag(voce[1]);
                vista.setOnClickListener(tocco);
            }
        }
    }

    /**
     * Il tocco su una tecnica ne mostra l'immagine e, dove c'è tv_description, il nome.
     */
    private static void mostraImmagini(View schermata, int idImmagine) {
        ImageView immagine = schermata.findViewById(idImmagine);
        // Looked up once and null in any layout without tv_description, which is why the listener
        // checks it on each tap.
        TextView descrizione = schermata.findViewById(R.id.tv_description);
        collega(schermata, TECNICHE, v -> {
            // The tag is the drawable id stored by collega; tapping tv_suri_age, for example,
            // shows atemi_waza_punta_delle_dita.
            immagine.setImageResource((Integer) v.getTag());
            if (descrizione != null) {
                // The cast requires every view listed in TECNICHE to be a TextView; its own label
                // becomes the description.
                descrizione.setText(((TextView) v).getText());
            }
        });
    }

    /**
     * Go-kyo: il tocco su un lancio ne mostra il nome e ne passa l'immagine a gifImageView;
     * btnPlay e btnStop ne avviano e fermano l'animazione.
     */
    private void mostraGoKyo(View schermata) {
        // Both views are shared by all five galleries' listeners, so a tap in any gallery replaces
        // what the previous tap showed.
        TextView nome = schermata.findViewById(R.id.textView1);
        GifImageView gif = schermata.findViewById(R.id.gifImageView);
        // The bound comes from GALLERIE, so NOMI and IMMAGINI need at least that many rows.
        for (int g = 0; g < GALLERIE.length; g++) {
            // Copied into locals so that each adapter and listener captures its own group's rows.
            int[] nomi = NOMI[g];
            Integer[] immagini = IMMAGINI[g];
            Gallery galleria = schermata.findViewById(GALLERIE[g]);
            // The 0 layout resource is never inflated, because getView is overridden and builds
            // the ImageViews itself.
            galleria.setAdapter(new ArrayAdapter<Integer>(this, 0, immagini) {
                @Override
                public View getView(int posizione, View riuso, ViewGroup padre) {
                    // A recycled view can only be an ImageView, since this adapter produces
                    // nothing else.
                    ImageView vista = riuso != null ? (ImageView) riuso : new ImageView(padre.getContext());
                    vista.setImageResource(immagini[posizione]);
                    return vista;
                }
            });
            galleria.setOnItemClickListener((padre, vista, posizione, id) -> {
                // posizione indexes both rows: position 2 of the first gallery shows
                // sasae_tsurikomi_ashi and loads the sasae_tsuri_komi_ashi image.
                nome.setText(nomi[posizione]);
                // The raw file bytes are passed, not a Drawable. A failed read surfaces as the
                // IllegalStateException thrown by leggi.
                gif.setBytes(leggi(immagini[posizione]));
            });
        }
        // Play and Stop act on whichever throw was last loaded into the shared GIF view.
        schermata.findViewById(R.id.btnPlay).setOnClickListener(v -> gif.startAnimation());
        schermata.findViewById(R.id.btnStop).setOnClickListener(v -> gif.stopAnimation());
    }

    /**
     * Il tocco su un gruppo ne riproduce il video in videoView1.
     */
    private void mostraVideo(View schermata, int[][] gruppi) {
        VideoView video = schermata.findViewById(R.id.videoView1);
        collega(schermata, gruppi, v -> {
            video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + v.getTag()));
            // Started at once, so each tap restarts playback with the newly set URI.
            video.start();
        });
    }

    /**
     * Legge tutti i byte di una risorsa.
     */
    private byte[] leggi(int risorsa) {
        // try-with-resources closes the stream both on success and when reading fails.
        try (InputStream in = getResources().openRawResource(risorsa)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The buffer is reused on every read, and the output stream grows as needed, so the
            // resource size need not be known in advance.
            byte[] blocco = new byte[4096];
            // Each pass copies only the bytes actually read; a 10000-byte file might arrive as
            // 4096, 4096 and 1808. read returns -1 at the end, which ends the loop.
            for (int letti; (letti = in.read(blocco)) > 0; ) {
                out.write(blocco, 0, letti);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // Wrapped in an unchecked exception so that leggi can be called from the item-click
            // lambda, which cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Nothing to undo here: the next onTabSelected clears the container itself.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab scheda, FragmentTransaction ft) {
    }

    /**
     * Reselecting keeps the current layout and its state, such as a playing video, untouched.
     */
    @Override
    public void onTabReselected(ActionBar.Tab scheda, FragmentTransaction ft) {
    }
}
