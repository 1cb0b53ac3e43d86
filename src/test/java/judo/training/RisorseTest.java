/*
 * Checks, for the app's and the GIF library's R classes, that every public field of every nested
 * class names a packaged resource of the matching type and entry name, and counts those fields.
 */
package judo.training;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Verifica che le risorse impacchettate da aapt abbiano gli id di R.
 */
@RunWith(RobolectricTestRunner.class)
public class RisorseTest {

    @Test
    public void ogniCampoDiRNominaLaSuaRisorsa() throws Exception {
        Resources risorse = RuntimeEnvironment.getApplication().getResources();
        int campi = 0;
        for (Class<?> r : new Class<?>[] {R.class, com.felipecsl.gifimageview.library.R.class}) {
            // Each nested class, such as drawable or id, must equal the resource type name of its
            // fields' ids.
            for (Class<?> tipo : r.getClasses()) {
                for (Field campo : tipo.getFields()) {
                    // Read statically with a null target, since R fields are static.
                    int id = campo.getInt(null);
                    assertEquals(campo.toString(), tipo.getSimpleName(), risorse.getResourceTypeName(id));
                    assertEquals(campo.toString(), campo.getName(), risorse.getResourceEntryName(id));
                    campi++;
                }
            }
        }
        // The total over both R classes is expected to be exactly 710.
        assertEquals(2 * 355, campi);
    }
}
