/*
 * Sostituto della vista GifImageView della libreria omonima, che nessun registro serve:
 * scritto dai suoi chiamanti, con i soli metodi che l'app usa.
 */
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Vista che mostra una GIF e ne avvia o ferma l'animazione.
 */
public class GifImageView extends ImageView {

    /** Fotogrammi della GIF, decodificati da Movie; null se non si possono leggere. */
    private Movie filmato;
    /** Istante in cui è partita l'animazione. */
    private long inizio;
    private boolean animazione;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Mostra l'immagine che i byte contengono, ferma.
     */
    public void setBytes(byte[] bytes) {
        stopAnimation();
        setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        filmato = Movie.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Avvia l'animazione, se c'è un'immagine.
     */
    public void startAnimation() {
        animazione = getDrawable() != null;
        inizio = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stopAnimation() {
        animazione = false;
        invalidate();
    }

    public boolean isAnimating() {
        return animazione;
    }

    /**
     * Durante l'animazione disegna il fotogramma del momento e chiede il successivo.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!animazione || filmato == null || filmato.duration() == 0) {
            super.onDraw(canvas);
            return;
        }
        filmato.setTime((int) ((SystemClock.uptimeMillis() - inizio) % filmato.duration()));
        canvas.scale((float) getWidth() / filmato.width(), (float) getHeight() / filmato.height());
        filmato.draw(canvas, 0, 0);
        invalidate();
    }
}
