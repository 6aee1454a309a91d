/*
 * Checks that an information window given one second is open at once and disposed after two,
 * leaving a second of margin.
 */
package conector.eurobits.efactura.desktop.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VentanaInformacionTest
{
    @Test
    public void seCierraSolaPasadosLosSegundos() throws Exception
    {
        VentanaInformacion ventana = new VentanaInformacion("Aviso", "mensaje", 1);
        assertTrue(ventana.isDisplayable());
        Thread.sleep(2000);
        assertFalse(ventana.isDisplayable());
    }
}
