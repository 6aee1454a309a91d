/*
 * Runs the RAPCrypto command line through -S, -E and -D on temporary files, feeding the password
 * through redirected standard input, and checks that an empty seed file gives a null key.
 */
package selrorel.efactura.server.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import selrorel.efactura.util.RAPTripleDes;

public class RAPCryptoTest
{
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Test
    public void semillaCifradoYDescifrado() throws Exception
    {
        String semilla = new File(carpeta.getRoot(), "semilla").getPath();
        String clave = new File(carpeta.getRoot(), "clave").getPath();
        InputStream entrada = System.in;
        PrintStream salida = System.out;
        ByteArrayOutputStream cifrado = new ByteArrayOutputStream();
        ByteArrayOutputStream descifrado = new ByteArrayOutputStream();
        try
        {
            RAPCrypto.main(new String[] {"-S", semilla});
            // Vacia y sin confirmar se vuelve a pedir
            System.setIn(new ByteArrayInputStream("\n\nuno\notro\nse\u00f1or\nse\u00f1or\n".getBytes()));
            System.setOut(new PrintStream(cifrado));
            // The later calls use semilla.3ds and clave.3ds, names the test expects the earlier
            // steps to produce.
            RAPCrypto.main(new String[] {"-E", semilla + ".3ds", clave});
            System.setOut(new PrintStream(descifrado));
            RAPCrypto.main(new String[] {"-D", semilla + ".3ds", clave + ".3ds"});
        } finally
        {
            // Restored in finally so later tests neither read this input nor write into the
            // buffers.
            System.setIn(entrada);
            System.setOut(salida);
        }
        // split gives one more piece than there are matches, so subtracting one counts the
        // Confirme prompts: three for this input.
        assertEquals(3, cifrado.toString().split("Confirme").length - 1);
        assertTrue(descifrado.toString().contains("Output string is : se\u00f1or"));
        assertEquals("se\u00f1or", RAPCrypto.decrypt(semilla + ".3ds", clave + ".3ds"));
        // A missing encrypted file makes decrypt return an empty string instead of throwing.
        assertEquals("", RAPCrypto.decrypt(semilla + ".3ds", clave + ".no"));
    }

    @Test
    public void semillaIlegible() throws Exception
    {
        // newFile makes an empty file, which cannot be read as a key, so both getKey variants
        // return null.
        String semilla = carpeta.newFile("semilla.3ds").getPath();
        assertNull(new RAPTripleDes().getKey(semilla));
        assertNull(new RAPTripleDes().getKeyNoLog(semilla));
    }
}
