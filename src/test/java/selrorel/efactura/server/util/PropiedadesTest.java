/*
 * Checks that an environment makes a key resolve to its dotted variant, that keys without one fall
 * back to the plain value, and that the ordered listing and defaults work.
 */
package selrorel.efactura.server.util;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import org.junit.Test;

public class PropiedadesTest
{
    @Test
    public void entornoYListadoOrdenado()
    {
        Propiedades prop = new Propiedades();
        prop.setProperty("usuario", "u");
        prop.setProperty("url", "general");
        prop.setProperty("url.pre", "pre");
        assertEquals("", prop.getEntorno());
        assertEquals("general", prop.getProperty("url"));
        prop.setEntorno("pre");
        assertEquals("pre", prop.getEntorno());
        assertEquals("pre", prop.getProperty("url"));
        assertEquals("u", prop.getProperty("usuario"));
        String LS = ServiceLog.LS;
        // The expected order matches sorting whole key=value lines, where '.' comes before '='.
        assertEquals("Numero de propiedades: 3" + LS + "url.pre=pre" + LS + "url=general" + LS + "usuario=u",
            prop.toOrderedString());
        Hashtable<String, String> porDefecto = new Hashtable<String, String>();
        porDefecto.put("url", "defecto");
        assertEquals("defecto", new Propiedades(porDefecto).getProperty("url"));
    }
}
